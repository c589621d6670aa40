/*
 * Carries a position amount, subscription dates, a count of incomplete advances and four optional
 * AdvanceItem motivations, all nullable and defaulting to null.
 */
package it.melvaro.product.bean.application

import it.melvaro.product.bean.application.basebean.ApplicationBean

import java.math.BigDecimal

data class AdvanceApplicationBean(
	var positionAmount: BigDecimal? = null,
	var subscriptionDate: Long? = null,
	var firstSubscriptionDate: Long? = null,
	var numAdvanceIncomplete: Int? = null,
	var homeMotivation: AdvanceItem? = null,
	var renovationMotivation: AdvanceItem? = null,
	var medicalMotivation: AdvanceItem? = null,
	var otherMotivation: AdvanceItem? = null,
	var lastUpdate: Long? = null
) :
	ApplicationBean
