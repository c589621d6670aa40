/*
 * Groups a beneficiary's natural persons, legal persons and a barcode, with every field nullable.
 * It also lists the kinds of validation error, and each kind is tied to a string resource for its
 * message.
 */
package it.melvaro.product.bean.application

import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.R

data class BeneficiaryApplicationBean(
        var naturalPersons: List<NaturalPerson>? = null,
        var legalPersons: List<LegalPerson>? = null,
        var barcode: String? = null ) : ApplicationBean {

    companion object {
        /**
         * Callers can show a message from stringId, a resource id, so the error text comes from
         * resources and not from the constant's name.
         */
        enum class VALIDATION_ERROR(val stringId: Int) {
            LEGITIMATE_HEIR_ERROR(R.string.beneficiary_edit_legitimate_heir_error),
            EMPTY_ERROR(R.string.beneficiary_edit_empty_list_error),
            PERCENTAGE_ERROR(R.string.beneficiary_edit_percentage_error),
            ORDER_ERROR(R.string.beneficiary_edit_order_error)
        }
    }

}
