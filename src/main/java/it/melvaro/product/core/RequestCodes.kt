package it.melvaro.product.core

/**
 * Request codes of destinations, as NavigationDestinations assigns them.
 */
object RequestCodes {
    /** ADD_NOT_DEDUCTED (NavigationDestinations.requestCode1017). */
    const val addNotDeducted = 1017
}
