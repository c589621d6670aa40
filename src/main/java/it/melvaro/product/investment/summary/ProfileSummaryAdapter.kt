/*
 * Shows a summary card per investment profile, each with a type label, an optional name and a
 * nested list of its divisions. Binding a card builds a fresh DivisionSummaryAdapter over a copy
 * of that profile's divisions. The cleanup that adapter does on its list therefore never reaches
 * the profile itself.
 */
package it.melvaro.product.investment.summary

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import it.melvaro.product.ViewIds
import it.melvaro.product.bean.application.InvestmentProfile
import it.melvaro.product.bean.db.InvestmentProfileRealmBean.Companion.TYPE
import it.melvaro.product.viewutils.inflate
import it.melvaro.product.R

class ProfileSummaryAdapter(investmentProfileList: List<InvestmentProfile>) : androidx.recyclerview.widget.RecyclerView.Adapter<ProfileSummaryAdapter.ProfileSummaryViewHolder>() {
    private val profiles = investmentProfileList

    override fun onBindViewHolder(holder: ProfileSummaryViewHolder, index: Int) {
        holder.bindProfile(profiles[index])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileSummaryViewHolder {
        return ProfileSummaryViewHolder(parent.inflate(R.layout.switch_summary_item))
    }

    override fun getItemCount(): Int {
        return profiles.size
    }

    class ProfileSummaryViewHolder(view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {
        fun bindProfile(investmentProfile: InvestmentProfile) {
            // The type string maps to a label: FULL and LIFECYCLE share the full label, POSITION
            // has its own, and any other value, null included, falls to the investment label.
            this.itemView.findViewById<TextView>(ViewIds.summary_item_type).setText(when (investmentProfile.type) {
                TYPE.FULL.type, TYPE.LIFECYCLE.type -> R.string.investment_profile_full
                TYPE.POSITION.type -> R.string.investment_profile_position
                else -> R.string.investment_profile_investment
            })
            // Since a resource string is always set just above, the label is hidden only when that
            // resource text is blank.
            this.itemView.findViewById<TextView>(ViewIds.summary_item_type).visibility =
                if (this.itemView.findViewById<TextView>(ViewIds.summary_item_type).text.isNullOrBlank()) View.GONE else View.VISIBLE
            // Nested scrolling is off so the inner list moves with the outer scroll instead of
            // scrolling on its own.
            this.itemView.findViewById<RecyclerView>(ViewIds.summary_item_recycler).isNestedScrollingEnabled = false
            // With a null divisionList the nested list is left as it was; otherwise it gets a new
            // adapter, a vertical layout and dividers.
            investmentProfile.divisionList?.let { list ->
                this.itemView.findViewById<RecyclerView>(ViewIds.summary_item_recycler).adapter =
                    DivisionSummaryAdapter(list.toMutableList())
                this.itemView.findViewById<RecyclerView>(ViewIds.summary_item_recycler).layoutManager = LinearLayoutManager(
                    this.itemView.context,
                    RecyclerView.VERTICAL,
                    false
                )
                this.itemView.findViewById<RecyclerView>(ViewIds.summary_item_recycler)
                    .addItemDecoration(DividerItemDecoration(
                        this.itemView.context,
                        DividerItemDecoration.VERTICAL
                    ))
            }

            // Visibility is set in both branches because a recycled holder may still carry the
            // state of an earlier profile.
            if (investmentProfile.name.isNullOrEmpty())
                this.itemView.findViewById<TextView>(ViewIds.summary_item_name).visibility = View.GONE
            else {
                this.itemView.findViewById<TextView>(ViewIds.summary_item_name).visibility = View.VISIBLE
                this.itemView.findViewById<TextView>(ViewIds.summary_item_name).text =
                    investmentProfile.name
            }
        }
    }
}
