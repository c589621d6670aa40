/*
 * Shows not-invested items in a RecyclerView, one row per item, and passes row taps to the
 * caller's listener. The adapter keeps the list it was given and changes it in place on update,
 * then rebinds every row; each view holder fills the year, amount, type and state labels from its
 * item.
 */
package it.melvaro.product.members.userlegacy

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import it.melvaro.product.alerts.notInvestedTypeCode
import it.melvaro.product.bean.application.NotInvestedItemApplicationBean
import it.melvaro.product.extensions.formatDate
import it.melvaro.product.extensions.formatQuarter
import it.melvaro.product.extensions.getStringResourceWithSuffix
import it.melvaro.product.extensions.operationTypeName
import it.melvaro.product.extensions.toPrice
import it.melvaro.product.state.DefaultPeriodState
import it.melvaro.product.state.Period
import it.melvaro.product.viewutils.inflate
import it.melvaro.product.R
import kotlinx.android.synthetic.main.notintended_item.view.*

class NotInvestedAdapter(
    private val items: MutableList<NotInvestedItemApplicationBean>,
    private val showType: Boolean,
    private val listener: (NotInvestedItemApplicationBean) -> Unit,
) : RecyclerView.Adapter<NotInvestedAdapter.NotInvestedViewHolder>() {

    override fun onBindViewHolder(holder: NotInvestedViewHolder, position: Int) =
        holder.bind(items[position], showType, listener)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        NotInvestedViewHolder(parent.inflate(R.layout.notintended_item))

    // Clears and refills the list passed to the constructor, so a caller holding that same list
    // sees the change; notifyDataSetChanged then redraws all rows without diffing.
    fun updateItems(notInvestedItemApplicationBeanList: List<NotInvestedItemApplicationBean>) {
        items.clear()
        items.addAll(notInvestedItemApplicationBeanList)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    class NotInvestedViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {

        fun bind(
            item: NotInvestedItemApplicationBean,
            showType: Boolean,
            listener: (NotInvestedItemApplicationBean) -> Unit,
        ) {
            itemView.apply {
                // The period is read from shared state at bind time, so rows already on screen
                // keep their old label until they are rebound; any period other than DAY shows the
                // quarter.
                notintended_item_year.text = when (DefaultPeriodState.period) {
                    Period.DAY -> item.dateCompetence?.formatDate()
                    else -> "${item.dateCompetence?.formatQuarter()} trimestre"
                }

                notintended_item_value.text = item.amount?.toPrice()

                notintended_item_type.text = item.notInvestedTypeCode(showType)?.operationTypeName()
                // The state text comes from a string resource whose name joins operation_state
                // with the item's state.
                notintended_item_state.text = "operation_state".getStringResourceWithSuffix(item.state)

                setOnClickListener {
                    listener(item)
                }
            }
        }
    }
}
