/*
 * Shows switch choices as a clickable list. Each row displays a title and a description. A tap
 * hands that row's Choice back to the caller's callback. The list given to the constructor is the
 * adapter's live backing store: setChoices rewrites it in place, and every bind and count reads
 * from it.
 */
package it.melvaro.product.members.switches.control

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.melvaro.product.ViewIds
import it.melvaro.product.bean.application.Choice
import it.melvaro.product.viewutils.inflate
import it.melvaro.product.R

/**
 * The choices list is kept by reference, not copied, so setChoices also changes the caller's list
 * object.
 */
class SwitchChoiceAdapter(private val choices: MutableList<Choice>, private val onItemClick: (Choice) -> Unit) :
    RecyclerView.Adapter<SwitchChoiceAdapter.ChoiceViewHolder>() {


    override fun onBindViewHolder(holder: ChoiceViewHolder, position: Int) {
        holder.bind(choices[position], onItemClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChoiceViewHolder {
        return ChoiceViewHolder(parent.inflate(R.layout.switch_choice_item))
    }

    fun setChoices(choiceList: List<Choice>) {
        // List equality compares elements, so an identical list skips the full rebind. It also
        // stops clear() from emptying the source when the same instance is passed back.
        if (choiceList != choices) {
            choices.clear()
            choices.addAll(choiceList)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return choices.size
    }


    class ChoiceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(choice: Choice, onItemClick: (Choice) -> Unit) {
            with(itemView.findViewById<TextView>(ViewIds.switch_choice_item_title)) {
                // When title is null the row falls back to the choice's name.
                this.text = choice.title ?: choice.name
            }
            with (itemView.findViewById<TextView>(ViewIds.switch_choice_item_desc)) {
                text = choice.description
            }

            itemView.setOnClickListener {
                onItemClick(choice)
            }
        }
    }


}
