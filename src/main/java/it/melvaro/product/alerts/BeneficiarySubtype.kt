/*
 * Maps the four beneficiary subtype codes to constants. fromCode returns null for an unknown code,
 * and getLabel gives LEGAL and TUTOR an empty label.
 */
package it.melvaro.product.alerts

import android.content.Context
import it.melvaro.product.R

enum class BeneficiarySubtype(val code: String) {
    POSITION("BE"),
    ANCILLARYCOVERAGES("BA"),
    LEGAL("RL"),
    TUTOR("TU");

    companion object Finder {
        fun fromCode(s: String): BeneficiarySubtype? =
            values().firstOrNull { it.code == s }
    }

    fun getLabel(context: Context): String = when(this){
        POSITION -> context.getString(R.string.beneficiary_subtype_position)
        ANCILLARYCOVERAGES -> context.getString(R.string.beneficiary_subtype_ancillaryCoverages)
        LEGAL, TUTOR -> ""
    }


}
