/*
 * Lists the divisions of one profile in a RecyclerView, one row per division, after
 * removeEmptyDivisions has run on the given list. Rows without sources show the division name with
 * a whole-number percentage. Rows with sources show a two-part label built from the source type
 * name and division name, and hide the percentage.
 */
package it.melvaro.product.investment.summary

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import it.melvaro.product.ViewIds
import it.melvaro.product.bean.application.DivisionList
import it.melvaro.product.alerts.getSourceTypeName
import it.melvaro.product.alerts.removeEmptyDivisions
import it.melvaro.product.viewutils.inflate
import it.melvaro.product.R
import java.math.BigDecimal
import java.math.RoundingMode

class DivisionSummaryAdapter(divisionList: MutableList<DivisionList>) : androidx.recyclerview.widget.RecyclerView.Adapter<DivisionSummaryAdapter.DivisionViewHolder>() {

    /**
     * Holds the same list object the constructor received, not a copy. Any in-place change
     * removeEmptyDivisions makes in init is therefore what the adapter counts and binds, and the
     * caller's list sees it too.
     */
    private val divisions: List<DivisionList> = divisionList

    init {
        removeEmptyDivisions(divisionList)
    }

    override fun onBindViewHolder(holder: DivisionViewHolder, index: Int) {
        holder.bindDivision(divisions[index])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DivisionViewHolder {
        return DivisionViewHolder(parent.inflate(R.layout.summary_investment_item))
    }

    override fun getItemCount(): Int {
        return divisions.size
    }

    class DivisionViewHolder(view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {

        /**
         * Both branches set the value view's visibility explicitly because holders are reused
         * across rows of either kind.
         */
        fun bindDivision(division: DivisionList) {
            if (division.sourceList.isNullOrEmpty()) {
                this.itemView.findViewById<TextView>(ViewIds.summary_investment_item_label).text = division.divisionName
                this.itemView.findViewById<TextView>(ViewIds.summary_investment_item_value).visibility = View.VISIBLE
                // The stored fraction is scaled to percent and rounded half-up to a whole number:
                // 0.125 gives 12.5, shown as 13, and 0.124 shows as 12; a null percentage shows 0.
                this.itemView.findViewById<TextView>(ViewIds.summary_investment_item_value).text =
                    this.itemView.context.getString(R.string.placeholder_percentage, division
                        .divisionPercentage?.multiply(
                            BigDecimal(100)
                        )
                        ?.setScale(0, RoundingMode.HALF_UP)?.toInt() ?: 0)
            } else {
                this.itemView.findViewById<TextView>(ViewIds.summary_investment_item_label).text =
                    this.itemView.context.getString(
                        R.string.placeholder_new_line,
                        division.getSourceTypeName(),
                        division.divisionName
                    )
                this.itemView.findViewById<TextView>(ViewIds.summary_investment_item_value).visibility = View.GONE
            }
        }
    }
}
