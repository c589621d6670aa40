/*
 * Reads and writes app settings in an injected SharedPreferences and combines the fingerprint
 * flags with the device's biometric status. The fingerprint checks return true only when the
 * stored flag is set, PreferenceManager.enabled is true and BiometricManager reports
 * BIOMETRIC_SUCCESS. A flag can therefore stay stored yet read false on a device without usable
 * biometrics. The fingerprintSettings flag defaults to the live fingerprint state, and
 * restoreFingerprintSettings and updateFingerprintFromSettings copy state between the two keys in
 * opposite directions. inject must run before any other method, since sharedPreferences is
 * lateinit.
 */
package it.melvaro.product.repositories

import android.content.SharedPreferences
import android.content.pm.PackageManager
import androidx.biometric.BiometricManager
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.helpers.PreferenceManager
import javax.inject.Inject

class SettingsRepository : BaseRepository() {

    @Inject lateinit var sharedPreferences: SharedPreferences

    // Metodi pubblici per gestire le Shared Preferences.

    fun getDarkModeEnabled(): Boolean = sharedPreferences.getBoolean("theme", false)
    fun getLastAppVersion(): String? = sharedPreferences.getString("lastAppVersion", null)

    override fun inject() {
        ProductAppApplication.instance.component.inject(this)
    }

    fun isFingerprintEnabled(): Boolean = sharedPreferences.getBoolean("fingerprint", false) && PreferenceManager.enabled && BiometricManager.from(ProductAppApplication.instance).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS
    fun isFingerprintNoneEnrolled(): Boolean = BiometricManager.from(ProductAppApplication.instance).canAuthenticate() == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED
    fun isFingerprintSettingsEnabled(): Boolean = sharedPreferences.getBoolean("fingerprintSettings", isFingerprintEnabled()) && PreferenceManager.enabled && BiometricManager.from(ProductAppApplication.instance).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS
    fun isFingerprintSupported(): Boolean = BiometricManager.from(ProductAppApplication.instance).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS

    /**
     * Returns true when lastUpdateTime differs from firstInstallTime, meaning the installed
     * package has been updated at least once. Returns false if the package lookup fails.
     */
    fun isUpdatedVersion() =
        try {
            (ProductAppApplication.instance.packageManager.getPackageInfo(ProductAppApplication.instance.packageName, 0).firstInstallTime != ProductAppApplication.instance.packageManager.getPackageInfo(ProductAppApplication.instance.packageName, 0).lastUpdateTime)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            false
        }

    /**
     * The theme is read first because clear wipes every key. It is then written back, so dark mode
     * survives a reset while all other settings, including the fingerprint flags, return to their
     * defaults.
     */
    fun resetSettings() {
        val themeState = sharedPreferences.getBoolean("theme", false)

        sharedPreferences.edit().clear().apply()
        sharedPreferences.edit().putBoolean("theme", themeState).apply()
    }
    fun restoreFingerprintSettings() = sharedPreferences.edit().putBoolean("fingerprintSettings", isFingerprintEnabled()).apply()

    /**
     * Defaults to true, so the popup is shown until setSecurityPopupNotNeedToShow stores false.
     */
    fun securityPopupNeedToShow(): Boolean = sharedPreferences.getBoolean("security132", true)
    fun setLastAppVersion() = sharedPreferences.edit().putString("lastAppVersion", "1.26.2").apply()
    fun setSecurityPopupNeedToShow() {
        sharedPreferences.edit().putBoolean("security132", true).apply()
    }

    fun setSecurityPopupNotNeedToShow() {
        sharedPreferences.edit().putBoolean("security132", false).apply()
    }

    /**
     * A missing key is read as defaultValue, so with the default of false the first call stores
     * true.
     */
    fun switchBooleanPreference(key: String, defaultValue: Boolean = false) {
        val preferenceValue = sharedPreferences.getBoolean(key, defaultValue)
        sharedPreferences.edit().putBoolean(key, !preferenceValue).apply()
    }

    /**
     * Copies the effective settings flag, which already includes the biometric check, into the
     * fingerprint key.
     */
    fun updateFingerprintFromSettings() = sharedPreferences.edit().putBoolean("fingerprint", isFingerprintSettingsEnabled()).apply()
}
