/*
 * Binds pension-backed loan items to rows that show a formatted date and a holding company
 * description. The adapter keeps the MutableList it is given, and replaceItems refills that same
 * list in place, so the caller's list object changes as well.
 */
package it.melvaro.product.backedloan

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.melvaro.product.ViewIds
import it.melvaro.product.bean.application.PensionBackedLoanItemApplicationBean
import it.melvaro.product.extensions.formatDate
import it.melvaro.product.viewutils.inflate
import it.melvaro.product.R

class BackedLoanAdapter(private val backedLoanList: MutableList<PensionBackedLoanItemApplicationBean>) :
    RecyclerView.Adapter<BackedLoanAdapter.BackedLoanViewHolder>() {


    class BackedLoanViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Views are looked up again on every bind. A null date sets null text, which leaves the
         * date field empty.
         */
        fun bind(backeLoanItem: PensionBackedLoanItemApplicationBean) {
            backeLoanItem.date.let { date ->
                itemView.findViewById<TextView>(ViewIds.backedloan_item_date).text = date?.let {
                    it.formatDate()
                }
            }

            itemView.findViewById<TextView>(ViewIds.backedloan_item_description).text =
                backeLoanItem.holdingCompanyDesc
        }
    }

    override fun onBindViewHolder(holder: BackedLoanViewHolder, position: Int) {
        holder.bind(backedLoanList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BackedLoanViewHolder {
        return BackedLoanViewHolder(parent.inflate(R.layout.backedloan_item))
    }

    /**
     * Reads the backing list size, so the count follows replaceItems at once.
     */
    override fun getItemCount(): Int = backedLoanList.size

    /**
     * The list is cleared and refilled in place. notifyDataSetChanged then redraws every row,
     * since no finer-grained change is reported.
     */
    fun replaceItems(backedLoanList: List<PensionBackedLoanItemApplicationBean>) {
        this.backedLoanList.clear()
        this.backedLoanList.addAll(backedLoanList)
        notifyDataSetChanged()
    }
}
