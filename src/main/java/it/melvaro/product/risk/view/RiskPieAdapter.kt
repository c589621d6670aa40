/*
 * Shows pie chart entries as rows, each with a colored circle, a label and a formatted percentage.
 * The adapter keeps the list it is given and changes that same list in updateEntries, then redraws
 * every row.
 */
package it.melvaro.product.risk.view

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.data.PieEntry
import it.melvaro.product.extensions.formatPercent
import it.melvaro.product.viewutils.inflate
import it.melvaro.product.ui.basecomponent.CustomPieCharts
import it.melvaro.product.R

class RiskPieAdapter(pieEntryList: MutableList<PieEntry>) : RecyclerView.Adapter<RiskPieAdapter.RiskViewHolder>() {

    /**
     * The same list instance the constructor received, not a copy, so updateEntries also changes
     * the caller's list.
     */
    private val pieEntries = pieEntryList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RiskViewHolder {
        return RiskViewHolder(
                parent.inflate(R.layout.risk_item)
        )
    }

    override fun onBindViewHolder(holder: RiskViewHolder, position: Int) {
        holder.bindEntry(pieEntries[position])
    }

    override fun getItemCount(): Int = pieEntries.size

    /**
     * Clears the list, adds the new entries, then calls notifyDataSetChanged, which rebinds every
     * visible row instead of animating single changes.
     */
    fun updateEntries(pieEntryList: List<PieEntry>) {
        this.pieEntries.clear()
        this.pieEntries.addAll(pieEntryList)
        notifyDataSetChanged()
    }

    class RiskViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bindEntry(pieEntry: PieEntry) {

            // The color is read only from ChartExtraData data. Without it, the circle keeps
            // whatever color filter this recycled holder had from an earlier row.
            val color = (pieEntry.data as? CustomPieCharts.ChartExtraData)?.color
            color?.let { itemView.findViewById<ImageView>(R.id.risk_item_circle).setColorFilter(it) }

            itemView.findViewById<TextView>(R.id.risk_item_label).text = pieEntry.label
            // The entry's float value is passed to formatPercent unchanged.
            itemView.findViewById<TextView>(R.id.risk_item_value).text = pieEntry.value.formatPercent()
        }
    }
}
