/*
 * Single shared ActiveFlag instance, so its active flag keeps the default true.
 */
package it.melvaro.product.state

object DefaultActiveFlag : ActiveFlag()
