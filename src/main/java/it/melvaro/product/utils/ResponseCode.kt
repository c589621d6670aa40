/*
 * Pairs named request outcomes with integer codes; negative codes mark timeout and missing
 * connection.
 */
package it.melvaro.product.utils

enum class ResponseCode(val code: Int) {
    TIMEOUT_EXCEPTION(-2),
    NO_INTERNET_CONNECTION(-1),
    UNKNOW(0),
    OK(200),
    UNAUTHORIZED(401),
    NOT_FOUND(404),
    REQUEST_TIMEOUT(408),
    NOT_IMPLEMENTED(501),
    SERVER_ERROR(601)
}
