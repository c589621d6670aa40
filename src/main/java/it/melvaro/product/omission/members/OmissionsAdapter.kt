/*
 * Shows a list of omission items in a RecyclerView. Each row shows a from–to date range, a
 * business name and two status icons, each a green check or a red error. The adapter keeps the
 * very list object passed to its constructor and changes it in place through replaceItems. A
 * caller that still holds that list therefore sees the same contents. Row views are looked up by
 * id on every bind.
 */
package it.melvaro.product.omission.members

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.melvaro.product.bean.application.OmissionItemApplicationBean
import it.melvaro.product.extensions.formatDate
import it.melvaro.product.viewutils.inflate2
import it.melvaro.product.ui.image.tint
import it.melvaro.product.R
import org.jetbrains.anko.imageResource

class OmissionsAdapter( private val omissionItems: MutableList<OmissionItemApplicationBean>) : RecyclerView.Adapter<OmissionsAdapter.OmissionViewHolder>(){


    override fun onBindViewHolder(holder: OmissionViewHolder, position: Int) {
        holder.bind(omissionItems[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OmissionViewHolder {
        return OmissionViewHolder(parent.inflate2(R.layout.omissions_item))
    }

    /**
     * Clears and refills the shared list, then redraws every row, because no per-item differences
     * are computed.
     */
    fun replaceItems(omissionItemList: List<OmissionItemApplicationBean>) {
        omissionItems.clear()
        omissionItems.addAll(omissionItemList)
        notifyDataSetChanged()
    }



    override fun getItemCount() = omissionItems.size

    class OmissionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(omissionItemApplicationBean: OmissionItemApplicationBean) {
            // Each date is formatted only when present; a missing start or end date reaches the
            // placeholder string as null.
            itemView.findViewById<TextView>(R.id.omission_item_date).text = itemView.resources.getString(
                R.string.placeholder_date_from_to,omissionItemApplicationBean.startedDate?.formatDate(),
                omissionItemApplicationBean.endedDate?.formatDate())
            itemView.findViewById<TextView>(R.id.omission_item_business_name).text = itemView.resources.getString(R.string.placeholder_business_name,  omissionItemApplicationBean.businessName)
            // A null value counts as on hold here: both true and null give the check icon, and
            // only an explicit false gives the red error icon.
            if (omissionItemApplicationBean.onHold != false){
                itemView.findViewById<ImageView>(R.id.omission_item_holdon_image).imageResource = R.drawable.ic_ok_circle_icon
                tint(itemView.findViewById<ImageView>(R.id.omission_item_holdon_image),R.color.ok_color)
            } else {
                itemView.findViewById<ImageView>(R.id.omission_item_holdon_image).imageResource = R.drawable.ic_error_icon
                tint(itemView.findViewById<ImageView>(R.id.omission_item_holdon_image), R.color.material_red700)
            }

            // Unlike the on-hold test above, only an explicit true shows the check; both false and
            // null give the red error icon.
            if (omissionItemApplicationBean.isDeposit == true){
                itemView.findViewById<ImageView>(R.id.omission_item_deposit_image).imageResource = R.drawable.ic_ok_circle_icon
                tint(itemView.findViewById<ImageView>(R.id.omission_item_deposit_image), R.color.ok_color)
            } else {
                itemView.findViewById<ImageView>(R.id.omission_item_deposit_image).imageResource = R.drawable.ic_error_icon
                tint(itemView.findViewById<ImageView>(R.id.omission_item_deposit_image), R.color.material_red700)
            }
        }
    }
}
