package it.melvaro.product.division

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import it.melvaro.product.ViewIds
import it.melvaro.product.bean.application.basebean.DivisionBean
import it.melvaro.product.bean.db.basebean.DivisionBean.Companion.POSITION_TYPE
import it.melvaro.product.alerts.getDivisionNameByPositionType
import it.melvaro.product.extensions.toNumberString
import it.melvaro.product.extensions.toPrice
import it.melvaro.product.viewutils.inflate2
import it.melvaro.product.utils.ChartColors
import it.melvaro.product.R
import java.math.BigDecimal

/**
 * One row per division plus a final total row, so an empty list still shows the total. The list is
 * the caller's mutable list and is refilled in place by updateDivisions.
 */
class DivisionAdapter(private val context : Context, private val divisionBeanList : MutableList<DivisionBean>,
                      private var positionAmount : BigDecimal, private var colorDivisionMap : Map<String, Int>) : RecyclerView.Adapter<DivisionAdapter.DivisionViewHolder>() {

    class DivisionViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * A non-null positionAmount marks the total row, where divisionBean is null. Otherwise the
         * row shows one division with its nested detail list.
         */
        fun bind(context: Context, divisionBean: DivisionBean?, positionAmount : BigDecimal?, position: Int, customColor: Int?) {
            if(positionAmount != null) {
                view.findViewById<TextView>(ViewIds.position_total_item_value).text = positionAmount.toPrice()
                view.findViewById<View>(ViewIds.position_total_item_divider).visibility = View.VISIBLE
            } else {
                val colors = ChartColors.getColors(context)
                // A color mapped to the division code wins over the palette. The palette cycles by
                // position: with 5 colors, position 7 uses colors[2].
                view.findViewById<ImageView>(ViewIds.division_item_circle).setColorFilter(customColor ?: colors[position % colors.size])
                view.findViewById<TextView>(ViewIds.division_item_name).text = context.getString(R.string.placeholder_division_equivalent, divisionBean?.getDivisionNameByPositionType())
                view.findViewById<TextView>(ViewIds.division_item_amount).text = divisionBean?.positionAmount?.toPrice()

                val detailList: MutableList<DivisionDetailAdapter.DivisionDetailItem> = ArrayList()

                // Guaranteed and consolidated rows appear only when the amount exists. They also
                // carry a title and description for the info dialog.
                divisionBean?.guaranteedAmount?.let {
                    detailList.add(
                        DivisionDetailAdapter.DivisionDetailItem(
                            R.string.operation_detail_guaranteed_value,
                            it.toPrice(),
                            context.getString(R.string.division_guaranteed_title),
                            context.getString(R.string.division_guaranteed_description)
                        )
                    )
                }

                divisionBean?.consolidatedAmount?.let {
                    detailList.add(
                        DivisionDetailAdapter.DivisionDetailItem(
                            R.string.operation_detail_consolidated_value,
                            it.toPrice(),
                            context.getString(R.string.division_consolidated_title),
                            context.getString(R.string.division_consolidated_description)
                        )
                    )
                }

                // Quote and share rows are always added, even when their value is null. The quote
                // always shows 3 decimals.
                detailList.add(
                    DivisionDetailAdapter.DivisionDetailItem(
                        R.string.position_division_item_equity_value,
                        divisionBean?.quoteValue?.toPrice(decimals = 3, forceDecimals = true)
                    )
                )
                detailList.add(
                    DivisionDetailAdapter.DivisionDetailItem(
                        if(divisionBean?.positionType == POSITION_TYPE.RITA.type) R.string.operation_rita_detail_equity_amount else R.string.operation_detail_equity_amount,
                        divisionBean?.numberOfShares?.toNumberString(3, true)
                    )
                )
                // A recycled holder keeps its nested adapter, so the adapter is built once and
                // later binds only swap its items.
                if(view.findViewById<RecyclerView>(ViewIds.division_item_detail_list).adapter == null) {
                    // The inner list must not scroll separately from the outer one.
                    view.findViewById<RecyclerView>(ViewIds.division_item_detail_list).isNestedScrollingEnabled = false
                    view.findViewById<RecyclerView>(ViewIds.division_item_detail_list).adapter = DivisionDetailAdapter(context, detailList)
                    view.findViewById<RecyclerView>(ViewIds.division_item_detail_list).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                } else {
                    (view.findViewById<RecyclerView>(ViewIds.division_item_detail_list).adapter as? DivisionDetailAdapter)?.updateItems(detailList)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DivisionViewHolder {
        // viewType is the layout resource id from getItemViewType, inflated as is.
        return DivisionViewHolder(parent.inflate2(viewType))
    }

    // The last row shows the total of the position
    override fun getItemViewType(position: Int): Int {
        // The last index is the total row; with no divisions, index 0 is the total row.
        return if(position == itemCount - 1) R.layout.division_total_item else R.layout.division_item
    }

    override fun getItemCount(): Int {
        // One extra slot for the total row.
        return divisionBeanList.size + 1
    }

    override fun onBindViewHolder(holder: DivisionViewHolder, position: Int) {
        // getOrNull yields null at the total index. The total amount is passed only there, and the
        // color lookup falls back to the "" key.
        holder.bind(
            context,
            divisionBeanList.getOrNull(position),
            if(position == itemCount - 1) positionAmount else null, position,
            colorDivisionMap[divisionBeanList.getOrNull(position)?.divisionCode ?: ""]
        )
    }

    /**
     * The existing list is cleared and refilled in place, then every row is rebound, the total
     * included.
     */
    fun updateDivisions(divisionBeanList: List<DivisionBean>, positionAmount: BigDecimal) {
        this.divisionBeanList.clear()
        this.divisionBeanList.addAll(divisionBeanList)
        this.positionAmount = positionAmount
        notifyDataSetChanged()
    }

}
