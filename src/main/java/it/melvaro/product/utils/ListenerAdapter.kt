/*
 * Decodes QR codes from camera frames. Each frame's first plane becomes a ZXing luminance source,
 * which is binarized and decoded by one reused reader. A hit reaches the listener as a one-element
 * list.
 */
package it.melvaro.product.utils

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer

/**
 * Camera analyzer that looks for QR codes in each frame's luminance plane and hands the decoded codes
 * to [listener]; frames without a code are skipped.
 */
class ListenerAdapter(private val listener: (List<Result>) -> Unit) : ImageAnalysis.Analyzer {

    /**
     * Limiting the hints to QR_CODE keeps the reader from trying other barcode formats on every
     * frame.
     */
    private val reader = MultiFormatReader().apply {
        setHints(mapOf(DecodeHintType.POSSIBLE_FORMATS to listOf(BarcodeFormat.QR_CODE)))
    }

    override fun analyze(image: ImageProxy) {
        try {
            val plane = image.planes[0]
            val buffer = plane.buffer
            val data = ByteArray(buffer.remaining()).also { buffer.get(it) }
            // rowStride serves as the data width while the crop keeps image.width. Padding bytes
            // at the end of each row are therefore skipped; for example, width 640 with stride 704
            // reads 640 of each 704 bytes.
            val source = PlanarYUVLuminanceSource(data, plane.rowStride, image.height, 0, 0, image.width, image.height, false)
            val result = reader.decodeWithState(BinaryBitmap(HybridBinarizer(source)))
            listener(listOf(result))
        } catch (notFound: NotFoundException) {
        } finally {
            // Runs on success and failure alike: reset clears the reader's decoding state, and
            // closing the frame lets ImageAnalysis deliver the next one.
            reader.reset()
            image.close()
        }
    }
}
