package it.melvaro.product.bean.network.responses

/**
 * Notifications sent to the member. The body is a top-level JSON array, read by ArrayParser into list.
 */
class NotificationsResponse : GenericListResponse<NotificationItem>()
