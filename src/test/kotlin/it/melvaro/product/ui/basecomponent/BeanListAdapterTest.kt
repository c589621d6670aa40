/*
 * Builds a minimal BeanListAdapter over a list of named beans and checks removeItem and addItem
 * against the caller's list and the two callbacks. The adapter edits the list it was given in
 * place, and both callbacks get that same list object, the item and its index. The log shows both
 * callbacks seeing the list without the item, so the restored callback runs before the item is put
 * back.
 */
package it.melvaro.product.ui.basecomponent

import android.view.ViewGroup
import it.melvaro.product.bean.application.basebean.ApplicationBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class BeanListAdapterTest {

    /**
     * A data class, so list equality compares beans by name.
     */
    private data class Bean(val name: String) : ApplicationBean

    private class Adapter(
        list: MutableList<Bean>,
        removed: (List<Bean>, Bean, Int) -> Unit,
        restored: (List<Bean>, Bean, Int) -> Unit
    ) : BeanListAdapter<BeanListAdapter.ItemViewHolder, Bean>(list, removed, restored, {}) {
        override fun titleAt(itemIndex: Int) = items[itemIndex].name
        // Never called, since the test does not attach the adapter to a RecyclerView.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder = throw UnsupportedOperationException()
        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) = Unit
        override fun getItemCount() = items.size
    }

    @Test
    fun callbacksSeeTheCallersListWithoutTheItemOnRemoveAndOnRestore() {
        val a = Bean("a"); val b = Bean("b"); val c = Bean("c")
        val list = mutableListOf(a, b, c)
        val seen = mutableListOf<String>()
        val adapter = Adapter(list,
            { l, item, pos -> assertSame(list, l); seen += "removed ${item.name}@$pos ${l.map { it.name }}" },
            { l, item, pos -> assertSame(list, l); seen += "restored ${item.name}@$pos ${l.map { it.name }}" })

        adapter.removeItem(1, b)
        assertEquals(listOf(a, c), list)
        adapter.addItem(1, b)
        assertEquals(listOf(a, b, c), list)
        // Both entries show [a, c]: the restored callback sees the list before b is put back at
        // index 1.
        assertEquals(listOf("removed b@1 [a, c]", "restored b@1 [a, c]"), seen)
    }
}
