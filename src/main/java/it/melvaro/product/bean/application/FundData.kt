/*
 * Declares mutable contact fields, with opening hours kept both as text and as Hour entries.
 */
package it.melvaro.product.bean.application

interface FundData {
    var phoneNumber: String?
    var faxNumber: String?
    var openinghoursString: String?
    var openinghours: List<Hour>?
}
