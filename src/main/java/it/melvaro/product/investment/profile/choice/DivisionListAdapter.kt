/*
 * Shows each division as a row with an optional colored marker, a name, a source label and a
 * NumberButton stepper. The adapter passes the two callbacks to each holder. bind first blanks the
 * button's listeners, then loads the step, current value and bounds, and only then attaches
 * listeners that write the value back into the division and pass it on. Divisions are changed in
 * place, so the caller sees each edit through the same list objects it supplied.
 */
package it.melvaro.product.investment.profile.choice

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.melvaro.product.ViewIds
import it.melvaro.product.bean.application.DivisionList
import it.melvaro.product.alerts.getSourceTypeName
import it.melvaro.product.viewutils.inflate
import it.melvaro.product.ui.basecomponent.NumberButton
import it.melvaro.product.R
import java.math.BigDecimal

class DivisionListAdapter(
        private val divisionEntryList: List<DivisionList>,
        private val onValueChange: (BigDecimal) -> Unit,
        private val onNumberButtonUp: () -> Unit
) : RecyclerView.Adapter<DivisionListAdapter.DivisionViewHolder>() {

	override fun onBindViewHolder(holder: DivisionViewHolder, position: Int) {
		holder.bind(divisionEntryList[position], onValueChange, onNumberButtonUp)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DivisionViewHolder =
			DivisionViewHolder(parent.inflate(R.layout.choice_item))

	override fun getItemCount(): Int {
		return divisionEntryList.size
	}

	class DivisionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

		fun bind(division: DivisionList, onValueChange: (BigDecimal) -> Unit, onNumberButtonUp: () -> Unit) {

			// A null color hides the circle with GONE, so a recycled row that last showed a
			// colored division does not keep a stale marker.
			division.color?.let {
				itemView.findViewById<ImageView>(ViewIds.choice_item_circle).visibility = View.VISIBLE
				itemView.findViewById<ImageView>(ViewIds.choice_item_circle).setColorFilter(it)
			} ?: run {
				itemView.findViewById<ImageView>(ViewIds.choice_item_circle).visibility = View.GONE
			}

			itemView.findViewById<TextView>(ViewIds.choice_item_label).text = division.divisionName
			itemView.findViewById<TextView>(ViewIds.choice_item_source).text = division.getSourceTypeName()

			// Clear the listeners before the initial values are set
			itemView.findViewById<NumberButton>(ViewIds.choice_item_value).onValueChange = {
			}

			itemView.findViewById<NumberButton>(ViewIds.choice_item_value).onButtonUp = {
			}

			// The division's own BigDecimal step is used, so a step like 0.1 arrives as exactly 0.1
			// rather than its nearest binary value.
			itemView.findViewById<NumberButton>(ViewIds.choice_item_value).step = division.step
			// A null percentage is shown as zero, but the division keeps null until the user
			// changes the value.
			itemView.findViewById<NumberButton>(ViewIds.choice_item_value).currentValue = (division.divisionPercentage
					?: BigDecimal.ZERO)
			itemView.findViewById<NumberButton>(ViewIds.choice_item_value).minNumber = (division.minValue)
			itemView.findViewById<NumberButton>(ViewIds.choice_item_value).maxNumber = (division.maxValue)

			// The new value is stored on the shared division before the callback runs, so a caller
			// that recomputes totals from the list reads the edited value.
			itemView.findViewById<NumberButton>(ViewIds.choice_item_value).onValueChange = { newValue ->
				division.divisionPercentage = newValue

				onValueChange(newValue)
			}

			itemView.findViewById<NumberButton>(ViewIds.choice_item_value).onButtonUp = {
				onNumberButtonUp()
			}


		}


	}
}
