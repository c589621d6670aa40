/*
 * Event wrapping one configuration bean, compared by value as a data class.
 */
package it.melvaro.product.event

import it.melvaro.product.bean.application.ConfigurationApplicationBean

data class ConfigurationEvent(
    val configuration: ConfigurationApplicationBean
)
