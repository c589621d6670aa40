package it.melvaro.product.bean.application

import it.melvaro.product.bean.application.basebean.ApplicationBean

/**
 * The member's notifications. No caller reads a field yet; the screen only checks the type.
 */
class NotificationsApplicationBean : ApplicationBean
