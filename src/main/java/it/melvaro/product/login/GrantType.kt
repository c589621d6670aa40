/*
 * Pairs each token grant kind with its wire string value.
 */
package it.melvaro.product.login

enum class GrantType(val value: String) {
    REFRESH("refresh_token"),
    PASSWORD("password");
}
