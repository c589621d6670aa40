/*
 * Holds the data of an alert: texts or their keys, button, attachments, image and timing values,
 * with an enum of the string forms its opening condition takes.
 */
package it.melvaro.product.bean.application

import it.melvaro.product.bean.application.basebean.ApplicationBean

/**
 * Every field is nullable with a null default; only openingCondition, startDate and endDate are
 * fixed after construction.
 */
data class AlertApplicationBean(
    var id: String? = null,
    var type: String? = null,
    val openingCondition: String? = null,
    val startDate: Long? = null,
    val endDate: Long? = null,
    var repeatedTime: Long? = null,
    var title: String? = null,
    var titleKey: String? = null,
    var description: String? = null,
    var descriptionKey: String? = null,
    var buttonAction: String? = null,
    var buttonTitle: String? = null,
    var buttonTitleKey: String? = null,
    var attachmentList: List<AttachmentApplicationBean>? = null,
    var openedTime: Long? = null,
    var imageUrl: String? = null
) : ApplicationBean {

    /**
     * openingCondition is a plain String, so matching it needs the condition value, such as
     * "btnRegistration".
     */
    enum class OPENINGCONDITION(val condition: String) {
        SUMMARY("summary"),
        DEFAULT("default"),
        BTN_REGISTRATION("btnRegistration")
    }

}
