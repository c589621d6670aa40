package it.melvaro.product.core

/**
 * Notification channels the app posts on. channelId must stay stable: the system keeps the user's
 * settings per channel id.
 */
enum class NotificationType(val channelId: String, val channelName: String, val description: String) {
    /** Push messages. */
    DEFAULT("default", "Notifiche", "Messaggi e avvisi"),

    /** Completed document downloads. */
    DOWNLOAD("download", "Download", "Documenti scaricati")
}
