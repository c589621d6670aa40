/*
 * Displays a list of operations in a RecyclerView, one operation_item row each. The adapter holds
 * the caller's list and fills each row through OperationViewHolder.bind, using the adapter-wide
 * flags and the click callback. updateOperations swaps the list contents and redraws every row.
 */
package it.melvaro.product.operations

import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import it.melvaro.product.ViewIds
import it.melvaro.product.bean.application.OperationItemApplicationBean
import it.melvaro.product.alerts.operationColor
import it.melvaro.product.alerts.operationImage
import it.melvaro.product.alerts.operationTypeCode
import it.melvaro.product.extensions.formatDate
import it.melvaro.product.extensions.operationTypeName
import it.melvaro.product.extensions.toPrice
import it.melvaro.product.viewutils.inflate
import it.melvaro.product.R
import org.jetbrains.anko.textColorResource
import java.math.BigDecimal

class OperationsAdapter(
    operationList: MutableList<OperationItemApplicationBean>,
    private val showArrows: Boolean,
    private val showDetailType: Boolean = true,
    private val listener: (OperationItemApplicationBean) -> Unit
) : RecyclerView.Adapter<OperationsAdapter.OperationViewHolder>() {

    /**
     * This is the caller's list itself, not a copy, so updateOperations also changes the list the
     * caller passed in.
     */
    private val operations = operationList

    override fun onBindViewHolder(holder: OperationViewHolder, position: Int) {

        holder.bind(operations[position], listener, showDetailType, showArrows)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OperationViewHolder {
        return OperationViewHolder(parent.inflate(R.layout.operation_item))
    }

    fun updateOperations(operationList: List<OperationItemApplicationBean>) {
        operations.clear()
        operations.addAll(operationList)
        // Reports that the whole data set changed, so every visible row is bound again.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return operations.size
    }

    class OperationViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {

        /**
         * Runs each time a holder is reused for a new position, so the row's views take values
         * from the current bean.
         */
        fun bind(
            operationItemApplicationBean: OperationItemApplicationBean,
            listener: (OperationItemApplicationBean) -> Unit,
            showDetailType: Boolean,
            showArrows: Boolean
        ) {

            itemView.findViewById<ImageView>(ViewIds.operation_item_image)
                .setImageResource(operationItemApplicationBean.operationImage())

            // SRC_IN keeps the drawable's shape and alpha but paints it fully in the operation's
            // color; the icon and its background get the same tint.
            itemView.findViewById<ImageView>(ViewIds.operation_item_image)
                .setColorFilter(ContextCompat.getColor(itemView.context, operationItemApplicationBean.operationColor()), PorterDuff.Mode.SRC_IN)

            itemView.findViewById<ImageView>(ViewIds.operation_item_image_background)
                .setColorFilter(ContextCompat.getColor(itemView.context, operationItemApplicationBean.operationColor()), PorterDuff.Mode.SRC_IN)

            // A null orderDate gives null text, which leaves the field empty.
            itemView.findViewById<TextView>(ViewIds.operation_item_date).text =
                operationItemApplicationBean.orderDate?.formatDate()


            itemView.findViewById<TextView>(ViewIds.operation_item_type).text =
                operationItemApplicationBean.operationTypeCode(showArrows)?.operationTypeName()

            val amountView = itemView.findViewById<TextView>(ViewIds.operation_item_amount)
            amountView.text =
                operationItemApplicationBean.netAmount?.toPrice(operationItemApplicationBean.currency)

            // The color depends on the sign: -12.50 is below zero and shows the error color, while
            // 0 or 3.00 shows the high-emphasis color. A null netAmount clears the text and leaves
            // the color unchanged.
            operationItemApplicationBean.netAmount?.let {
                if (it < BigDecimal(0)) {
                    amountView.textColorResource = R.color.text_error_color
                } else {
                    amountView.textColorResource = R.color.text_emphasis_high
                }
            }


            // showDetailType is fixed for the whole adapter, so every row either hides the arrow
            // or keeps its current visibility.
            if (!showDetailType) {

                itemView.findViewById<ImageView>(ViewIds.operation_item_arrow).visibility = View.GONE

            }

            // The listener is replaced on every bind, so a click reports the bean bound to the row
            // at that moment.
            itemView.setOnClickListener {
                listener(operationItemApplicationBean)
            }

        }

    }

}
