/*
 * Extension functions that read and write one page of a DocumentToUploadAB, addressed by a
 * document index and a file index, and turn its pages into multipart upload parts. Every accessor
 * goes through getPage, so a null document list or files list makes getters return null (or 0 for
 * the length) and setters do nothing. createMulipartBody walks the pages twice: first to pick each
 * page's file and add up the sizes, then to wrap each file in a ProgressRequestBody that knows its
 * byte offset, so progress from all parts is reported on one scale.
 */
package it.melvaro.product.addressbinding

import android.graphics.Rect
import it.melvaro.product.bean.application.request.DocumentItemPageToUploadAB
import it.melvaro.product.bean.application.request.DocumentItemPageToUploadAB.Companion.VIEWTYPE
import it.melvaro.product.bean.application.request.DocumentItemToUploadAB
import it.melvaro.product.bean.application.request.DocumentToUploadAB
import it.melvaro.product.retrofit.ProgressRequestBody
import it.melvaro.product.utils.mimeType
import io.reactivex.FlowableEmitter
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Shared lookup for every accessor below; the safe calls give null when documentList, the
 * document's files or the page itself is null.
 */
fun DocumentToUploadAB.getPage(documentIndex: Int, fileIndex: Int): DocumentItemPageToUploadAB? {
    return this.documentList?.get(documentIndex)?.files?.get(fileIndex)
}

fun DocumentToUploadAB.getViewType(documentIndex: Int, fileIndex: Int): VIEWTYPE? {
    return this.getPage(documentIndex, fileIndex)?.viewType
}

fun DocumentToUploadAB.setViewType(viewType: VIEWTYPE, documentIndex: Int, fileIndex: Int) {
    this.getPage(documentIndex, fileIndex)?.viewType = viewType
}

fun DocumentToUploadAB.setCroppedFile(file: File?, documentIndex: Int, fileIndex: Int) {
    this.getPage(documentIndex, fileIndex)?.croppedfile = file
}

fun DocumentToUploadAB.setFile(file: File?, documentIndex: Int, fileIndex: Int) {
    this.getPage(documentIndex, fileIndex)?.file = file
}

fun DocumentToUploadAB.getCroppedFile(documentIndex: Int, fileIndex: Int): File? {
    return this.getPage(documentIndex, fileIndex)?.croppedfile
}

fun DocumentToUploadAB.getFile(documentIndex: Int, fileIndex: Int): File? {
    return this.getPage(documentIndex, fileIndex)?.file
}

fun DocumentToUploadAB.getFileName(documentIndex: Int, fileIndex: Int): String? {
    return this.getPage(documentIndex, fileIndex)?.fileName
}

fun DocumentToUploadAB.getCroppedFileName(documentIndex: Int, fileIndex: Int): String? {
    return getPage(documentIndex, fileIndex)?.croppedFileName
}

fun DocumentToUploadAB.setRealFileName(realFileName: String?, documentIndex: Int, fileIndex: Int) {
    getPage(documentIndex, fileIndex)?.realFileName = realFileName
}

/**
 * Gives 0L when the page or its file is missing, the same value as for an empty file.
 */
fun DocumentToUploadAB.getFileLenght(documentIndex: Int, fileIndex: Int): Long {
    return this.getPage(documentIndex, fileIndex)?.file?.length() ?: 0L
}

fun DocumentToUploadAB.getCroppedRect(documentIndex: Int, fileIndex: Int): Rect? {
    return this.getPage(documentIndex, fileIndex)?.croppedRect
}

fun DocumentToUploadAB.setCropRect(rect: Rect, documentIndex: Int, fileIndex: Int) {
    this.getPage(documentIndex, fileIndex)?.croppedRect = rect
}

/**
 * builds one multipart part per page file, reporting the overall upload progress to [emitter]
 */
fun DocumentToUploadAB.createMulipartBody(emitter: FlowableEmitter<Pair<Double, Any?>>): List<MultipartBody.Part> {
    var offset = 0L
    // Sum of the lengths of all chosen files, used as the common total for every part; files of
    // 300 and 700 bytes give 1000.
    var totalSize: Long = 0L
    val mutlipartList = mutableListOf<MultipartBody.Part>()

    val fileList = arrayListOf<Pair<String, File>>() // (key param name [ field name ], File)

    this.documentList?.forEach { documentItem ->
        documentItem.files?.withIndex()?.forEach { iMap ->
            iMap.value.run {
                // Images are uploaded as their cropped version and PDFs as the original file; any
                // other view type, or a null file, leaves the page out.
                val file = when (this.viewType) {
                    VIEWTYPE.IMAGE -> {
                        croppedfile
                    }
                    VIEWTYPE.PDF -> {
                        file
                    }
                    else -> null
                }
                if (file != null) {
                    totalSize += file.length()
                    // The part name is the document type followed by the page's position in that
                    // document's files list, such as docType[2]; skipped pages still count, so the
                    // indexes can have gaps.
                    fileList.add(Pair("${documentItem.docType}[${iMap.index}]", file))
                }
            }
        }
    }

    fileList.forEach {
        val file = it.second
        // A file with no known MIME type gets an empty string, which toMediaTypeOrNull cannot
        // parse, so the body goes out without a content type.
        val media = (file.mimeType ?: "").toMediaTypeOrNull()
        val fileBody: RequestBody =
            file.asRequestBody(
                media
            )
        mutlipartList.add(
            MultipartBody.Part.createFormData(
                it.first,
                file.name,
                ProgressRequestBody(fileBody, offset, totalSize, object : ProgressRequestBody.ProgressListener {
                    // The fraction is emitted only while below 1, so 1.0 is never sent from here;
                    // a zero total makes the division NaN or infinity, which also fails the test.
                    override fun onProgress(current: Long, total: Long) {
                      (current.toDouble() / total.toDouble()).takeIf { it < 1 }?.let { res -> emitter.onNext(Pair(res, null)) }

                    }
                })
            )
        )
        // Advanced only after the part is built, so each part starts at the sizes of the parts
        // before it: in the 300/700 example the second part gets offset 300.
        offset += file.length()
    }

    return mutlipartList
}

/**
 * Same value as getFileLenght, under the other spelling.
 */
fun DocumentToUploadAB.getFileLength(documentIndex: Int, fileIndex: Int): Long = getFileLenght(documentIndex, fileIndex)

/**
 * createMulipartBody for the request, reporting to an emitter of non-null results.
 */
@Suppress("UNCHECKED_CAST")
fun createMultipartBody(documentToUploadAB: DocumentToUploadAB, emitter: FlowableEmitter<Pair<Double, Any>>): List<MultipartBody.Part> =
    documentToUploadAB.createMulipartBody(emitter as FlowableEmitter<Pair<Double, Any?>>)
