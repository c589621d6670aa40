/*
 * Backs an autocomplete field: allItems holds the full item set, and the adapter's own list holds
 * only what is currently shown. The Filter keeps items whose stringToEquals text contains the
 * typed constraint, ignoring case, and publishResults copies those matches into the shown list.
 * getView writes stringToShow text into each row, and replaceItems swaps the full set.
 */
package it.melvaro.product.ui.autocomplete

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import it.melvaro.product.viewutils.inflate

class FilterArrayAdapter<T>(myContext:Context,
                                 private val layoutId:Int,
                                 private val textViewId:Int,
                                 items:List<T>,
                                 val stringToEquals:(T)->String,
                                 private val stringToShow:(T)->String = { stringToEquals(it) })
    : ArrayAdapter<T>(myContext,layoutId,textViewId,items.toMutableList()){
    private val allItems = ArrayList<T>()

    private var filter: Filter = object:Filter() {
    override fun convertResultToString(resultValue: Any): CharSequence {
        return stringToEquals(resultValue as T)
    }

    override fun performFiltering(constraint: CharSequence?): FilterResults {

        val result = FilterResults()
        // A new list for each pass, so a pass running while an earlier result is published
        // leaves that result alone.
        val filteredItems = ArrayList<T>()

        // A null constraint returns an empty result, which publishResults then ignores.
        if (constraint != null) {

            for (item in allItems) {
                // Case-insensitive substring match, so constraint "an" keeps an item whose text is
                // "Banana".
                if (stringToEquals(item).contains(constraint.toString(),true)) {
                    filteredItems.add(item)
                }
            }

        }
        result.values = filteredItems
        result.count = filteredItems.size
        return result
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        if (results != null) {
            val filteredList = results.values as ArrayList<T>
            // An empty result leaves the currently shown items untouched
            if (results.count > 0) {
                clear()
                addAll(filteredList)
                notifyDataSetChanged()
            }
        }
    }
}

    init {
        // allItems keeps the full set while the shown list, the adapter's own copy of items, is
        // cleared and refilled by publishResults.
        allItems.addAll(items)
    }
override fun getFilter() = filter
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is reused as is, and a new one is inflated only when none is given.
        val view = convertView ?: parent.inflate(layoutId)
        val item = getItem(position) as T
        view.findViewById<TextView>(textViewId).setText(this.stringToShow(item))
        return view
    }


    fun resetItems(){
        super.clear()
        allItems.clear()
        notifyDataSetChanged()
    }
    // Only allItems is refilled, so the shown list stays empty until the next filter pass
    // publishes matches.
    fun replaceItems(collection:Collection<T>){
        resetItems()
        allItems.addAll(collection)
        notifyDataSetChanged()
    }
}
