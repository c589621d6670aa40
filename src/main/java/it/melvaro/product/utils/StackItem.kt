/*
 * Serializable pair of a navigation screen key and a mutable position.
 */
package it.melvaro.product.utils

import it.melvaro.product.core.NavigationDestinations

import java.io.Serializable

data class StackItem(val navigationItem: NavigationDestinations.ScreenKey, var position: Int = 0) : Serializable
