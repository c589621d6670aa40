/*
 * A parcelable bean holding a command id and who requested it.
 */
package it.melvaro.product.bean.application

import android.os.Parcelable
import it.melvaro.product.bean.application.basebean.ApplicationBean
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ABAuthorizeOperation(
        var commandId: String?,
        var requestBy: String?
) : ApplicationBean, Parcelable

{
    // The no-argument constructor leaves both fields null.
    constructor() : this(null, null)
}
