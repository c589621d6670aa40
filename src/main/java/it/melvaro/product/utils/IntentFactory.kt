/*
 * Builds the Intents the app uses to dial, open or share files and text, show a map, open URLs,
 * pick an image from camera or gallery, pick a PDF and compose mail with attachments. Most helpers
 * only assemble an Intent; sendDocumentsByEmail and the two chooser extensions also start one.
 * File URIs for sharing and for attachments come from the same FileProvider authority, so the
 * provider declared for it must cover those files. The IntentFactory object forwards each call
 * unchanged to the top-level function of the same name.
 */
package it.melvaro.product.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.Spanned
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.theartofdev.edmodo.cropper.CropImage
import it.melvaro.product.bean.application.request.DocumentItemToUploadAB
import it.melvaro.product.bean.application.request.EmailComposer
import it.melvaro.product.core.AnalyticsEvent
import it.melvaro.product.core.AnalyticsTracker
import java.io.File
import timber.log.Timber

fun createDialIntent(phone: String): Intent =
        Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:$phone")
        }

/**
 * Returns null when no installed activity can handle the URI or the Intent cannot be built; the
 * read grant lets the receiving app open content URIs.
 */
fun createViewIntent(activity: AppCompatActivity, uri: Uri): Intent? = try {
    Intent(Intent.ACTION_VIEW, uri).apply {
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }.let {
        if (activity.packageManager.queryIntentActivities(it, 0).size > 0) it else null
    }
} catch (e: IllegalArgumentException) {
    null
}

fun createShareFileIntent(activity: AppCompatActivity, file: File): Intent? = try {
    Timber.d(file.absolutePath)
    // getUriForFile throws IllegalArgumentException for a file outside the provider's configured
    // paths, which becomes a null result.
    val uri = FileProvider.getUriForFile(activity, "it.previnet.eurofer", file)
    ShareCompat.IntentBuilder.from(activity)
            .setStream(uri)
            .setType(file.extension)
            .intent
            .apply {
                data = uri
                // The MIME type given to the builder is replaced by the one the content resolver
                // reports for the URI.
                type = activity.contentResolver.getType(uri)
            }
} catch (e: IllegalArgumentException) {
    null
}

/**
 * The address is URL-encoded so that spaces and commas survive as a query parameter.
 */
fun createMapIntent(address: String): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?q=" + Uri.encode(address)))

fun FragmentActivity.startChooser(intent: Intent, title: String) {
    startActivity(Intent.createChooser(intent, title))
}

fun createShareTextIntent(string: Spanned): Intent =
        Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, string)
            type = "text/plain"
        }

fun createOpenUrlIntent(url: String): Intent =
        Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
        }

fun createChooserIntent(
        context: Context,
        fileName: String,
        title: CharSequence? = null,
        filter: Boolean = true,
        withCamera: Boolean = true
): Intent {
    val intents = mutableListOf<Intent>()
    with(context.packageManager) {
        // Collect camera intents
        if (!CropImage.isExplicitCameraPermissionRequired(context) && withCamera) {
            val mediaFileUri = getFileUri(createImageFile(fileName)!!)
            intents += CropImage.getCameraIntent(context, mediaFileUri)
        }

        // Collect gallery intents
        var galleryIntents =
                CropImage.getGalleryIntents(this, Intent.ACTION_GET_CONTENT, filter)
        // If no app answers ACTION_GET_CONTENT, the gallery list is rebuilt with ACTION_PICK.
        if (galleryIntents.isEmpty()) {
            galleryIntents = CropImage.getGalleryIntents(this, Intent.ACTION_PICK, filter)
        }

        intents += galleryIntents
    }

    // Pick main and extra intents
    val mainIntent: Intent
    // The last collected intent becomes the chooser's main one and the rest become extra options.
    // For example, camera plus two gallery apps gives the second gallery app as main, with camera
    // and the first gallery app as extras. With nothing collected, an empty Intent is used.
    if (intents.isEmpty()) {
        mainIntent = Intent()
    } else {
        mainIntent = intents[intents.size - 1]
        intents.removeAt(intents.size - 1)
    }

    return Intent.createChooser(mainIntent, title).apply {
        putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toTypedArray<Parcelable>())
    }
}

