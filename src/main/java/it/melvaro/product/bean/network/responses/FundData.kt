/*
 * Requires mutable, nullable contact fields, with opening hours kept both as an Hour list and as a
 * string.
 */
package it.melvaro.product.bean.network.responses

interface FundData {
    var email: String?
    var faxNumber: String?
    var openinghours: List<Hour>?
    var openinghoursString: String?
    var phoneNumber: String?
}
