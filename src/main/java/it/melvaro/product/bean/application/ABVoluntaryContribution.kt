/*
 * Holds the data of a voluntary contribution in a mutable data class whose fields all default to
 * null, so it can be constructed with no arguments.
 */
package it.melvaro.product.bean.application

import it.melvaro.product.bean.application.basebean.ApplicationBean

import java.math.BigDecimal

/**
 * Amounts are BigDecimal and dates are Long; the generated equals and hashCode compare every
 * field, including attachmentList by list equality.
 */
data class ABVoluntaryContribution(
	var date: Long? = null,
	var contributionValue: BigDecimal? = null,
	var barcode: String? = null,
	var dateStart: Long? = null,
	var dateEnd: Long? = null,
	var description: String? = null,
	var minAmount: BigDecimal? = null,
	var maxAmount: BigDecimal? = null,
	var attachmentList: List<AttachmentApplicationBean>? = null,
	var isRetired:Boolean? = null,
	var retirementDateStart: Long? = null,
	var retirementDateEnd: Long? = null
) :
	ApplicationBean
