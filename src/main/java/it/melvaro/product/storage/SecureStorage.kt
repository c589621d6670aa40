/*
 * Stores strings in SharedPreferences supplied by the implementer, encrypting them with cryptor by
 * default. Save and retrieve must use the same flag.
 */
package it.melvaro.product.storage

import android.content.SharedPreferences
import it.melvaro.product.crypto2.Cryptor

interface SecureStorage {
	fun getPreferences(): SharedPreferences
	val cryptor: Cryptor
	
	fun save(key: String, data: String?, encrypted: Boolean = true) {
		var stringValue: String? = data
		// Null is stored unencrypted; SharedPreferences treats putString with null as removing the
		// key.
		if (encrypted && data != null) {
			stringValue = cryptor.encryptString(data)
		}
		val p = getPreferences()
		p.edit().putString(key, stringValue).apply()
	}
	
	fun retrieveData(key: String, encrypted: Boolean = true): String? {
		var stringValue = getPreferences().getString(key, null)
		if (stringValue != null && encrypted) {
			stringValue = cryptor.decryptString(stringValue)
		}
		return stringValue
	}
}
