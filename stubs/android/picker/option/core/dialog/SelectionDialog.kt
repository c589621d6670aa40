// Stand-in for the option picker (picker.option.core): a dialog listing the added items, each drawn with the given
// item layout; the chosen one goes to the parent fragment's or activity's OptionSelectListener with the dialog's tag.
package picker.option.core.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import picker.option.core.SelectionItem
import picker.option.core.SelectionResult

class SelectionDialog : DialogFragment() {
    private val args: Bundle get() = arguments ?: Bundle().also { arguments = it }

    fun setTitle(title: String) = args.putString(KEY_TITLE, title)

    fun setLayout(layoutRes: Int) = args.putInt(KEY_LAYOUT, layoutRes)

    fun addItem(item: SelectionItem) {
        args.putIntArray(KEY_IDS, (args.getIntArray(KEY_IDS) ?: IntArray(0)) + item.id)
        args.putStringArray(KEY_TITLES, (args.getStringArray(KEY_TITLES) ?: arrayOf()) + item.title)
        args.putIntArray(KEY_ICONS, (args.getIntArray(KEY_ICONS) ?: IntArray(0)) + (item.icon ?: 0))
    }

    val items: List<SelectionItem>
        get() {
            val ids = args.getIntArray(KEY_IDS) ?: IntArray(0)
            val titles = args.getStringArray(KEY_TITLES) ?: arrayOf()
            val icons = args.getIntArray(KEY_ICONS) ?: IntArray(0)
            return ids.indices.map { SelectionItem(ids[it], titles[it], icons[it].takeIf { icon -> icon != 0 }) }
        }

    /** Reports the item to the listener (parent fragment first, then activity) and closes the dialog. */
    fun select(item: SelectionItem) {
        val listener = parentFragment as? OptionSelectListener ?: activity as? OptionSelectListener
        listener?.onOptionSelected(tag, SelectionResult(item.id, item.title))
        dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val list = items
        val layout = args.getInt(KEY_LAYOUT, android.R.layout.simple_list_item_1)
        val adapter = object : BaseAdapter() {
            override fun getCount() = list.size
            override fun getItem(position: Int) = list[position]
            override fun getItemId(position: Int) = list[position].id.toLong()
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = convertView ?: layoutInflater.inflate(layout, parent, false)
                firstOf(view, TextView::class.java)?.text = list[position].title
                list[position].icon?.let { firstOf(view, ImageView::class.java)?.setImageResource(it) }
                return view
            }
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString(KEY_TITLE))
            .setAdapter(adapter) { _, which -> select(list[which]) }
            .create()
    }

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_LAYOUT = "layout"
        private const val KEY_IDS = "ids"
        private const val KEY_TITLES = "titles"
        private const val KEY_ICONS = "icons"

        internal fun <T : View> firstOf(view: View, type: Class<T>): T? {
            if (type.isInstance(view)) return type.cast(view)
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) firstOf(view.getChildAt(i), type)?.let { return it }
            }
            return null
        }
    }
}
