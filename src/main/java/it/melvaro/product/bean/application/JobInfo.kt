/*
 * Parcelable bean for job details: the worker and sector as enum items, plus an address, all
 * nullable.
 */
package it.melvaro.product.bean.application

import android.os.Parcelable
import it.melvaro.product.bean.application.basebean.AddressInfoBean
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.bean.application.basebean.EnumItemAB
import kotlinx.android.parcel.Parcelize

@Parcelize
data class JobInfo (
    var worker: EnumItemAB?,
    var sector: EnumItemAB?,
    var addressInfoBean: AddressInfoBean?
) : Parcelable, ApplicationBean{
    /**
     * Gives an empty instance with every field null.
     */
    constructor() : this(null, null, null)
}
