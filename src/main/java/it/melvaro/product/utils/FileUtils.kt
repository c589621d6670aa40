/*
 * File helpers for the app's cache, its private Documents directory and its external files
 * directory. They clear these directories, find and delete document files by name, create jpg and
 * pdf files in the cache, and copy bytes between such files and content URIs. copyUriToFile always
 * goes through createPdfFile, and copyFileToUri does when it has no file; with a null name, both
 * use the same IMG_.pdf cache file. The FileUtils object repeats the top-level functions for
 * callers that use an object-style call.
 */
package it.melvaro.product.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Parcelable
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.address.form.BaseFragment
import it.melvaro.product.bean.application.DocumentItemApplicationBean
import it.melvaro.product.bean.application.request.DocumentItemPageToUploadAB
import it.melvaro.product.bean.db.AttachmentRealmBean
import it.melvaro.product.core.TabConfigs
import it.melvaro.product.ui.activities.fullscreen.FullscreenActivity
import okio.buffer
import okio.sink
import org.jetbrains.anko.doAsync
import java.io.File

fun clearCache() {
    ProductAppApplication.instance.cacheDir.deleteRecursively()
}

fun clearDocuments() {
    ProductAppApplication.instance
        .getDir(Environment.DIRECTORY_DOCUMENTS, Context.MODE_PRIVATE)
        .deleteRecursively()
}

fun clearExternalFiles() {
    ProductAppApplication.instance
        .getExternalFilesDir(null)?.deleteRecursively()
}

/**
 * On a background thread, deletes every file in the private Documents directory whose name
 * contains the attachment's barcode, matching by substring rather than by exact name; a null
 * barcode deletes nothing.
 */
fun deleteAttachmentFiles(attachmentRealmBean: AttachmentRealmBean) {
    val files = ProductAppApplication
        .instance
        .getDir(Environment.DIRECTORY_DOCUMENTS, Context.MODE_PRIVATE)
        .listFiles()
    val barcode = attachmentRealmBean.barcode
    // Delete the matching files off the main thread
    files.doAsync {
        files.filterTo(ArrayList()) {
            barcode != null && it.name.contains(barcode)
        }.forEach {
            it.delete()
        }
    }
}

/**
 * Prefers the barcode-named file when it exists; otherwise it returns the plain file-name path
 * without checking that this file exists, so the result is never null.
 */
fun getDocumentFile(documentItemApplicationBean: DocumentItemApplicationBean): File? {
    val directory = ProductAppApplication.instance
        .getDir(Environment.DIRECTORY_DOCUMENTS, Context.MODE_PRIVATE)
    val barFile = File(directory, documentItemApplicationBean.getFileNameBarcode())
    return if (barFile.exists()) {
        barFile
    } else {
        File(directory, documentItemApplicationBean.getFileName())
    }
}

/**
 * The extension is read from the file's URI string and looked up in the platform MIME map, so
 * report.pdf gives application/pdf; an unknown extension gives null.
 */
fun getMimeType(file: File?): String? {
    val uri = file?.let { Uri.fromFile(it) } ?: Uri.EMPTY
    val extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
    if (extension != null) {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    }
    return null
}

/**
 * A null name gives the fixed name IMG_.jpg, so such calls all return the same file; an existing
 * file is returned as it is, with its content kept.
 */
fun createImageFile(fileName: String?): File? {
    val feed =  "IMG_"
    val filename = fileName ?: feed
    val parent = ProductAppApplication.instance.cacheDir
    return File(parent, "$filename.jpg").apply {
        if (!exists()) {
            createNewFile()
        }
    }
}

/**
 * Follows the same rules as createImageFile, but with a .pdf extension and a non-null return type.
 */
fun createPdfFile(fileName: String?): File {
    val feed = "IMG_"
    val filename = fileName ?: feed
    val parent = ProductAppApplication.instance.cacheDir
    return File(parent, "$filename.pdf").apply {
        if (!exists()) {
            createNewFile()
        }
    }
}

/** Returns a [Uri] representing the specified [File] through the app's FileProvider. */
fun getFileUri(file: File): Uri = FileProvider
    .getUriForFile(
        ProductAppApplication.instance.applicationContext,
        "it.previnet.eurofer",
        file
    )


/**
 * The document extra is document when it is non-null, and otherwise ab if ab is Parcelable; the
 * file is passed as a Serializable extra.
 */
fun startFullscreenActivity(file: File?, context: Context, document: DocumentItemApplicationBean?, ab: DocumentItemPageToUploadAB? = null) {
    context.startActivity(FullscreenActivity.createIntent().apply {
        putExtra("file", file)
        putExtra("document", document ?: ab as? Parcelable)
    })
}

