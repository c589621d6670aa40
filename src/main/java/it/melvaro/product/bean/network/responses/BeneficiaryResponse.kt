/*
 * Groups the beneficiaries returned by the service into natural and legal persons, plus an
 * optional barcode.
 */
package it.melvaro.product.bean.network.responses

import com.google.gson.annotations.SerializedName

import it.melvaro.product.bean.network.basebean.NetworkBean

/**
 * Both lists stay null, not empty, when their JSON keys are absent.
 */
data class BeneficiaryResponse constructor(
    @SerializedName("personeFisiche")
    var naturalPersons: List<NaturalPerson>? = null,

    @SerializedName("personeGiuridiche")
    var legalPersons: List<LegalPerson>? = null,

    @SerializedName("barcode")
    var barcode: String? = null
)
    : NetworkBean
