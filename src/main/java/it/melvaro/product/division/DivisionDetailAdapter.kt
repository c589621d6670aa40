/*
 * Draws label/value detail rows inside a division row. Each row can show an info icon that opens a
 * dialog with a title and a description. DivisionAdapter builds the items and then either creates
 * this adapter once or pushes new items through updateItems. DivisionDetailItem compares by value
 * over all four fields.
 */
package it.melvaro.product.division

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import it.melvaro.product.ViewIds
import it.melvaro.product.viewutils.inflate2
import it.melvaro.product.utils.showInfoDialog
import it.melvaro.product.R

class DivisionDetailAdapter(private val context : Context, private val divisionBeanList : MutableList<DivisionDetailItem>) : RecyclerView.Adapter<DivisionDetailAdapter.DivisionDetailViewHolder>() {

    /**
     * label is a string resource id; value is already formatted text; the two info fields are
     * optional and default to null.
     */
    class DivisionDetailItem(val label : Int, val value : String?, val infoTitle : String? = null, val infoString : String? = null) {
        /**
         * Equality covers all four fields, so two items built from the same amounts and texts
         * compare equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DivisionDetailItem) return false

            if (label != other.label) return false
            if (value != other.value) return false
            if (infoTitle != other.infoTitle) return false
            return infoString == other.infoString
        }

        override fun hashCode(): Int {
            var result = label
            // Each field is folded in with the usual 31 multiplier, and null fields contribute 0,
            // matching equals.
            result = 31 * result + (value?.hashCode() ?: 0)
            result = 31 * result + (infoTitle?.hashCode() ?: 0)
            result = 31 * result + (infoString?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "DivisionDetailItem(label=$label, value=$value, infoTitle=$infoTitle, infoString=$infoString)"
        }
    }

    class DivisionDetailViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {

        fun bind(context: Context, item : DivisionDetailItem?) {
            view.findViewById<TextView>(ViewIds.division_detail_label).text = context.getString(item?.label ?: 0)
            view.findViewById<TextView>(ViewIds.division_detail_value).text = item?.value
            // The icon is shown only when both info texts are non-blank and the context is an
            // AppCompatActivity, because the dialog needs its supportFragmentManager. The else
            // branch hides it again on recycled holders that were bound to an item with info
            // before.
            if(item != null && !item.infoString.isNullOrBlank() && !item.infoTitle.isNullOrBlank() && context is AppCompatActivity) {
                view.findViewById<ImageView>(ViewIds.division_detail_info_message).visibility = View.VISIBLE
                view.findViewById<ImageView>(ViewIds.division_detail_info_message).setOnClickListener {
                    val fragmentManager = context.supportFragmentManager
                    fragmentManager.showInfoDialog(item.infoTitle, item.infoString)
                }
            } else {
                view.findViewById<ImageView>(ViewIds.division_detail_info_message).visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DivisionDetailViewHolder {
        return DivisionDetailViewHolder(parent.inflate2(viewType))
    }

    override fun getItemViewType(position: Int): Int {
        // There is a single layout, whose id doubles as the view type passed to inflate2.
        return R.layout.division_detail_item
    }

    override fun getItemCount(): Int {
        return divisionBeanList.size
    }

    override fun onBindViewHolder(holder: DivisionDetailViewHolder, position: Int) {
        holder.bind(context, divisionBeanList.getOrNull(position))
    }

    /**
     * The list passed at construction is cleared and refilled in place, then every row is rebound.
     */
    fun updateItems(divisionBeanList: List<DivisionDetailItem>) {
        this.divisionBeanList.clear()
        this.divisionBeanList.addAll(divisionBeanList)
        notifyDataSetChanged()
    }

}
