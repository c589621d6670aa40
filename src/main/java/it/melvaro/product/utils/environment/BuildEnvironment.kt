package it.melvaro.product.utils.environment

import it.melvaro.product.BuildConfig

/**
 * The server environment a build flavor targets: production or the test (collaudo) one.
 */
enum class BuildEnvironment(val key: String) {
    PRODUCTION("production"),
    COLLAUDO("collaudo");

    companion object {
        /**
         * The environment named by this build's flavor, or null when the flavor names none.
         */
        fun current(): BuildEnvironment? = values().firstOrNull { it.key == BuildConfig.FLAVOR }
    }
}
