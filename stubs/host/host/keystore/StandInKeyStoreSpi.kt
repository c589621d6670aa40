// Stand-in for the device key store (the "AndroidKeyStore" JCA provider) used under Robolectric: the KeyStore part.
package host.keystore

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.KeyStoreSpi
import java.security.PrivateKey
import java.security.cert.Certificate
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.SecretKey

/** In-memory entries per alias; like the device, entries need no password and the store is not saved to a stream. */
internal class StandInKeyStoreSpi(private val entries: MutableMap<String, StoreEntry>) : KeyStoreSpi() {

    private fun entry(alias: String): StoreEntry? = synchronized(entries) { entries[alias] }

    override fun engineLoad(stream: InputStream?, password: CharArray?) {
        require(stream == null) { "InputStream not supported" }
        require(password == null) { "password not supported" }
    }

    override fun engineStore(stream: OutputStream?, password: CharArray?) =
        throw UnsupportedOperationException("Can not serialize AndroidKeyStore to OutputStream")

    override fun engineGetKey(alias: String, password: CharArray?): Key? = entry(alias)?.key

    override fun engineGetCertificateChain(alias: String): Array<Certificate>? =
        entry(alias)?.takeIf { it.key is PrivateKey }?.chain?.clone()

    override fun engineGetCertificate(alias: String): Certificate? = entry(alias)?.chain?.firstOrNull()

    override fun engineGetCreationDate(alias: String): Date? = entry(alias)?.created

    override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<Certificate>?) {
        // The password is ignored here, whereas the device rejects a non-empty one for any entry.
        // A private key is kept as the object given rather than imported, and an imported secret
        // key always requires randomized encryption, where on the device that follows the
        // KeyProtection passed in.
        val stored: Key = when (key) {
            is KeyStoreSecretKey, is PrivateKey -> key
            is SecretKey -> KeyStoreSecretKey(key.encoded ?: throw KeyStoreException("key not exportable"), key.algorithm, true)
            else -> throw KeyStoreException("Unsupported key type: ${key.javaClass.name}")
        }
        if (stored is PrivateKey && chain.isNullOrEmpty()) throw KeyStoreException("PrivateKey must be accompanied by certificate chain")
        synchronized(entries) { entries[alias] = StoreEntry(stored, if (stored is PrivateKey) chain!!.clone() else null) }
    }

    override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<Certificate>?) =
        throw KeyStoreException("Operation not supported because key encoding is unknown")

    override fun engineSetCertificateEntry(alias: String, cert: Certificate) {
        synchronized(entries) {
            if (entries[alias]?.key != null) throw KeyStoreException("Entry exists and is not a trusted certificate")
            entries[alias] = StoreEntry(null, arrayOf(cert))
        }
    }

    override fun engineDeleteEntry(alias: String) {
        synchronized(entries) { entries.remove(alias) }
    }

    override fun engineAliases(): Enumeration<String> = Collections.enumeration(synchronized(entries) { entries.keys.toList() })

    override fun engineContainsAlias(alias: String) = entry(alias) != null

    override fun engineSize() = synchronized(entries) { entries.size }

    override fun engineIsKeyEntry(alias: String) = entry(alias)?.key != null

    override fun engineIsCertificateEntry(alias: String) = entry(alias)?.let { it.key == null } ?: false

    /**
     * Only the very certificate object that heads a chain is found here; the device compares
     * certificate encodings, so it would also find an equal copy.
     */
    override fun engineGetCertificateAlias(cert: Certificate): String? =
        synchronized(entries) { entries.entries.firstOrNull { it.value.chain?.firstOrNull() === cert }?.key }

    /** Entries come out without a protection parameter, as on the device. */
    override fun engineGetEntry(alias: String, protParam: KeyStore.ProtectionParameter?): KeyStore.Entry? {
        val e = entry(alias) ?: return null
        return when (val key = e.key) {
            null -> KeyStore.TrustedCertificateEntry(e.chain!![0])
            is PrivateKey -> KeyStore.PrivateKeyEntry(key, e.chain!!.clone())
            else -> KeyStore.SecretKeyEntry(key as SecretKey)
        }
    }

    /** Takes any protection parameter (the device's KeyProtection included). */
    override fun engineSetEntry(alias: String, entry: KeyStore.Entry, protParam: KeyStore.ProtectionParameter?) {
        when (entry) {
            is KeyStore.TrustedCertificateEntry -> engineSetCertificateEntry(alias, entry.trustedCertificate)
            is KeyStore.PrivateKeyEntry -> engineSetKeyEntry(alias, entry.privateKey, null, entry.certificateChain)
            is KeyStore.SecretKeyEntry -> engineSetKeyEntry(alias, entry.secretKey, null, null)
            else -> throw KeyStoreException("Entry must be a PrivateKeyEntry, SecretKeyEntry or TrustedCertificateEntry")
        }
    }
}
