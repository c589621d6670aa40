/*
 * Holds the string keys used for intent extras, with each key stored in value.
 */
package it.melvaro.product.core

enum class ExtraKey(val value: String) {
    SEC("sec"),
    URL("url"),
    ID("id")
}
