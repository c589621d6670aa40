/*
 * Parcelable email draft of address, subject and message, carried inside DocumentToUploadAB. The
 * no-arg constructor leaves all three null.
 */
package it.melvaro.product.bean.application.request

import it.melvaro.product.bean.application.basebean.ParcelableApplicationBean
import kotlinx.android.parcel.Parcelize

@Parcelize
data class EmailComposer(var emailAddress: String?,
                         var subject: String?,
                         var message: String?) : ParcelableApplicationBean {

    constructor() : this(null, null, null)
}
