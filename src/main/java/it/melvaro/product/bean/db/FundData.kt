/*
 * Contract for contact data: phone, fax and opening hours, both as Hour records and as one string.
 */
package it.melvaro.product.bean.db

import io.realm.RealmList

interface FundData {
    var phoneNumber: String?
    var faxNumber: String?
    var openinghours: RealmList<Hour>?
    var openinghoursString: String?
}
