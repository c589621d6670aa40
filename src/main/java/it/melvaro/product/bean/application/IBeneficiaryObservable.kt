/*
 * Wraps a beneficiary record as a data-binding observable, so bound views refresh when its token,
 * percentage, fiscal code or order changes. Each of those setters stores the value and then calls
 * notifyPropertyChanged with its own generated id. The secondary constructor copies an
 * IBeneficiary into this form.
 */
package it.melvaro.product.bean.application

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import it.melvaro.product.bean.application.basebean.AddressInfoBeanObservable
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.bean.application.basebean.ContactInfoObservable
import java.math.BigDecimal

open class IBeneficiaryObservable() : BaseObservable(), ApplicationBean {
    var uuid: String? = null

    @Bindable
    var token: String? = null
        set(value) {
            field = value
            // The value is stored before notifying, so a view that re-reads the property sees the
            // new value.
            notifyPropertyChanged(57)
        }

    @Bindable
    var percentage: BigDecimal? = null
        set(value) {
            field = value
            notifyPropertyChanged(38)
        }
    /**
     * Fields without a notifying setter raise no change event, so bound views do not refresh when
     * they change.
     */
    var address: AddressInfoBeanObservable? = null
    var contacts: ContactInfoObservable? = null

    var isLegitimateHeir: Boolean? = null

    @Bindable
    var fiscalCode: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(24)
        }

    @Bindable
    var order: Int? = null
        set(value) {
            field = value
            notifyPropertyChanged(37)
        }

    var subtype: String? = null
    var lastUpdate: String? = null


    /**
     * These assignments go through the setters, so the bindable ones also fire notifications.
     * lastUpdate is not copied and stays null.
     */
    constructor(iBeneficiary: IBeneficiary) : this() {
        this.uuid = iBeneficiary.uuid
        this.token = iBeneficiary.token
        this.order = iBeneficiary.order
        this.fiscalCode = iBeneficiary.fiscalCode
        // A missing percentage becomes 1: a null source value yields BigDecimal.ONE here.
        this.percentage = iBeneficiary.percentage ?: BigDecimal.ONE
        this.address = AddressInfoBeanObservable.build(iBeneficiary.address)
        this.contacts = ContactInfoObservable.build(iBeneficiary.contacts)
        this.isLegitimateHeir = iBeneficiary.isLegitimateHeir
        this.subtype = iBeneficiary.subtype

    }
}
