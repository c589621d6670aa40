/*
 * Parcelable bean describing one investment profile: its codes and labels, the min, max and
 * increase bounds, how many divisions may be chosen and the division list, plus a local selected
 * flag.
 */
package it.melvaro.product.bean.application

import android.os.Parcelable
import it.melvaro.product.bean.application.basebean.ApplicationBean
import kotlinx.android.parcel.Parcelize
import java.math.BigDecimal

@Parcelize
data class InvestmentProfile(
        var id: String?,
        var lifecycleCode: String?,
        var type: String?,
        var calculationType: String?,
        var interfaceType: String?,
        var selectable: Boolean?,
        var editable: Boolean?,
        var name: String?,
        var description: String?,
        var increase: BigDecimal?,
        var min: BigDecimal?,
        var max: BigDecimal?,
        var maxDivisionSelectable: Int?,
        var divisionList: List<DivisionList>?,
        var selected: Boolean = false
) : Parcelable, ApplicationBean {
    /**
     * The no-arg form passes null for all fourteen nullable parameters and leaves selected at
     * false.
     */
    constructor() : this(null, null, null, null, null, null, null, null, null, null, null, null, null, null)
}
