/*
 * Holds nullable privacy consent data (acceptance flag, requirement flag, text, attachments,
 * privacy flags and communication settings) as a parcelable application bean.
 */
package it.melvaro.product.bean.application

import android.os.Parcelable
import it.melvaro.product.bean.application.basebean.ApplicationBean
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize derives the parcel format from these constructor properties.
 */
@Parcelize
data class PrivacyApplicationBean(
        var flagPrivacy: Boolean? = null,
        var required: Boolean? = null,
        var text: String? = null,
        var attachmentList: List<AttachmentApplicationBean>? = null,
        var privacyList: List<FlagPrivacy>? = null,
        var communication: Communication? = null
): Parcelable, ApplicationBean
