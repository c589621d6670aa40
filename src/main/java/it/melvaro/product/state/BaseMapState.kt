/*
 * Four constructor flags (C and D default true), plus fixed false flags and an empty map.
 */
package it.melvaro.product.state

open class BaseMapState(val flagA: Boolean = false, val flagB: Boolean = false, val flagC: Boolean = true, val flagD: Boolean = true) {
  val flagE: Boolean = false
  val flagF: Boolean = false
  val defaults: Map<Int, Boolean> = emptyMap()
  val flagH: Boolean = false
}
