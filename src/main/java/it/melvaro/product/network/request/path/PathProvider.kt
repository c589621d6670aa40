/*
 * Contract for anything that supplies a request path as a string.
 */
package it.melvaro.product.network.request.path

interface PathProvider {
    val path: String
}
