/*
 * Lists privacy consent flags as rows, each with a label and a custom checkbox. Every check change
 * is written into the row's FlagPrivacyObservable before the callback is told. As with the
 * attachment list, the adapter keeps the caller's list, and updateFlagPrivacies clears and refills
 * it. Passing that same list in would therefore empty it.
 */
package it.melvaro.product.summary

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import it.melvaro.product.ViewIds
import it.melvaro.product.bean.application.FlagPrivacyObservable
import it.melvaro.product.viewutils.inflate
import it.melvaro.product.utils.fromHtml
import it.melvaro.product.R
import net.igenius.customcheckbox.CustomCheckBox

class FlagPrivacyAdapter(
    flagPrivacyList: MutableList<FlagPrivacyObservable>,
    private val onCLickListener: (FlagPrivacyObservable) -> Unit
) :
    RecyclerView.Adapter<FlagPrivacyAdapter.FlagPrivacyViewHolder>() {

    private val flagPrivacies = flagPrivacyList

    override fun onBindViewHolder(holder: FlagPrivacyViewHolder, p: Int) {
        holder.bind(flagPrivacies[p], onCLickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, p: Int): FlagPrivacyViewHolder {
        return FlagPrivacyViewHolder(
            parent.inflate(
                R.layout.flagprivacy_item
            )
        )
    }

    fun updateFlagPrivacies(flagPrivacyList: List<FlagPrivacyObservable>) {
        flagPrivacies.clear()
        flagPrivacies.addAll(flagPrivacyList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return flagPrivacies.size
    }

    class FlagPrivacyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(flagPrivacy: FlagPrivacyObservable, onCLickListener: (FlagPrivacyObservable) -> Unit) {
            itemView.findViewById<TextView>(ViewIds.flag_text)
                .text = if (flagPrivacy.required == true) {
                TextUtils.concat(fromHtml("<b>*</b>"), fromHtml(flagPrivacy.text ?: itemView.context.getString(R.string.privacy_flag_default_text)))
            } else {
                fromHtml(flagPrivacy.text ?: itemView.context.getString(R.string.privacy_flag_default_text))
            }
            // Tapping the label toggles the checkbox with animation
            itemView.findViewById<TextView>(ViewIds.flag_text).setOnClickListener {
                // The new state is the inverse of the stored flag value, not of what the checkbox
                // currently shows.
                itemView.findViewById<CustomCheckBox>(ViewIds.flag_switch).setChecked(!flagPrivacy.value, true)
            }
            itemView.findViewById<CustomCheckBox>(ViewIds.flag_switch)
                .setCheckedColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.colorAccent
                    )
                )
            // The old listener is removed first, so setting the state for a recycled row cannot
            // write into the flag the row showed before or fire its callback.
            itemView.findViewById<CustomCheckBox>(ViewIds.flag_switch).setOnCheckedChangeListener(null)
            itemView.findViewById<CustomCheckBox>(ViewIds.flag_switch).isChecked = flagPrivacy.value
            itemView.findViewById<CustomCheckBox>(ViewIds.flag_switch)
                .setOnCheckedChangeListener { _, isChecked ->
                    flagPrivacy.value = isChecked
                    // The model value is updated before the callback runs, so the callback sees
                    // the new state.
                    onCLickListener(flagPrivacy)
                }
        }


    }

}
