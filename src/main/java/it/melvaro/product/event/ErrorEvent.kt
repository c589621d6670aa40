/*
 * Event wrapping one error bean; its equality follows the bean's own equals.
 */
package it.melvaro.product.event

import it.melvaro.product.bean.application.ErrorBean

data class ErrorEvent(val errorBean: ErrorBean)
