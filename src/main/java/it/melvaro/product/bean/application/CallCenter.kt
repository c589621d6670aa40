/*
 * Holds call-center contact data: four properties override those of FundData, and costs is its
 * own.
 */
package it.melvaro.product.bean.application

data class CallCenter(

        override var phoneNumber: String? = null,
        override var faxNumber: String? = null,
        override var openinghoursString: String? = null,
        override var openinghours: List<Hour>? = null,

    var costs: String? = null
) : FundData
