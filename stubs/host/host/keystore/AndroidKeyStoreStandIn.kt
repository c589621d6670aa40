// Stand-in for the device key store (the "AndroidKeyStore" JCA provider) used under Robolectric, which has none.
package host.keystore

import java.security.Key
import java.security.Provider
import java.security.Security
import java.security.cert.Certificate
import java.util.Date

/**
 * Entry point: `AndroidKeyStoreStandIn.install()` before the app starts (start harness, tests). Idempotent; a
 * provider left by another Robolectric sandbox (other class loader) is replaced, so each sandbox gets an empty store.
 */
object AndroidKeyStoreStandIn {
    const val NAME = "AndroidKeyStore"

    @JvmStatic
    @Synchronized
    fun install() {
        val present = Security.getProvider(NAME)
        if (present is AndroidKeyStoreProvider) return
        if (present != null) Security.removeProvider(NAME)
        Security.addProvider(AndroidKeyStoreProvider())
    }
}

/** One entry of the store: a key (secret, or private with its chain) or a trusted certificate. */
internal class StoreEntry(val key: Key?, val chain: Array<Certificate>?, val created: Date = Date())

/**
 * The device's single key store: every KeyStore instance of the provider sees the same entries, and the generators
 * put what they make under the alias of their spec.
 */
class AndroidKeyStoreProvider : Provider(AndroidKeyStoreStandIn.NAME, "1.0", "Stand-in for the device key store") {
    /**
     * Entries live only in memory and end with the process, unlike the device store, which keeps
     * keys across app restarts.
     */
    private val store = LinkedHashMap<String, StoreEntry>()

    init {
        // Only AES keys, RSA pairs and AES/GCM/NoPadding are offered; the device provider also has
        // others, such as EC keys.
        putService(StandInService(this, "KeyStore", AndroidKeyStoreStandIn.NAME, StandInKeyStoreSpi::class.java.name, null) { StandInKeyStoreSpi(store) })
        putService(StandInService(this, "KeyGenerator", "AES", AesKeyGeneratorSpi::class.java.name, null) { AesKeyGeneratorSpi(store) })
        putService(StandInService(this, "KeyPairGenerator", "RSA", RsaKeyPairGeneratorSpi::class.java.name, null) { RsaKeyPairGeneratorSpi(store) })
        // The keys of the store do not export their bytes (as on the device), so the ordinary providers turn them
        // down and Cipher falls through to this one, which runs the JDK cipher on a fresh instance per init.
        putService(StandInService(this, "Cipher", "AES/GCM/NoPadding", KeyStoreAesCipherSpi::class.java.name,
            mapOf("SupportedKeyClasses" to KeyStoreSecretKey::class.java.name)) { KeyStoreAesCipherSpi("AES/GCM/NoPadding") })
    }

    private class StandInService(
        provider: Provider, type: String, algorithm: String, className: String, attributes: Map<String, String>?,
        private val make: () -> Any
    ) : Provider.Service(provider, type, algorithm, className, null, attributes) {
        override fun newInstance(constructorParameter: Any?): Any = make()
    }
}
