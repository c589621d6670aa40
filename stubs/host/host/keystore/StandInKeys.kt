// Stand-in for the device key store (the "AndroidKeyStore" JCA provider) used under Robolectric: its keys, certificate and cipher.
package host.keystore

import java.math.BigInteger
import java.nio.ByteBuffer
import java.security.AlgorithmParameters
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.Key
import java.security.Principal
import java.security.PublicKey
import java.security.SecureRandom
import java.security.SignatureException
import java.security.cert.CertificateEncodingException
import java.security.cert.CertificateExpiredException
import java.security.cert.CertificateNotYetValidException
import java.security.cert.X509Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Date
import javax.crypto.Cipher
import javax.crypto.CipherSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec
import javax.security.auth.x500.X500Principal

/** A secret key of the store: like the device's, it does not export its bytes (no format, no encoding). */
class KeyStoreSecretKey internal constructor(
    internal val material: ByteArray,
    private val algorithm: String,
    internal val randomizedEncryptionRequired: Boolean
) : SecretKey {
    override fun getAlgorithm() = algorithm
    override fun getFormat(): String? = null
    override fun getEncoded(): ByteArray? = null
}

/**
 * AES cipher for the store's keys: runs the JDK cipher (SunJCE) on the key material, on a fresh instance per init,
 * so a caller-provided IV may be used again as the device allows when randomized encryption is not required.
 */
internal class KeyStoreAesCipherSpi(private val transformation: String) : CipherSpi() {
    private var cipher: Cipher? = null

    private fun active() = cipher ?: throw IllegalStateException("Cipher not initialized")

    private fun start(opmode: Int, key: Key?, spec: AlgorithmParameterSpec?, params: AlgorithmParameters?, random: SecureRandom?) {
        // Only the randomized-encryption rule is checked here; the device also refuses a key whose
        // authorized purposes, block modes or paddings do not fit the operation, or one that needs
        // a user authentication which has not happened.
        if (key !is KeyStoreSecretKey) throw InvalidKeyException("Unsupported key: only AndroidKeyStore secret keys")
        val encrypting = opmode == Cipher.ENCRYPT_MODE || opmode == Cipher.WRAP_MODE
        if (encrypting && key.randomizedEncryptionRequired && (spec != null || params != null)) {
            throw InvalidAlgorithmParameterException("Caller-provided IV not permitted")
        }
        val fresh = Cipher.getInstance(transformation, "SunJCE")
        val raw = SecretKeySpec(key.material, "AES")
        when {
            spec != null -> fresh.init(opmode, raw, spec, random ?: SecureRandom())
            params != null -> fresh.init(opmode, raw, params, random ?: SecureRandom())
            else -> fresh.init(opmode, raw, random ?: SecureRandom())
        }
        cipher = fresh
    }

    override fun engineSetMode(mode: String) {
        if (!transformation.split("/")[1].equals(mode, ignoreCase = true)) throw java.security.NoSuchAlgorithmException("Unsupported mode $mode")
    }

    override fun engineSetPadding(padding: String) {
        if (!transformation.split("/")[2].equals(padding, ignoreCase = true)) throw javax.crypto.NoSuchPaddingException("Unsupported padding $padding")
    }

    override fun engineGetBlockSize() = 16
    override fun engineGetOutputSize(inputLen: Int) = active().getOutputSize(inputLen)
    override fun engineGetIV(): ByteArray? = cipher?.iv
    override fun engineGetParameters(): AlgorithmParameters? = cipher?.parameters

    override fun engineInit(opmode: Int, key: Key?, random: SecureRandom?) = start(opmode, key, null, null, random)
    override fun engineInit(opmode: Int, key: Key?, params: AlgorithmParameterSpec?, random: SecureRandom?) = start(opmode, key, params, null, random)
    override fun engineInit(opmode: Int, key: Key?, params: AlgorithmParameters?, random: SecureRandom?) = start(opmode, key, null, params, random)

    override fun engineUpdate(input: ByteArray?, inputOffset: Int, inputLen: Int): ByteArray? = active().update(input, inputOffset, inputLen)
    override fun engineUpdate(input: ByteArray?, inputOffset: Int, inputLen: Int, output: ByteArray?, outputOffset: Int) =
        active().update(input, inputOffset, inputLen, output, outputOffset)
    override fun engineUpdateAAD(src: ByteArray?, offset: Int, len: Int) = active().updateAAD(src, offset, len)
    override fun engineUpdateAAD(src: ByteBuffer?) = active().updateAAD(src)
    override fun engineDoFinal(input: ByteArray?, inputOffset: Int, inputLen: Int): ByteArray = active().doFinal(input, inputOffset, inputLen)
    override fun engineDoFinal(input: ByteArray?, inputOffset: Int, inputLen: Int, output: ByteArray?, outputOffset: Int) =
        active().doFinal(input, inputOffset, inputLen, output, outputOffset)
}

/**
 * The self-signed certificate of a generated key pair, reduced to what it carries: public key, subject (also the
 * issuer), serial number and validity. It has no encoding and no signature; verify accepts only its own public key.
 */
class KeyStoreCertificate internal constructor(
    private val key: PublicKey,
    private val subject: X500Principal,
    private val serial: BigInteger,
    private val notBefore: Date,
    private val notAfter: Date
) : X509Certificate() {
    override fun getPublicKey() = key
    override fun getSubjectX500Principal() = subject
    override fun getIssuerX500Principal() = subject
    override fun getSubjectDN(): Principal = subject
    override fun getIssuerDN(): Principal = subject
    override fun getSerialNumber() = serial
    override fun getNotBefore() = Date(notBefore.time)
    override fun getNotAfter() = Date(notAfter.time)
    override fun getVersion() = 3

    override fun checkValidity() = checkValidity(Date())
    override fun checkValidity(date: Date) {
        if (date.before(notBefore)) throw CertificateNotYetValidException("certificate not valid till $notBefore")
        if (date.after(notAfter)) throw CertificateExpiredException("certificate expired on $notAfter")
    }

    override fun verify(key: PublicKey) {
        if (key != this.key) throw SignatureException("certificate was not issued for this key")
    }
    override fun verify(key: PublicKey, sigProvider: String?) = verify(key)

    /**
     * A device-generated certificate is a full X.509 certificate that gives its DER encoding; here
     * both the encoding and the to-be-signed part always throw.
     */
    override fun getEncoded(): ByteArray = throw CertificateEncodingException("stand-in certificate has no encoding")
    override fun getTBSCertificate(): ByteArray = throw CertificateEncodingException("stand-in certificate has no encoding")
    override fun getSignature() = ByteArray(0)
    override fun getSigAlgName() = "NONE"
    override fun getSigAlgOID() = "0.0"
    override fun getSigAlgParams(): ByteArray? = null
    override fun getIssuerUniqueID(): BooleanArray? = null
    override fun getSubjectUniqueID(): BooleanArray? = null
    override fun getKeyUsage(): BooleanArray? = null
    override fun getBasicConstraints() = -1
    override fun hasUnsupportedCriticalExtension() = false
    override fun getCriticalExtensionOIDs(): MutableSet<String> = mutableSetOf()
    override fun getNonCriticalExtensionOIDs(): MutableSet<String> = mutableSetOf()
    override fun getExtensionValue(oid: String?): ByteArray? = null

    /**
     * Equality here is by identity, whereas standard certificate equality compares encodings.
     */
    override fun equals(other: Any?) = this === other
    override fun hashCode() = System.identityHashCode(this)
    override fun toString() = "X.509 stand-in certificate [subject=$subject, serial=$serial, valid $notBefore..$notAfter, key=${key.algorithm}]"
}
