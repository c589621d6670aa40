/*
 * Binds a list of movements to rows that show a colored marker, the division name, the equity
 * amount and value, the investment value and the equity date. The adapter passes each movement to
 * its view holder together with the shared currency and the row position. The holder uses the
 * position to pick a shade from a palette that is loaded once and shared by all holders. As a
 * result, marker colors follow the order of the list, not the movement data.
 */
package it.melvaro.product.operation.division

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.melvaro.product.ViewIds
import it.melvaro.product.bean.application.basebean.MovementBean
import it.melvaro.product.extensions.formatDate
import it.melvaro.product.extensions.toNumberString
import it.melvaro.product.extensions.toPrice
import it.melvaro.product.viewutils.inflate
import it.melvaro.product.utils.ChartColors
import it.melvaro.product.R

class DivisionAdapter(private val movementList: List<MovementBean>, private val currency: String?) :
        RecyclerView.Adapter<DivisionAdapter.DivisionViewHolder>() {

    override fun onBindViewHolder(holder: DivisionViewHolder, position: Int) {
        // The position is passed so that a row's marker color depends on its index.
        holder.bind(movementList[position], currency, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DivisionViewHolder {
        val view = parent.inflate(R.layout.operation_item_division_item)
        return DivisionViewHolder(view)
    }

    override fun getItemCount(): Int {
        return movementList.size
    }

    class DivisionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        companion object {
            /**
             * Held in the companion object, so the palette is fetched once when the class is first
             * used.
             */
            private val colors = ChartColors.getColors()
        }

        fun bind(movement: MovementBean, currency: String?, position: Int) {
            // Views are looked up on every bind because the holder keeps no view references.
            itemView.findViewById<ImageView>(ViewIds.operation_division_item_circle)
                    .setColorFilter(ChartColors.getShadedColor(colors, position))

            itemView.findViewById<TextView>(ViewIds.operation_division_item_value)
                    .apply {
                        text = movement.divisionName
                    }

            itemView.findViewById<TextView>(ViewIds.operation_division_item_equity_amount_value)
                    .apply {
                        // Nullable fields use ?., so a missing value sets the text to null and
                        // leaves the field empty instead of throwing.
                        text = movement.equity?.toNumberString(3, true)
                    }
            itemView.findViewById<TextView>(ViewIds.operation_division_item_equity_value)
                    .apply {
                        text = movement.equityValue?.toPrice(currency, 3, true)
                    }
            itemView.findViewById<TextView>(ViewIds.operation_division_item_investment_value)
                    .apply {
                        // The investment value uses toPrice's default arguments, unlike the equity
                        // value above.
                        text = movement.investmentValue?.toPrice(currency)
                    }
            itemView.findViewById<TextView>(ViewIds.operation_division_item_equity_date_value)
                    .apply {
                        text = movement.equityValueDate?.formatDate()
                    }
        }

    }
}
