/*
 * Maps row kinds to RecyclerView view types: title is 1, child is 0.
 */
package it.melvaro.product.members.profileedit

enum class ItemType constructor(private val viewType: Int) {
    TITLE(1),
    CHILD(0);

    fun toViewType(): Int {
        return viewType
    }
}
