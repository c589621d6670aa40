/*
 * A contract for types that supply a subtitle string.
 */
package it.melvaro.product.address.form

interface TitleProvider {
    fun getSubtitle() : String
}