fun createOpenPdfIntent(context: Context, fileName: String, title: CharSequence? = null): Intent {
    return Intent(Intent.ACTION_OPEN_DOCUMENT)
            .apply {
                type = "application/pdf"
                putExtra(Intent.EXTRA_LOCAL_ONLY, true)
                addCategory(Intent.CATEGORY_OPENABLE)
            }
}


// Mail
fun sendDocumentsByEmail(
        emailComposer: EmailComposer,
        prepareUpload: List<DocumentItemToUploadAB>?,
        activity: AppCompatActivity,
        analyticsManager: AnalyticsTracker
) {
    val intent = Intent(Intent.ACTION_SENDTO)
    intent.data = Uri.parse("mailto:")

    with(intent) {
        putExtra(Intent.EXTRA_EMAIL, arrayOf(emailComposer.emailAddress)) // recipients
        putExtra(Intent.EXTRA_SUBJECT, emailComposer.subject)
        putExtra(Intent.EXTRA_TEXT, emailComposer.message)

        prepareUpload?.let {
            val uris: ArrayList<Uri> = arrayListOf()
            it.forEach {
                it.files?.forEach {
                    it.file?.let {
                        uris.add(FileProvider.getUriForFile(activity, "it.previnet.eurofer", it))
                    }
                }
            }
            // When a list is given, even an empty one, the mailto form is switched to a multi-send
            // with one stream URI per attached file; documents or file entries without a file are
            // skipped.
            action = Intent.ACTION_SEND_MULTIPLE
            putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
            type = "*/*"
        }
    }

    val analyticsBundle = Bundle()
    // The open event is logged before starting the activity. Any exception from either call, such
    // as no app handling the intent, logs the error event instead, with the same empty bundle in
    // both cases.
    try {
        analyticsManager.logEvent(AnalyticsEvent.UPLOAD_DOCS_MAIL_COMPOPER_OPEN, analyticsBundle)
        activity.startActivity(intent)
    } catch (e: Exception) {
        analyticsManager.logEvent(AnalyticsEvent.UPLOAD_DOCS_MAIL_COMPOPER_ERROR, analyticsBundle)
    }
}

fun FragmentActivity.startChooserActivity(intent: Intent, title: String) = startChooser(intent, title)

/**
 * The helpers of this file called as IntentFactory.x(...).
 */
object IntentFactory {
    fun createDialIntent(phone: String): Intent = it.melvaro.product.utils.createDialIntent(phone)
    fun createViewIntent(activity: AppCompatActivity, uri: Uri): Intent? = it.melvaro.product.utils.createViewIntent(activity, uri)
    fun createShareFileIntent(activity: AppCompatActivity, file: File): Intent? = it.melvaro.product.utils.createShareFileIntent(activity, file)
    fun createMapIntent(address: String): Intent = it.melvaro.product.utils.createMapIntent(address)
    fun createShareTextIntent(string: Spanned): Intent = it.melvaro.product.utils.createShareTextIntent(string)
    fun createOpenUrlIntent(url: String): Intent = it.melvaro.product.utils.createOpenUrlIntent(url)
    fun createChooserIntent(context: Context, fileName: String, title: CharSequence? = null, filter: Boolean = true, withCamera: Boolean = true): Intent =
        it.melvaro.product.utils.createChooserIntent(context, fileName, title, filter, withCamera)
    fun createOpenPdfIntent(context: Context, fileName: String, title: CharSequence? = null): Intent =
        it.melvaro.product.utils.createOpenPdfIntent(context, fileName, title)
    fun sendDocumentsByEmail(emailComposer: EmailComposer, prepareUpload: List<DocumentItemToUploadAB>?, activity: AppCompatActivity, analyticsManager: AnalyticsTracker) =
        it.melvaro.product.utils.sendDocumentsByEmail(emailComposer, prepareUpload, activity, analyticsManager)
}
