/*
 * Shows the divisions of one investment profile as RecyclerView rows, each with a colour marker, a
 * name and either a rounded percentage or a source type label. The adapter holds its own list and
 * runs it through removeEmptyDivisions both at construction and in updateDivisions, so every
 * refresh goes through the same filter. One selected flag is shared by all rows and decides
 * whether the markers are shown and tinted.
 */
package it.melvaro.product.investment.lifecycle

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.melvaro.product.ViewIds
import it.melvaro.product.alerts.getSourceTypeName
import it.melvaro.product.alerts.removeEmptyDivisions
import it.melvaro.product.bean.application.DivisionList
import it.melvaro.product.viewutils.inflate2
import it.melvaro.product.R
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Both init and updateDivisions change the divisions list in place. InvestmentProfileAdapter
 * passes in a copy made with toMutableList.
 */
class InvestmentDivisionAdapter(private val divisions: MutableList<DivisionList>, private var selected: Boolean)
    : RecyclerView.Adapter<InvestmentDivisionAdapter.DivisionViewHolder>() {

    init {
        divisions.removeEmptyDivisions()
    }

    override fun onBindViewHolder(holder: DivisionViewHolder, position: Int) {
        val division = divisions[position]
        holder.bind(division, selected)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewTypeValue : Int): DivisionViewHolder {
        val view = parent.inflate2(R.layout.radio_investment_item)
        return DivisionViewHolder(view)
    }

    override fun getItemCount() = divisions.size

    class DivisionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

        fun bind(division: DivisionList, selected: Boolean) {

            // When color is null neither branch runs, so the marker keeps whatever visibility and
            // tint the reused view last had.
            division.color?.let {
                val color = it.toInt()
                if(!selected){
                    // INVISIBLE rather than GONE keeps the marker's space in the layout.
                    itemView.findViewById<ImageView>(ViewIds.lifecycle_investment_item_circle).visibility = View.INVISIBLE
                }
                else{
                    itemView.findViewById<ImageView>(ViewIds.lifecycle_investment_item_circle).visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(ViewIds.lifecycle_investment_item_circle).setColorFilter(color)
                }
            }

            // Both branches set the visibility of the value view and the bold label, because a
            // reused holder may still carry the other branch's state.
            if (division.sourceList.isNullOrEmpty()){
                itemView.findViewById<TextView>(ViewIds.lifecycle_investment_item_label).text = division.divisionName
                // The fraction is scaled to a whole percent with half-up rounding. For example,
                // 0.255 becomes 25.5 and then 26. A null percentage shows as 0.
                val value: Int = division.divisionPercentage?.multiply(BigDecimal(100))?.setScale(0, RoundingMode.HALF_UP)?.toInt() ?: 0
                itemView.findViewById<TextView>(ViewIds.lifecycle_investment_item_value).text = itemView.context.getString(R.string.placeholder_percentage, value)
                itemView.findViewById<TextView>(ViewIds.lifecycle_investment_item_value).visibility = View.VISIBLE
                itemView.findViewById<TextView>(ViewIds.lifecycle_investment_item_label_bold).visibility = View.GONE
            }
            else {
                itemView.findViewById<TextView>(ViewIds.lifecycle_investment_item_label_bold).visibility = View.VISIBLE
                itemView.findViewById<TextView>(ViewIds.lifecycle_investment_item_value).visibility = View.GONE
                itemView.findViewById<TextView>(ViewIds.lifecycle_investment_item_label_bold).text = division.divisionName
                // Rows that have sources show the name in bold and the source type name in the
                // plain label instead of a percentage.
                itemView.findViewById<TextView>(ViewIds.lifecycle_investment_item_label).text = division.getSourceTypeName()

            }
        }
    }

    /**
     * Replaces the content in place, reapplies the filter and the shared selected flag, then
     * redraws every row. It is called when a profile row holder is rebound to other data.
     */
    fun updateDivisions(divisionList: List<DivisionList>, forceSelected: Boolean) {
        divisions.clear()
        divisions.addAll(divisionList)
        divisions.removeEmptyDivisions()
        selected = forceSelected
        notifyDataSetChanged()
    }
}
