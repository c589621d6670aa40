/*
 * Saves a Retrofit response body as a file in the app's private documents directory, named after
 * the document's barcode file name, and returns that file.
 */
package it.melvaro.product.extensions

import android.content.Context
import android.os.Environment
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.bean.application.DocumentItemApplicationBean
import java.io.File
import okhttp3.ResponseBody
import okio.buffer
import okio.sink
import retrofit2.Response

fun <T : ResponseBody> Response<T>.toFile(documentItemApplicationBean: DocumentItemApplicationBean): File {
    val stream = ProductAppApplication.getInstance().getDir(Environment.DIRECTORY_DOCUMENTS, Context.MODE_PRIVATE)
    val documentEchoFile = File(stream, documentItemApplicationBean.getFileNameBarcode())
    // An existing file with the same name is replaced, not appended to.
    if(documentEchoFile.exists()){
        documentEchoFile.delete()
    }
    documentEchoFile.createNewFile()
    documentEchoFile.createNewFile()

    val pdfWrite = documentEchoFile.sink()
    val bufferSink = pdfWrite.buffer()
    // With no body, the file stays empty.
    val source = body()?.source()
    if(source!=null) bufferSink.writeAll(source)
    // Closing flushes the buffered bytes to disk and releases the file.
    bufferSink.close()

    return documentEchoFile
}

@Suppress("UNCHECKED_CAST")
fun Response<*>.writeResponseToFile(documentItemApplicationBean: DocumentItemApplicationBean): File =
    (this as Response<ResponseBody>).toFile(documentItemApplicationBean)
