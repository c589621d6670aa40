/*
 * Turns a certificate shipped with the app into the pin string that OkHttp's CertificatePinner
 * compares against the server's chain.
 */
package it.melvaro.product.retrofit

import okhttp3.CertificatePinner

import java.io.InputStream
import java.security.cert.CertificateFactory

/**
 * Reads a bundled X.509 certificate and gives the pin OkHttp's CertificatePinner expects for it.
 */
object CertificateLoader {

    /**
     * "sha256/" plus the Base64 SHA-256 hash of the certificate's public key. The stream is closed.
     */
    @JvmStatic
    fun getPin(certificate: InputStream): String = certificate.use {
        // The pin hashes only the public key, so a reissued certificate with the same key still
        // matches.
        CertificatePinner.pin(CertificateFactory.getInstance("X.509").generateCertificate(it))
    }
}
