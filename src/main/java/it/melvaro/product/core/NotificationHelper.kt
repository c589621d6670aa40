/*
 * Creates notification channels and builds and posts notifications through the application
 * instance. On Android O and later, createChannel must have run for a channel before a
 * notification on that channel is shown. buildDownloadNotification and buildNotification only
 * return builders. showNotification posts a builder under a random id and returns that id.
 * buildNotification chooses where a tap leads from its data map.
 */
package it.melvaro.product.core

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import it.melvaro.product.ProductAppApplication
import it.melvaro.product.services.AppFirebaseMessagingService
import it.melvaro.product.state.DefaultEnabledFlag
import it.melvaro.product.utils.IntentFactory
import it.melvaro.product.utils.ScreenResolver
import it.melvaro.product.R
import timber.log.Timber

import java.util.Random

class NotificationHelper {
    /**
     * Channels exist only on Android O and later. On older versions this does nothing, and the
     * channel ids given to the builders are ignored.
     */
    fun createChannel (channels: NotificationType = NotificationType.DEFAULT, enableVibration: Boolean = true, enableLights: Boolean = true) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channels.channelId, channels.channelName, NotificationManager.IMPORTANCE_HIGH)
            channel.description = channels.description
            channel.enableVibration(enableVibration)
            channel.enableLights(enableLights)
            channel.lightColor = ContextCompat.getColor(ProductAppApplication.instance, R.color.colorPrimary)
            ProductAppApplication.instance.getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
        }
    }

    fun buildDownloadNotification(activity: AppCompatActivity, uri: Uri, fileName: String): NotificationCompat.Builder {
        val intent = IntentFactory.createViewIntent(activity, uri)
        // This uses the DOWNLOAD channel, so on Android O and later
        // createChannel(NotificationType.DOWNLOAD) must have run first, or the notification is not
        // displayed.
        return NotificationCompat.Builder(ProductAppApplication.instance, NotificationType.DOWNLOAD.channelId)
                .setSmallIcon(R.drawable.ic_default_notification_icon)
                .setLargeIcon(BitmapFactory.decodeResource(ProductAppApplication.instance.resources, R.mipmap.ic_launcher_round))
                .setContentTitle(activity.getString(R.string.notification_download_title))
                .setContentText(fileName)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setOngoing(true)
                .setColor(ContextCompat.getColor(ProductAppApplication.instance, R.color.colorPrimary))
                .setAutoCancel(true)
                .also {
                    // createViewIntent can return null. In that case no content intent is set and
                    // tapping the notification opens nothing.
                    intent?.let {intentNotNull ->
                        it.setContentIntent(PendingIntent.getActivity(activity, 0, intentNotNull, 0))
                    }
                }
    }

    fun buildNotification(title: String?, text: String?, data: Map<String, String>): NotificationCompat.Builder {
        val packageManager : PackageManager = ProductAppApplication.instance.packageManager
        // The click action is read from data only while DefaultEnabledFlag.enabled is true.
        // Otherwise the launch-intent branch is always taken, even if data holds a click action.
        val clickAction  =   if(DefaultEnabledFlag.enabled) { data[AppFirebaseMessagingService.clickActionKey] } else null
        // Without a click action the app is launched, otherwise the resolved screen is opened
        val pendingIntent :PendingIntent? =
                if (clickAction == null) {
                    val intent: Intent? = packageManager.getLaunchIntentForPackage(ProductAppApplication.instance.packageName)
                    intent?.setPackage(null)
                    intent?.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    // Request code 0 with FLAG_UPDATE_CURRENT makes these notifications share one
                    // PendingIntent, and each new one replaces its extras.
                    PendingIntent.getActivity(ProductAppApplication.instance, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                }
                else {
                    // If the click action matches no screen, resolve is null. The builder then
                    // gets a null content intent, so tapping the notification opens nothing.
                    val resolve: ScreenResolver.ScreenIntent? = ScreenResolver.resolve(clickAction)
                    resolve?.let {
                        Timber.d(resolve.name)
                        ScreenResolver.buildPendingIntent(it, clickAction)
                    }
                }
            return NotificationCompat.Builder(ProductAppApplication.instance, NotificationType.DEFAULT.channelId)
                    .setSmallIcon(R.drawable.ic_default_notification_icon)
                    .setLargeIcon(BitmapFactory.decodeResource(ProductAppApplication.instance.resources, R.mipmap.ic_launcher_round))
                    .setContentTitle(title)
                    .setContentText(text)
                    .setStyle(NotificationCompat.BigTextStyle().bigText(text))
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setDefaults(NotificationCompat.DEFAULT_ALL)
                    .setContentIntent(pendingIntent)
                    .setColor(ContextCompat.getColor(ProductAppApplication.instance, R.color.colorPrimary))
                    .setAutoCancel(true)
    }

    fun showNotification(builder: NotificationCompat.Builder) : Int {
        // The seed comes from the current time and the id from nextInt, so each call normally gets
        // a fresh id and the notification appears beside earlier ones rather than replacing them.
        // The id is returned so the caller can later update or cancel it.
        val generator = Random()
        generator.setSeed(System.currentTimeMillis())
        val notificationId = generator.nextInt()
        val from = NotificationManagerCompat.from(ProductAppApplication.instance)
        from.notify(notificationId, builder.build())
        return notificationId
    }
}
