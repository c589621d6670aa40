/*
 * Plain SecureStorage over the given SharedPreferences and Cryptor. Reads and writes go straight
 * to the interface's default implementations, without the key checks or fingerprint resets that
 * FingerprintPreferences adds.
 */
package it.melvaro.product.core

import android.content.SharedPreferences

import it.melvaro.product.storage.SecureStorage
import it.melvaro.product.crypto2.Cryptor

class SecurePreferences(private val sharedPreferences: SharedPreferences, override val cryptor: Cryptor) : SecureStorage {

    override fun getPreferences(): SharedPreferences = sharedPreferences

    override fun retrieveData(key: String, byteArrayStorage: Boolean): String? = super.retrieveData(key, byteArrayStorage)

    override fun save(key: String, value: String?, byteArrayStorage: Boolean) = super.save(key, value, byteArrayStorage)

}
