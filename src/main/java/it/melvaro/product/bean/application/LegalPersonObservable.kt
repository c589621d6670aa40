/*
 * Wraps a LegalPerson for data binding and adds businessName and vatNumber, whose setters notify
 * listeners with numeric property ids. build copies both fields from the source; a null source
 * gets an empty LegalPerson and both fields stay null.
 */
package it.melvaro.product.bean.application

class LegalPersonObservable(legalPerson: LegalPerson) : IBeneficiaryObservable(legalPerson) {
    var businessName: String? = null
        set(value) {
            field = value
            // data-binding property id
            notifyPropertyChanged(11)
        }
    var vatNumber: String? = null
        set(value) {
            field = value
            // data-binding property id
            notifyPropertyChanged(60)
        }

    companion object {
        fun build(legalPerson: LegalPerson?): LegalPersonObservable {
            val observable = LegalPersonObservable(legalPerson ?: LegalPerson())
            legalPerson?.also {
                observable.businessName = it.businessName
                observable.vatNumber = it.vatNumber
            }
            return observable
        }
    }
}
