/*
 * Counts upload bytes by sending the delegate's output through ProgressSink. Each write adds its
 * byte count to a running total that starts at start, then passes that total and total to the
 * listener.
 */
package it.melvaro.product.retrofit

import java.io.IOException

import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer

import okhttp3.MediaType
import okhttp3.RequestBody

// Wraps a request body and reports the bytes written so far to the listener
class ProgressRequestBody(private val delegate: RequestBody, private val start: Long, private val total: Long, private val listener: ProgressListener) : RequestBody() {

    override fun contentLength(): Long {
        // An IOException returns -1, which OkHttp reads as an unknown length.
        return try {
            delegate.contentLength();
        } catch (e: IOException) {
            e.printStackTrace();
            -1
        }
    }

    override fun contentType(): MediaType? {
        return delegate.contentType()
    }

    override fun writeTo(sink: BufferedSink) {
        val bufferedSink = ProgressSink(sink, start, total).buffer()
        delegate.writeTo(bufferedSink)
        // Flushing pushes the remaining buffered bytes through ProgressSink before returning, so
        // the last progress callback fires.
        bufferedSink.flush()
    }

    interface ProgressListener {
        fun onProgress(bytesWritten: Long, totalBytes: Long)
    }

    inner class ProgressSink(delegate: Sink, private val startOffset: Long, private val total: Long) : ForwardingSink(delegate) {

        /**
         * With startOffset 500, writing 200 bytes makes the listener receive 700.
         */
        private var bytesWritten = startOffset
        override fun write(source: Buffer, byteCount: Long) {
            super.write(source, byteCount)
            bytesWritten += byteCount
            listener.onProgress(bytesWritten, total)
        }

    }
}
