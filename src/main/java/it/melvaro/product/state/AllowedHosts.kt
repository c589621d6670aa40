/*
 * Shared BaseHosts instance fixed to a list of two host names.
 */
package it.melvaro.product.state

object AllowedHosts : BaseHosts(listOf("www.site-one.example", "portal1-f.site-two.example"))
