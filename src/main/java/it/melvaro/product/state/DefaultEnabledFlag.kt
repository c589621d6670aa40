/*
 * Single shared EnabledFlag instance whose enabled flag keeps the default false.
 */
package it.melvaro.product.state

object DefaultEnabledFlag : EnabledFlag()
