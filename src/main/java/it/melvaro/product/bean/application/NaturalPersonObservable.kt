/*
 * Wraps a NaturalPerson in IBeneficiaryObservable and adds observable copies of its
 * person-specific fields. Setting name, surname, sex, relationship or birthDate stores the value
 * and then reports a change under a fixed numeric property id. build is the factory that fills
 * these fields from a source person.
 */
package it.melvaro.product.bean.application

import it.melvaro.product.bean.application.basebean.AddressInfoBeanObservable

class NaturalPersonObservable(naturalPerson: NaturalPerson) : IBeneficiaryObservable(naturalPerson) {
    var name: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(34) }

    var surname: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(55) }

    var sex: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(52) }

    var relationship: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(47) }

    var birthDate: Long? = null
        set(value) {
            field = value
            notifyPropertyChanged(9) }

    /**
     * There is no custom setter here, so assigning birthAddress sends no change notification.
     */
    var birthAddress: AddressInfoBeanObservable? = null


    companion object {
        fun build(naturalPerson: NaturalPerson?): NaturalPersonObservable {
            // A null argument gives the base class a fresh NaturalPerson and skips the copy block,
            // leaving all person fields null; otherwise each assignment below fires its setter's
            // notification.
            val observ = (naturalPerson ?: NaturalPerson()).let { NaturalPersonObservable(it) }.apply {
                naturalPerson?.let {
                    name = naturalPerson.name
                    surname = naturalPerson.surname
                    sex = naturalPerson.sex
                    relationship = naturalPerson.relationship
                    birthAddress =AddressInfoBeanObservable.build(naturalPerson.birthAddress )
                    birthDate = naturalPerson.birthDate
                }
            }

            return observ
        }
    }

}
