/*
 * Shows a list of division entries, one row each, with an optional colored dot, a label, a source
 * name and either a percentage or nothing. The adapter keeps the list it was given and rewrites
 * that same list in updateDivisions, then redraws every row. Each holder looks up its views again
 * and sets every one on each bind, so recycled rows carry no state over. The showColor flag is
 * fixed at construction and applies to all rows.
 */
package it.melvaro.product.investment

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.melvaro.product.ViewIds
import it.melvaro.product.alerts.getSourceTypeName
import it.melvaro.product.bean.application.basebean.DivisionPercentageBean
import it.melvaro.product.extensions.toPercentage
import it.melvaro.product.viewutils.inflate
import it.melvaro.product.R

class InvestmentAdapter(
    private val divisionEntryList: MutableList<DivisionPercentageBean>,
    private val showColor: Boolean = true
) : RecyclerView.Adapter<InvestmentAdapter.InvestmentViewHolder>() {

    override fun onBindViewHolder(holder: InvestmentViewHolder, position: Int) {
        holder.bind(divisionEntryList[position], showColor)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvestmentViewHolder {
        return InvestmentViewHolder(parent.inflate(R.layout.investment_item))
    }

    /**
     * Because the constructor's list is cleared and refilled in place, whoever created the adapter
     * with that list sees the new contents too.
     */
    fun updateDivisions(pieEntryList: List<DivisionPercentageBean>) {
        this.divisionEntryList.clear()
        this.divisionEntryList.addAll(pieEntryList)
        this.notifyDataSetChanged()

    }

    override fun getItemCount() = divisionEntryList.size

    class InvestmentViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(divisionPercentageBean: DivisionPercentageBean, showColor: Boolean) {
            val dotColor = divisionPercentageBean.color
            // The dot needs both a color on the entry and showColor set; with either missing it is
            // set to GONE, so a reused row does not keep an older color.
            if (dotColor != null && showColor) {
                itemView.findViewById<ImageView>(ViewIds.investment_item_circle).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(ViewIds.investment_item_circle).setColorFilter(dotColor)
            } else {
                itemView.findViewById<ImageView>(ViewIds.investment_item_circle).visibility = View.GONE
            }
            itemView.findViewById<TextView>(ViewIds.investment_item_label).text = divisionPercentageBean.division
            itemView.findViewById<TextView>(ViewIds.investment_item_source).text =
                divisionPercentageBean.getSourceTypeName()
            // Entries with no sources show their percentage, and a null percentage gives null
            // text; entries with sources hide the value view instead.
            if (divisionPercentageBean.sourceList.isNullOrEmpty()) {
                itemView.findViewById<TextView>(ViewIds.investment_item_value).visibility = View.VISIBLE
                itemView.findViewById<TextView>(ViewIds.investment_item_value).text =
                    divisionPercentageBean.divisionPercentage?.toPercentage()

            } else {
                itemView.findViewById<TextView>(ViewIds.investment_item_source).text =
                    divisionPercentageBean.getSourceTypeName()
                itemView.findViewById<TextView>(ViewIds.investment_item_value).visibility = View.GONE
            }
        }
    }

}
