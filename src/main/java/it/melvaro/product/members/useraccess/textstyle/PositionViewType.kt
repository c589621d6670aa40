/*
 * Row kinds PositionAdapter uses to pick a layout and binding.
 */
package it.melvaro.product.members.useraccess.textstyle

enum class PositionViewType {
    TITLE, NORMAL, DOT
}
