/*
 * An immutable parcelable bean holding a one-time-password setup: seed, HMAC algorithm, digit
 * count and period, plus an optional command id and issuer, and the source string.
 */
package it.melvaro.product.bean.application

import android.os.Parcelable
import dev.turingcomplete.kotlinonetimepassword.HmacAlgorithm
import it.melvaro.product.bean.application.basebean.ApplicationBean
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ABQrCodeParsed(
		val seed: String,
		val commandId: String?,
		val algorithm: HmacAlgorithm,
		val issuer: String?,
		val digits: Int,
		val period: Long,
		val qrcodeString: String
) : ApplicationBean, Parcelable
