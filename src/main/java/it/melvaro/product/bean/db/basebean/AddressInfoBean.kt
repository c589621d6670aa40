/*
 * Realm row for one address, keyed by a UUID made at construction. The mapper copies its eight
 * text fields into the application AddressInfoBean but never uuid.
 */
package it.melvaro.product.bean.db.basebean

import io.realm.annotations.PrimaryKey
import java.util.UUID

/**
 * An address of the user; its uuid is kept when the address is edited.
 */
open class AddressInfoBean : DeleteCascadeRealmModel {

    @PrimaryKey
    var uuid: String = UUID.randomUUID().toString()

    var address: String? = null
    var city: String? = null
    var cityCode: String? = null
    var provinceCode: String? = null
    var province: String? = null
    var zipCode: String? = null
    var country: String? = null
    var countryCode: String? = null
}
