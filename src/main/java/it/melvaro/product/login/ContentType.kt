/*
 * Maps each request body kind to its Content-Type header string.
 */
package it.melvaro.product.login

enum class ContentType(val value: String) {
    MULTIPART("multipart/form-data"),
    JSON("application/json"),
    STRING("application/x-www-form-urlencoded; charset=utf-8");
}
