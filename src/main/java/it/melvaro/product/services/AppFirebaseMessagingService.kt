/*
 * Handles Firebase Cloud Messaging events. Incoming messages that carry a notification payload are
 * turned into a shown notification through NotificationHelper, and a refreshed token is sent to
 * the server through FCMRepository. Companion helpers split a slash-separated string into
 * segments.
 */
package it.melvaro.product.services

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.core.NotificationHelper
import it.melvaro.product.repositories.FCMRepository
import timber.log.Timber

class AppFirebaseMessagingService : FirebaseMessagingService() {

    init {
        ProductAppApplication.instance.component.inject(this)
    }

    lateinit var myNotificationManager: NotificationHelper

    lateinit var fcmRepository: FCMRepository

    private fun uploadToken(token: String?) {
        token?.let {
            fcmRepository.sendTokenToServer(it)
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // The channel is ensured before anything is posted, because notifications on a missing
        // channel are not shown on newer Android versions.
        myNotificationManager.createChannel()
        super.onMessageReceived(remoteMessage)
        Timber.d(remoteMessage.data.toString())

        // Data-only messages are logged but never displayed.
        remoteMessage.notification?.let {
            val title = it.title
            val body = it.body
            val data = remoteMessage.data

            val notification = myNotificationManager.buildNotification(title, body, data)
            myNotificationManager.showNotification(notification)
        }
    }

    override fun onNewToken(token: String) {
        Timber.d("Refreshed token: " + token)
        uploadToken(token)
    }

    companion object {

        val clickActionKey = "click_action"

        /**
         * split always returns at least one element, so index 0 cannot fail: "a/b" gives "a" and
         * "" gives "".
         */
        fun getFirstPathSegment(uri: String): String {
            return uri.split("/")[0]
        }

        /**
         * getOrNull yields null when there are too few segments: "a" gives null, and "a/b/c" gives
         * "b".
         */
        fun getSecondPathSegment(uri: String): String? {
            return uri.split("/").getOrNull(1)
        }

        fun getThirdPathSegment(uri: String): String? {
            return uri.split("/").getOrNull(2)
        }
    }
}
