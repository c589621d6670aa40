/*
 * Holds state shared by document screens: a fixed title from resources returned as the navigation
 * title, and the current file in fileLiveData. It also holds a lateinit notification helper that
 * must be assigned before downloadDocument runs.
 */
package it.melvaro.product.address.form

import android.app.Application
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.core.NotificationHelper
import it.melvaro.product.core.NotificationType
import it.melvaro.product.R
import java.io.File

abstract class DocumentViewModel (application: Application = Application()) : NavigationViewModel(application) {

    override fun computeTitle(): String = title

    private var title : String = ProductAppApplication.instance.getString(R.string.fragment_document_title)

    lateinit var myNotificationManager: NotificationHelper
    val fileLiveData = MutableLiveData<File>()

    fun downloadDocument(activity: AppCompatActivity, uri: Uri, fileName: String) {
        // The DOWNLOAD channel is created before showing, with vibration and lights off, because
        // notifications on newer Android versions need an existing channel.
        myNotificationManager.createChannel(NotificationType.DOWNLOAD, enableVibration = false, enableLights = false)
        val builder = myNotificationManager.buildDownloadNotification(activity, uri, fileName)
        myNotificationManager.showNotification(builder)
    }

}