fun readAssetText(file: String): String? {
    // Try-with-resources to close the stream once done
    try {
        ProductAppApplication.instance.assets.open(file).bufferedReader().use {
            return it.readText()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return null

}

/**
 * Asks the system to create a document titled with the file's name and typed with its MIME type,
 * which is null when unknown; the result comes back to the fragment under
 * TabConfigs.createDocumentRequestCode.
 */
fun startCreateDocument(fragment: BaseFragment<*>, file: File) {
    val createIntent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
        addCategory(Intent.CATEGORY_OPENABLE)
        val mimeType = getMimeType(file)
        type = mimeType
        putExtra(Intent.EXTRA_TITLE, "${file.name}")
    }
    fragment.startActivityForResult(createIntent, TabConfigs.createDocumentRequestCode)
}

fun copyUriToFile(context: Context, source: Uri?, fileName: String?): File? {
    // The cache PDF is created before the source is checked, so a null source still leaves that
    // file behind and the call returns null.
    val pdf = createPdfFile(fileName)
    source?.let {
        val sourceFile = context.contentResolver?.openInputStream(source)
        pdf.let {
            val buffer = it.sink().buffer()
            // The whole source is read into memory; a null input stream produces an empty file,
            // which is still returned.
            buffer.write(sourceFile?.use { stream -> stream.readBytes() } ?: ByteArray(0))
            buffer.close()
            return it
        }
    }
    return null
}

fun copyFileToUri(context: Context, sourceUri: Uri?, targetFile: File?, fileName: String? = null): Uri? {
    // targetFile is the file whose bytes are read; when it is null, the cache PDF for fileName is
    // read instead.
    val source = targetFile ?: createPdfFile(fileName)
    sourceUri?.let {
        // Closing the okio sink also closes this output stream; sourceUri is returned only when
        // the stream could be opened, and null otherwise.
        val targetFile = context.contentResolver?.openOutputStream(it)
        targetFile?.let {
            val copyFile = it.sink().buffer()
            copyFile.write(source.readBytes())
            copyFile.close()
            return sourceUri
        }
    }
    return null
}

/**
 * A jpeg file in the cache directory, as createImageFile.
 */
fun createNewFile(fileName: String?): File? = createImageFile(fileName)

/**
 * Java callers reach this getter as mimeTypeOf(file) on the FileUtilsKt class.
 */
@get:JvmName("mimeTypeOf")
val File.mimeType: String?
    get() = getMimeType(this)

/**
 * The helpers of this file called as FileUtils.x(...).
 */
object FileUtils {
    // The members use fully qualified names because an unqualified call would resolve to the
    // member itself and recurse.
    fun clearCache() = it.melvaro.product.utils.clearCache()
    fun clearDocuments() = it.melvaro.product.utils.clearDocuments()
    fun clearExternalFiles() = it.melvaro.product.utils.clearExternalFiles()
    fun deleteAttachmentFiles(attachmentRealmBean: AttachmentRealmBean) = it.melvaro.product.utils.deleteAttachmentFiles(attachmentRealmBean)
    fun getDocumentFile(documentItemApplicationBean: DocumentItemApplicationBean): File? = it.melvaro.product.utils.getDocumentFile(documentItemApplicationBean)
    fun getMimeType(file: File?): String? = it.melvaro.product.utils.getMimeType(file)
    fun createImageFile(fileName: String?): File? = it.melvaro.product.utils.createImageFile(fileName)
    fun createNewFile(fileName: String?): File? = it.melvaro.product.utils.createNewFile(fileName)
    fun createPdfFile(fileName: String?): File = it.melvaro.product.utils.createPdfFile(fileName)
    fun getFileUri(file: File): Uri = it.melvaro.product.utils.getFileUri(file)
    fun startFullscreenActivity(file: File?, context: Context, document: DocumentItemApplicationBean?, ab: DocumentItemPageToUploadAB? = null) =
        it.melvaro.product.utils.startFullscreenActivity(file, context, document, ab)
    /** Opens the file in the fullscreen viewer. */
    fun openDocument(file: File?, context: Context, document: DocumentItemApplicationBean?) =
        it.melvaro.product.utils.startFullscreenActivity(file, context, document)
    /** The text of an asset file, or null when it cannot be read. */
    fun read(file: String): String? = readAssetText(file)
    fun startCreateDocument(fragment: BaseFragment<*>, file: File) = it.melvaro.product.utils.startCreateDocument(fragment, file)
    fun copyUriToFile(context: Context, source: Uri?, fileName: String?): File? = it.melvaro.product.utils.copyUriToFile(context, source, fileName)
    fun copyFileToUri(context: Context, sourceUri: Uri?, targetFile: File?, fileName: String? = null): Uri? =
        it.melvaro.product.utils.copyFileToUri(context, sourceUri, targetFile, fileName)
}
