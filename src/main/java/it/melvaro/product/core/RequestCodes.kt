package it.melvaro.product.core

/**
 * Request codes of destinations, as NavigationDestinations assigns them.
 */
object RequestCodes {
    /** ADD_NOT_DEDUCTED (NavigationDestinations.addNotDeductedRequestCode). */
    const val addNotDeducted = 1017
}
