/*
 * Lists investment profiles as radio rows, keeps a single-choice selection across them and reports
 * each pick through onItemSelected. Each row nests an InvestmentDivisionAdapter for the profile's
 * divisions, created on the first bind of a holder and refreshed on later binds. Clicks go from
 * the row to the callback built in onBindViewHolder, which clears the earlier selection, marks the
 * tapped profile and redraws both rows before notifying the caller. Whether a row can be picked
 * depends on choiceType and on isDifferentFromCurrent applied to the profile and the position
 * bean. Rows that cannot be picked show an overlay and an explanatory description.
 */
package it.melvaro.product.investment.lifecycle

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import it.melvaro.product.ViewIds
import it.melvaro.product.alerts.isDifferentFromCurrent
import it.melvaro.product.bean.application.InvestmentProfile
import it.melvaro.product.bean.application.PositionApplicationBean
import it.melvaro.product.bean.db.InvestmentProfileRealmBean
import it.melvaro.product.ui.basecomponent.ClickableRecyclerView
import it.melvaro.product.viewutils.inflate2
import it.melvaro.product.R

class InvestmentProfileAdapter(val profiles: MutableList<InvestmentProfile>,
                               private val bean: PositionApplicationBean?,
                               private val choiceType: InvestmentProfileRealmBean.Companion.TYPE,
                               val onItemSelected: (InvestmentProfile) -> Unit)
    : RecyclerView.Adapter<InvestmentProfileAdapter.ProfileViewHolder>() {

    /**
     * Returns the index of the first profile flagged selected, or -1 when none is.
     */
    fun findSelectedIndex(): Int {
        return profiles
            .indexOfFirst {
                it.selected
            }
    }

    override fun onBindViewHolder(holder: ProfileViewHolder, position: Int) {
        val profile = profiles[position]
        // This lambda keeps at most one profile selected. Only the first previously selected entry
        // is cleared, then the tapped position is set, and both rows are rebound so their radio
        // buttons update.
        holder.bind(profile, bean, choiceType) { it ->
            val idxToUnselect = findSelectedIndex()
            if (idxToUnselect >= 0) {
                profiles[idxToUnselect].selected = false
                notifyItemChanged(idxToUnselect)
            }
            profiles[position].selected = true
            notifyItemChanged(position)
            // The outer callback runs after the flags have changed, so it already sees the new
            // selection in profiles.
            onItemSelected(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewTypeValue: Int): ProfileViewHolder {
        val view = parent.inflate2(R.layout.radio_item)
        return ProfileViewHolder(view)
    }

    override fun getItemCount() = profiles.size

    class ProfileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(investmentProfile: InvestmentProfile, bean: PositionApplicationBean?, choiceType: InvestmentProfileRealmBean.Companion.TYPE, onItemSelected: (InvestmentProfile) -> Unit) {
            // A null name hides the label entirely instead of leaving an empty line.
            if (investmentProfile.name != null) {
                itemView.findViewById<TextView>(ViewIds.lifecycle_item_label).visibility = View.VISIBLE
                itemView.findViewById<TextView>(ViewIds.lifecycle_item_label).text = investmentProfile.name
            } else {
                itemView.findViewById<TextView>(ViewIds.lifecycle_item_label).visibility = View.GONE
            }

            itemView.findViewById<TextView>(ViewIds.lifecycle_item_description).text = investmentProfile.description

            // The radio state mirrors the profile flag, so it changes through the
            // notifyItemChanged calls in onBindViewHolder.
            itemView.findViewById<RadioButton>(ViewIds.lifecycle_item_radio).isChecked = investmentProfile.selected

            val recyclerView = itemView.findViewById<ClickableRecyclerView>(ViewIds.lifecycle_item_recycler)

            // Create the divisions adapter on first bind, update it when the view is reused
            if (recyclerView.adapter == null) {
                // With nested scrolling off, the outer list does the scrolling for the inner
                // division rows.
                recyclerView.isNestedScrollingEnabled = false
                // A copy of the division list is handed over because InvestmentDivisionAdapter
                // clears and filters its list in place. A null list becomes an empty one.
                recyclerView.adapter = InvestmentDivisionAdapter(investmentProfile.divisionList?.toMutableList() ?: mutableListOf(), investmentProfile.selected)
                recyclerView.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL, false)
            } else {
                (recyclerView.adapter as? InvestmentDivisionAdapter)?.updateDivisions(investmentProfile.divisionList ?: mutableListOf(), investmentProfile.selected)
            }

            // Il profilo è selezionabile solo nella scelta MIX o se diverso da quello in essere
            if (choiceType == InvestmentProfileRealmBean.Companion.TYPE.MIX || isDifferentFromCurrent(investmentProfile, bean)) {
                itemView.isClickable = true
                itemView.findViewById<RadioButton>(ViewIds.lifecycle_item_radio).isEnabled = true
                recyclerView.isClickable = true
                // Empty descriptions are hidden only in this branch. The disabled branch always
                // shows a description line.
                if(investmentProfile.description.isNullOrEmpty()){
                    itemView.findViewById<TextView>(ViewIds.lifecycle_item_description).visibility = View.GONE
                }
                else{
                    itemView.findViewById<TextView>(ViewIds.lifecycle_item_description).text = investmentProfile.description
                    itemView.findViewById<TextView>(ViewIds.lifecycle_item_description).visibility = View.VISIBLE
                }
                // The inner list and the row get the same listener, so tapping the division rows
                // also selects the profile.
                recyclerView.setOnClickListener {
                    onItemSelected(investmentProfile)
                }
                itemView.findViewById<LinearLayout>(ViewIds.lifecycle_item_foreground).visibility = View.GONE
                itemView.setOnClickListener {
                    onItemSelected(investmentProfile)
                }
            } else {
                // When a profile cannot be picked, clicks are turned off, the radio button is
                // disabled and the foreground overlay covers the row.
                itemView.isClickable = false
                itemView.findViewById<RadioButton>(ViewIds.lifecycle_item_radio).isEnabled = false
                recyclerView.isClickable = false
                // The description is replaced with an explanation. When the bean's codLifecycle
                // equals the profile's non-null lifecycleCode, the lifecycle-not-enabled text is
                // used, otherwise the profile-not-enabled text. A null bean or a null code
                // therefore gives the profile text, and a null description is formatted as an
                // empty string.
                itemView.findViewById<TextView>(ViewIds.lifecycle_item_description).text =  when (bean?.codLifecycle == investmentProfile.lifecycleCode && investmentProfile.lifecycleCode != null) {
                    true -> itemView.context.getString(R.string.placeholder_lifecycle_not_enabled, investmentProfile.description ?: "")
                    false -> itemView.context.getString(R.string.placeholder_investment_profile_not_enabled, investmentProfile.description ?: "")
                }
                itemView.findViewById<LinearLayout>(ViewIds.lifecycle_item_foreground).visibility = View.VISIBLE
                itemView.findViewById<TextView>(ViewIds.lifecycle_item_description).visibility = View.VISIBLE
            }
        }
    }
}
