/*
 * Top-level helpers decode an image from a content uri or a file, shrink it so its longer side
 * fits a limit, and write a bitmap out as a JPEG file. The BitmapUtils object forwards to the same
 * functions so callers can use an object name.
 */
package it.melvaro.product.utils

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import okio.buffer
import okio.sink
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException

/**
 * A FileNotFoundException from opening the uri makes this return null. The descriptor is closed
 * only when decoding finishes without throwing.
 */
fun loadBitmap(resolver: ContentResolver?, uri: Uri): Bitmap? {
    try {
        val pfd = resolver?.openFileDescriptor(uri, "r")
        val image = BitmapFactory.decodeFileDescriptor(pfd?.fileDescriptor)
        pfd?.close()
        return image
    } catch (e: FileNotFoundException) {
    }
    return null
}

fun loadScaledBitmap(file: File?, resize: Int): Bitmap? {
    return file?.let {
        val bytes = it.readBytes()
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return@let null
        // The longer side sets the scale. For a 4000x3000 image with resize 1000, division is 4,
        // which gives 1000x750. An image whose longer side is below resize comes back unscaled.
        val resolution = Math.max(bitmap.width, bitmap.height)
        if (resolution < resize) bitmap else {
            val division = resolution.toFloat() / resize.toFloat()
            Bitmap.createScaledBitmap(
                bitmap,
                (bitmap.width / division).toInt(),
                (bitmap.height / division).toInt(),
                false
            )
        }
    }
}

fun saveAsJpeg(bitmap: Bitmap, file: File): File {
    if (file.exists()) file.delete()
    file.createNewFile()
    val os = file.sink().buffer()

    // The whole JPEG, at quality 100, is built in memory first and then written in one call
    // through the buffered okio sink.
    val bos = ByteArrayOutputStream().also {
        bitmap.compress(
            Bitmap.CompressFormat.JPEG,
            100,
            it
        )
    }
    os.write(bos.toByteArray())
    os.close()
    return file
}

/**
 * The helpers of this file called as BitmapUtils.x(...).
 */
object BitmapUtils {
    fun loadBitmap(resolver: ContentResolver?, uri: Uri): Bitmap? = it.melvaro.product.utils.loadBitmap(resolver, uri)
    fun loadScaledBitmap(file: File?, resize: Int): Bitmap? = it.melvaro.product.utils.loadScaledBitmap(file, resize)
    fun saveAsJpeg(bitmap: Bitmap, file: File): File = it.melvaro.product.utils.saveAsJpeg(bitmap, file)
}
