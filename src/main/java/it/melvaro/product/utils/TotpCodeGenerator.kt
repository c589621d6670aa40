/*
 * Builds a time-based one-time password generator from an app-scheme TOTP uri and produces codes
 * for a given moment. The constructor parses the uri with the companion parse, and falls back to
 * defaultUri when the result is null. The secret is Base32-decoded into the key, and the period,
 * digits and algorithm configure the generator.
 */
package it.melvaro.product.utils

import android.net.Uri
import it.melvaro.product.bean.application.ABQrCodeParsed
import it.melvaro.product.extensions.removeQueryParam
import dev.turingcomplete.kotlinonetimepassword.HmacAlgorithm
import dev.turingcomplete.kotlinonetimepassword.TimeBasedOneTimePasswordConfig
import dev.turingcomplete.kotlinonetimepassword.TimeBasedOneTimePasswordGenerator
import org.apache.commons.codec.binary.Base32
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Generates time based one-time passwords from a TOTP QR code uri.
 * Falls back to [defaultUri] when the QR code can't be parsed.
 */
class TotpCodeGenerator(qrcode: String) {

    private val totp: TimeBasedOneTimePasswordGenerator

    init {
        // The non-null assertion depends on defaultUri parsing successfully; if it did not, the
        // constructor would throw.
        val parsedQrcode = parse(qrcode) ?: parse(defaultUri)!!
        totp = TimeBasedOneTimePasswordGenerator(
            Base32().decode(parsedQrcode.seed),
            TimeBasedOneTimePasswordConfig(
                parsedQrcode.period,
                TimeUnit.SECONDS,
                parsedQrcode.digits,
                parsedQrcode.algorithm
            )
        )
    }

    /**
     * Any two timestamps in the same period give the same code. With a 30-second period, 0 s and
     * 29 s share a code and 30 s starts a new one.
     */
    fun generateCode(timestamp: Date = Date(System.currentTimeMillis())): String {
        return totp.generate(timestamp)
    }

    companion object {
        val defaultUri =
            "app://totp/Nome%20Cognome?secret=GA======&issuer=Nome%20Fondo&algorithm=SHA256&digits=6&period=30"
        val seedField = "secret"
        val issuerParam = "issuer"
        val algorithmParam = "algorithm"
        val digitsParam = "digits"
        val periodParam = "period"
        /**
         * Parse reads this optional parameter into the result and removes it from the uri string
         * stored there.
         */
        val commandField = "idDisposizione"

        /**
         * app://totp/Nome%20Cognome?secret=GA======&issuer=Nome%20Fondo&algorithm=SHA256&digits=6&period=30
         */
        fun parse(input: String?): ABQrCodeParsed? {
            // Returns null for null input, a scheme other than app, an unknown algorithm, a
            // missing secret, or digits or period that are absent or not numeric.
            return if (input == null) null else {
                val uri = Uri.parse(input)
                if (uri.scheme != "app") null else {
                    // The query value gets a "Hmac" prefix before being compared with each
                    // algorithm's macAlgorithmName; a value matching none of the three makes parse return null.
                    val algorithmString = "Hmac" + uri.getQueryParameter(algorithmParam)
                    val algorithm = when {
                        algorithmString == HmacAlgorithm.SHA1.macAlgorithmName -> HmacAlgorithm.SHA1
                        algorithmString == HmacAlgorithm.SHA256.macAlgorithmName -> HmacAlgorithm.SHA256
                        algorithmString == HmacAlgorithm.SHA512.macAlgorithmName -> HmacAlgorithm.SHA512
                        else -> return null
                    }
                    // Each required value is read through ?.let, so any missing one ends the chain
                    // with null. Issuer and idDisposizione use a plain let, so they may be null in
                    // the result.
                    uri.getQueryParameter(seedField)?.let { seed ->
                        uri.getQueryParameter(issuerParam).let { issuer ->
                            uri.getQueryParameter(digitsParam)?.let {
                                it.toIntOrNull()?.let { digits ->
                                    uri.getQueryParameter(periodParam)?.let {
                                        it.toLongOrNull()?.let { period ->
                                            uri.getQueryParameter(commandField).let { idDisposizione ->
                                                ABQrCodeParsed(
                                                    seed,
                                                    idDisposizione,
                                                    algorithm,
                                                    issuer,
                                                    digits,
                                                    period,
                                                    uri.removeQueryParam(commandField).toString()
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

    }
}
