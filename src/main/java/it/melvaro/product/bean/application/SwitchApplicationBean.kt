/*
 * Mutable data class implementing ApplicationBean that carries a switch's nullable state, nesting
 * attachment, position and choice beans.
 */
package it.melvaro.product.bean.application

import it.melvaro.product.bean.application.basebean.ApplicationBean

/**
 * Every property defaults to null, so a no-argument instance is possible, and null means unset
 * rather than false.
 */
data class SwitchApplicationBean(
    var enabled: Boolean? = null,
    var disabledCode: String? = null,
    var privacy: String? = null,
    var attachementList: List<AttachmentApplicationBean>? = null,
    var lastSwitchDate: Long? = null,
    var privacyAccepted: Boolean? = null,
    var messageSwitchOutLifeCycle: Boolean? = null,
    var barcode: String? = null,
    var lifecycleLink: String? = null,
    var divisionLink: String? = null,
    var annullable: Boolean? = null,
    var position: PositionApplicationBean? = null,
    var choiceList: List<Choice>? = null
) : ApplicationBean
