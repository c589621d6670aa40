package it.melvaro.product.helpers

import it.melvaro.product.state.EnabledFlag

/**
 * Whether the fingerprint preferences are offered at all: on, so the stored fingerprint settings
 * and the device's biometric state decide.
 */
object PreferenceManager : EnabledFlag(true)
