/*
 * Open base holding a read-only host list, empty unless a subclass passes one.
 */
package it.melvaro.product.state

open class BaseHosts(val hosts: List<String> = emptyList())
