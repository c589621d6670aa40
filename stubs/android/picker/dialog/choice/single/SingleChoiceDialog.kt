// Stand-in for the choice picker (picker.dialog.choice): a dialog listing the added options (and the items of an
// added menu), each drawn with the item layout; the chosen one goes to the parent fragment's or activity's
// OnOptionSelectedListener with the dialog's tag.
package picker.dialog.choice.single

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.MenuBuilder
import androidx.fragment.app.DialogFragment
import picker.dialog.choice.ChoiceItem
import picker.dialog.choice.ChoiceOption

class SingleChoiceDialog : DialogFragment() {
    private val args: Bundle get() = arguments ?: Bundle().also { arguments = it }

    fun setTitle(title: String) = args.putString(KEY_TITLE, title)

    fun setItemLayout(layoutRes: Int) = args.putInt(KEY_LAYOUT, layoutRes)

    fun addOption(option: ChoiceOption) {
        args.putIntArray(KEY_IDS, (args.getIntArray(KEY_IDS) ?: IntArray(0)) + option.id)
        args.putStringArray(KEY_TITLES, (args.getStringArray(KEY_TITLES) ?: arrayOf()) + option.title)
        args.putIntArray(KEY_ICONS, (args.getIntArray(KEY_ICONS) ?: IntArray(0)) + (option.icon ?: 0))
    }

    /** Adds the items of a menu resource as options (read when the dialog is built). */
    fun addOptions(menuRes: Int) = args.putInt(KEY_MENU, menuRes)

    @SuppressLint("RestrictedApi")
    fun options(): List<ChoiceOption> {
        val ids = args.getIntArray(KEY_IDS) ?: IntArray(0)
        val titles = args.getStringArray(KEY_TITLES) ?: arrayOf()
        val icons = args.getIntArray(KEY_ICONS) ?: IntArray(0)
        val options = ids.indices.map { ChoiceItem(ids[it], titles[it], icons[it].takeIf { icon -> icon != 0 }) }
        val menuRes = args.getInt(KEY_MENU)
        if (menuRes == 0) return options
        val menu = MenuBuilder(requireContext())
        MenuInflater(requireContext()).inflate(menuRes, menu)
        return options + (0 until menu.size()).map { menu.getItem(it) }.filter { it.isVisible }
            .map { ChoiceItem(it.itemId, it.title.toString(), null) }
    }

    /** Reports the option to the listener (parent fragment first, then activity) and closes the dialog. */
    fun select(option: ChoiceOption) {
        val listener = parentFragment as? OnOptionSelectedListener ?: activity as? OnOptionSelectedListener
        listener?.onOptionSelected(tag, option)
        dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val list = options()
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
        private const val KEY_MENU = "menu"
        private const val KEY_IDS = "ids"
        private const val KEY_TITLES = "titles"
        private const val KEY_ICONS = "icons"

        private fun <T : View> firstOf(view: View, type: Class<T>): T? {
            if (type.isInstance(view)) return type.cast(view)
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) firstOf(view.getChildAt(i), type)?.let { return it }
            }
            return null
        }
    }
}
