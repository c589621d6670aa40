// Stand-in for the device key store (the "AndroidKeyStore" JCA provider) used under Robolectric: the key generators.
package host.keystore

import android.security.KeyPairGeneratorSpec
import android.security.keystore.KeyGenParameterSpec
import java.math.BigInteger
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidParameterException
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.SecureRandom
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Date
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.security.auth.x500.X500Principal

/** AES keys from a KeyGenParameterSpec; the key is stored under the spec's alias (replacing what was there). */
internal class AesKeyGeneratorSpi(private val entries: MutableMap<String, StoreEntry>) : KeyGeneratorSpi() {
    private var spec: KeyGenParameterSpec? = null
    private var bits = 128
    private var random = SecureRandom()

    override fun engineInit(random: SecureRandom?) =
        throw UnsupportedOperationException("Cannot initialize without a KeyGenParameterSpec parameter")

    override fun engineInit(keysize: Int, random: SecureRandom?) =
        throw UnsupportedOperationException("Cannot initialize without a KeyGenParameterSpec parameter")

    override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
        if (params !is KeyGenParameterSpec) throw InvalidAlgorithmParameterException("Unsupported params class: $params; KeyGenParameterSpec required")
        val size = if (params.keySize == -1) 128 else params.keySize
        if (size !in setOf(128, 192, 256)) throw InvalidAlgorithmParameterException("Unsupported key size: $size. Supported: 128, 192, 256")
        // Later steps use only the alias, the size and the randomized-encryption flag; the spec's
        // purposes, block modes, paddings and user-authentication settings, which the device
        // enforces, are ignored here.
        spec = params
        bits = size
        if (random != null) this.random = random
    }

    override fun engineGenerateKey(): SecretKey {
        val params = spec ?: throw IllegalStateException("Not initialized")
        // The key bytes are made in this process, whereas the device makes AES key material inside
        // the keystore.
        val key = KeyStoreSecretKey(ByteArray(bits / 8).also { random.nextBytes(it) }, "AES", params.isRandomizedEncryptionRequired)
        synchronized(entries) { entries[params.keystoreAlias] = StoreEntry(key, null) }
        return key
    }
}

/**
 * RSA key pairs from a KeyPairGeneratorSpec or KeyGenParameterSpec; the private key is stored under the alias with a
 * one-certificate chain holding the public key, subject, serial number and validity from the spec.
 */
internal class RsaKeyPairGeneratorSpi(private val entries: MutableMap<String, StoreEntry>) : KeyPairGeneratorSpi() {
    private class Params(val alias: String, val bits: Int, val subject: X500Principal, val serial: BigInteger, val start: Date, val end: Date)

    private var params: Params? = null
    private var random = SecureRandom()

    override fun initialize(keysize: Int, random: SecureRandom?) =
        throw IllegalArgumentException("cannot specify keysize with AndroidKeyStore provider; use a KeyPairGeneratorSpec or KeyGenParameterSpec")

    override fun initialize(spec: AlgorithmParameterSpec?, random: SecureRandom?) {
        params = when (spec) {
            is KeyPairGeneratorSpec -> {
                if (spec.keyType != null && !spec.keyType.equals("RSA", ignoreCase = true)) throw InvalidAlgorithmParameterException("Key type ${spec.keyType} is not RSA")
                Params(spec.keystoreAlias, spec.keySize.takeIf { it != -1 } ?: 2048, spec.subjectDN, spec.serialNumber, spec.startDate, spec.endDate)
            }
            is KeyGenParameterSpec -> Params(spec.keystoreAlias, spec.keySize.takeIf { it != -1 } ?: 2048,
                spec.certificateSubject, spec.certificateSerialNumber, spec.certificateNotBefore, spec.certificateNotAfter)
            else -> throw InvalidAlgorithmParameterException("Unsupported params class: $spec; KeyPairGeneratorSpec or KeyGenParameterSpec required")
        }
        if (params!!.bits < 512 || params!!.bits > 8192) throw InvalidAlgorithmParameterException("RSA key size must be >= 512 and <= 8192")
        if (random != null) this.random = random
    }

    override fun generateKeyPair(): KeyPair {
        val p = params ?: throw IllegalStateException("Not initialized")
        // This is a plain JDK key pair that ignores any public exponent the spec asks for, and its
        // private key gives its encoding, unlike a device keystore private key, which gives none.
        val pair = KeyPairGenerator.getInstance("RSA", "SunRsaSign").apply { initialize(p.bits, random) }.generateKeyPair()
        val certificate = KeyStoreCertificate(pair.public, p.subject, p.serial, p.start, p.end)
        synchronized(entries) { entries[p.alias] = StoreEntry(pair.private, arrayOf<Certificate>(certificate)) }
        return pair
    }
}
