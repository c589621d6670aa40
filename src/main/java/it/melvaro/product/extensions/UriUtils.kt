/*
 * Extension helpers for Uri that derive a file extension from a URI and rebuild a URI without one
 * query parameter.
 */
package it.melvaro.product.extensions

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import java.io.File

/**
 * Returns a file extension: content URIs map the type reported by the resolver to an extension,
 * and other URIs take it from their path.
 */
fun Uri.getMimeType(context: Context): String? {
    return if (scheme == ContentResolver.SCHEME_CONTENT) {
        val mime = MimeTypeMap.getSingleton()
        mime.getExtensionFromMimeType(context.contentResolver.getType(this))
    } else {
        MimeTypeMap.getFileExtensionFromUrl(
            Uri.fromFile(
                File(this.path)
            ).toString()
        )
    }
}

/**
 * Rebuilds the query, keeping every other parameter name with its first value in the order
 * queryParameterNames gives.
 */
fun Uri.removeQueryParam(param: String): Uri {
    val queryParams = queryParameterNames
    val extendedUri = buildUpon().clearQuery()

    for (paramName in queryParams) {
        if (paramName != param) {
            extendedUri.appendQueryParameter(paramName, getQueryParameter(paramName))
        }

    }
    return extendedUri.build()
}
