/*
 * Feeds a fixed PEM certificate to CertificateLoader.getPin and compares the result with a pin
 * string in the sha256/ form with a Base64 digest. Any change to how getPin parses the
 * certificate, which key bytes it hashes or how it encodes the digest changes the string and fails
 * the test.
 */
package it.melvaro.product.retrofit

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Runs under plain JUnit with no runner, and reads the certificate from an in-memory stream.
 */
class CertificateLoaderTest {

    // Self-signed test certificate; the expected pin was computed independently with
    // openssl (SHA-256 of the DER public key, Base64).
    private val pem = """
        -----BEGIN CERTIFICATE-----
        MIIBjjCCATWgAwIBAgIUcExCj/mNTtCVb+cM4eKwZzGk/DYwCgYIKoZIzj0EAwIw
        HTEbMBkGA1UEAwwSbW9iaWxlLmFwaS5leGFtcGxlMB4XDTI2MTIxNDIxMjc0OFoX
        DTM2MTIxMTIxMjc0OFowHTEbMBkGA1UEAwwSbW9iaWxlLmFwaS5leGFtcGxlMFkw
        EwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEJYXSB7rlJeUet9NVlLKm0+NIEDuTJNQL
        tOE6m+oz5KufpRx9fCP8FI8gVymkyWjZXw5mtgggktbPJZNp80FOyqNTMFEwHQYD
        VR0OBBYEFP+fAn7/9kzIgA4OWdWwVxdAJsFYMB8GA1UdIwQYMBaAFP+fAn7/9kzI
        gA4OWdWwVxdAJsFYMA8GA1UdEwEB/wQFMAMBAf8wCgYIKoZIzj0EAwIDRwAwRAIg
        ebgBKe9nTkY35Wik85Pbowm4TCfwUN+bNYC610K5qvECICyGSqmTnrXqxfq/yeRG
        rIcqlYFrTtZ/j9qu3gaFwR9d
        -----END CERTIFICATE-----
    """.trimIndent()

    @Test
    fun pinIsTheSha256OfTheCertificatePublicKey() {
        // trimIndent has already removed the indent so each PEM line starts at its first column,
        // and byteInputStream encodes that text as UTF-8 bytes for getPin to read.
        assertEquals(
            "sha256/kdUGKjzaKn4ng90cNUBo+JQO4rgGI1Memoxn9SndAVk=",
            CertificateLoader.getPin(pem.byteInputStream())
        )
    }
}
