/*
 * Shows a list of beneficiaries in a RecyclerView, one beneficiary_item row per entry. The adapter
 * reports the row layout as its view type, so onCreateViewHolder can inflate it directly. Each
 * holder's bind fills in the name, share, order and a badge tinted by position. Only rows whose
 * isLegitimateHeir is exactly false are clickable, and they forward the beneficiary to the
 * listener.
 */
package it.melvaro.product.beneficiaries

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.bean.application.IBeneficiary
import it.melvaro.product.bean.application.LegalPerson
import it.melvaro.product.bean.application.NaturalPerson
import it.melvaro.product.extensions.toPercentage
import it.melvaro.product.viewutils.inflate
import it.melvaro.product.utils.ChartColors
import it.melvaro.product.utils.DrawableUtils
import it.melvaro.product.R
import java.math.BigDecimal
import kotlinx.android.synthetic.main.beneficiary_item.view.*
import org.jetbrains.anko.backgroundDrawable

class BeneficiaryAdapter(
  private val beneficiaryItemList: List<IBeneficiary>,
  private val listener: (Any) -> Unit
) : RecyclerView.Adapter<BeneficiaryAdapter.BeneficiaryViewHolder>() {

  override fun onBindViewHolder(holder: BeneficiaryViewHolder, position: Int) {
    // The (Any) -> Unit listener fits where bind expects (IBeneficiary) -> Unit, because a
    // function that accepts Any accepts any beneficiary.
    holder.bind(beneficiaryItemList[position], position, listener)
    
  }
  
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BeneficiaryViewHolder {
    // The view type is the layout resource to inflate
    return BeneficiaryViewHolder(parent.inflate(viewType))
  }
  
  override fun getItemCount(): Int {
    return beneficiaryItemList.size
  }
  
  override fun getItemViewType(position: Int) = R.layout.beneficiary_item
  
  class BeneficiaryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Loaded once when the holder is created and reused on every later bind.
     */
    private val background =
      DrawableUtils.getDrawable(ProductAppApplication.getInstance(), R.drawable.circle_bg)

    fun bind(beneficiaryItem: IBeneficiary, position: Int, listener: (IBeneficiary) -> Unit) {
      
      val context = itemView.context
      
      // The badge colour is picked by adapter position, so position 2 takes the third chart
      // colour.
      val color = ChartColors.getColors(context)
      
      itemView.beneficiary_item_percentage.apply {
        backgroundDrawable = DrawableUtils.tintDrawable(background as Drawable, color[position], context)
      }
      
      itemView.beneficiary_item_percentage.backgroundDrawable = background
      
      when (beneficiaryItem) {
        is LegalPerson -> {
          itemView.beneficiary_item_name.text = beneficiaryItem.businessName
        }
        is NaturalPerson -> {
          
          // A null flag counts like true here, so the row shows the legitimate heir label instead
          // of surname and name.
          itemView.beneficiary_item_name.text = if (beneficiaryItem.isLegitimateHeir == false) {
            ProductAppApplication.getInstance()
              .getString(R.string.placeholder_space, beneficiaryItem.surname, beneficiaryItem.name)
          } else {
            ProductAppApplication.getInstance().getString(R.string.legitimateHeir)
          }
          
        }
      }
      
      // A missing percentage is shown from BigDecimal.ONE, and a missing order is shown as 1.
      itemView.beneficiary_item_percentage.text = (beneficiaryItem.percentage ?: BigDecimal.ONE).toPercentage()

      itemView.beneficiary_item_order.text =
        ProductAppApplication.getInstance().getString(
          R.string.placeholder_beneficiary_order,
          beneficiaryItem.order ?: 1
        )

      // Both branches set the listener and arrow explicitly because holders are recycled. Without
      // the else, an heir row could keep the click handler and arrow of an earlier beneficiary.
      if (beneficiaryItem.isLegitimateHeir == false) {
        itemView.setOnClickListener { listener(beneficiaryItem) }
        itemView.beneficiary_item_arrow.visibility = View.VISIBLE
        
      } else {
        itemView.setOnClickListener(null)
        itemView.beneficiary_item_arrow.visibility = View.GONE
      }

    }

  }

}
