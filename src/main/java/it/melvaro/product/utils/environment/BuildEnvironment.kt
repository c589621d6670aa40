package it.melvaro.product.utils.environment

import it.melvaro.product.BuildConfig

/**
 * The server environment the build was made for.
 */
object BuildEnvironment {

    /**
     * The build flavor naming the environment, or null when the build names none.
     */
    fun current(): String? = BuildConfig.FLAVOR.takeIf { it.isNotEmpty() }
}
