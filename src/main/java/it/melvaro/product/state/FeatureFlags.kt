package it.melvaro.product.state

open class FeatureFlags(
        val flagA: Boolean = true,
        val flagB: Boolean = false,
        val flagC: Boolean = false,
        val flagD: Boolean = false,
        val flagE: Boolean = true,
        val flagF: Boolean = true,
        val flagG: Boolean = true,
        val flagH: Boolean = true,
        val flagI: Boolean  = true,
        val flagJ: Boolean = false,
)
