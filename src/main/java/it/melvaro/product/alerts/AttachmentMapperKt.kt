/*
 * Copies barcode, group, link text, MIME type and URL from an application attachment onto its
 * database bean.
 */
package it.melvaro.product.alerts

import it.melvaro.product.bean.application.AttachmentApplicationBean
import it.melvaro.product.bean.db.AttachmentRealmBean

fun AttachmentRealmBean.setFromApplication(attachmentApplicationBean: AttachmentApplicationBean) {
    barcode = attachmentApplicationBean.barcode
    group = attachmentApplicationBean.group
    linkText = attachmentApplicationBean.linkText
    mimeType = attachmentApplicationBean.mimeType
    url = attachmentApplicationBean.url
}

/**
 * Behaves the same as setFromApplication, mutating the receiver.
 */
fun AttachmentRealmBean.copyFromApplication(attachmentApplicationBean: AttachmentApplicationBean) =
    setFromApplication(attachmentApplicationBean)
