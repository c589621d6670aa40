/*
 * Names the two sides, left and right, a swipe can take.
 */
package it.melvaro.product.ui.basecomponent

enum class SwipeSide {
    LEFT,
    RIGHT
}
