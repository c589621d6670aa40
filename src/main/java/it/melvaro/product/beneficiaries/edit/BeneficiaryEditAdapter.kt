/*
 * Shows beneficiaries grouped by order. Each row of the outer list is one TreeMap entry, and its
 * holder hosts a nested list of that group's beneficiaries with swipe handling. Row positions
 * follow the map's sorted iteration order, so putGroup and removeGroup compute the row index
 * before changing the map, and both report every change through onMapChanged. Callbacks from the
 * nested adapter rebuild the group key from the beneficiary's order (default 1) and subtype, and
 * route back into these two methods.
 */
package it.melvaro.product.beneficiaries.edit

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import it.melvaro.product.ViewIds
import it.melvaro.product.alerts.BeneficiaryOrderKey
import it.melvaro.product.viewutils.inflate
import it.melvaro.product.bean.application.IBeneficiary
import it.melvaro.product.utils.SwipeDeleteCallback
import it.melvaro.product.R
import org.jetbrains.anko.find
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList
import java.util.TreeMap

/**
 * Adapter for the RecyclerView that holds the data and the view for the beneficiary items
 * This Adapter creates a list of RecyclerViews for each beneficiary order's group and adds it to the parent RecyclerView
 *
 * A TreeMap<BeneficiaryOrderKey, List<IBeneficiary>> keeps the data for each order group
 *
 * @param beneficiariesByOrder see the TreeMap doc
 * @param editable if false, legitimate heir items can't be opened
 * @param onMapChanged lambda to call when the mapping changed
 */
class BeneficiaryEditAdapter(private val beneficiariesByOrder : TreeMap<BeneficiaryOrderKey,List<IBeneficiary>>,
                             private val editable: Boolean,
                             private val onMapChanged: (TreeMap<BeneficiaryOrderKey, List<IBeneficiary>>) -> Unit,
                             private val listener: (IBeneficiary) -> Unit) : RecyclerView.Adapter<BeneficiaryEditAdapter.BeneficiaryEditViewHolder>() {

    /**
     * Put a group
     */
    fun putGroup(key: BeneficiaryOrderKey, group: List<IBeneficiary>){
        // The index is taken before inserting, so for a new key it is the row the entry will
        // occupy. An existing key keeps its stored list and only has its row redrawn.
        val insertionPosition = findInsertPosition(key)
        if(beneficiariesByOrder[key] == null) {
            beneficiariesByOrder[key] = group
            notifyItemInserted(insertionPosition)
        }else{
            notifyItemChanged(insertionPosition)
        }
        onMapChanged(beneficiariesByOrder)
    }

    /**
     * Position of the first group whose order is not lower than the key's order
     */
    fun findInsertPosition(key: BeneficiaryOrderKey) : Int{
        // Walks the entries in the map's sorted order and treats a null key as order 1. With
        // orders 1, 2 and 4, a key of order 3 returns 2, and a key of order 5 falls through to the
        // size, 3.
        beneficiariesByOrder.entries.forEachIndexed { position, entry ->
            if(key.order <= (entry.key?.order ?: 1))
                return position
        }
        return beneficiariesByOrder.entries.size
    }

    /**
     * Remove a group of beneficiary items if it is empty, otherwise refresh it
     */
    fun removeGroup(key: BeneficiaryOrderKey){
        // Taken before removal, so the notification targets the row the group still occupies.
        val removePosition = findInsertPosition(key)
        // Only an empty stored list drops the group. A missing key yields null rather than 0, so
        // that row is only refreshed.
        if (beneficiariesByOrder[key]?.size == 0) {
            beneficiariesByOrder.remove(key)
            notifyItemRemoved(removePosition)
        }else{
            notifyItemChanged(removePosition)
        }
        onMapChanged(beneficiariesByOrder)
    }

    override fun getItemCount(): Int {
        return beneficiariesByOrder.size
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.beneficiary_edit_item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BeneficiaryEditViewHolder {
        return BeneficiaryEditViewHolder(parent.inflate(viewType))
    }

    override fun onBindViewHolder(holder: BeneficiaryEditViewHolder, position: Int) {
        // Rebuilds the key list on every bind to map a row position onto the sorted map. A null
        // key leaves the holder unbound.
        val key = beneficiariesByOrder.keys.toList()[position]
        key?.let {
            // The removal callback uses only the beneficiary to rebuild its group key. The restore
            // callback also passes the list on as the group to store.
            holder.bindGroup(beneficiariesByOrder[key], key, editable, {_, beneficiary, _ ->
                removeGroup(BeneficiaryOrderKey(beneficiary.order?:1, beneficiary.subtype))
            }, { group, beneficiary, _ ->
                putGroup(BeneficiaryOrderKey(beneficiary.order ?: 1, beneficiary.subtype), group)
            }, listener)
        }
    }

    /**
     * Define the viewholder, where the contents of the parent adapter are visible
     */
    class BeneficiaryEditViewHolder(view: View): RecyclerView.ViewHolder(view) {

        fun bindGroup(group: List<IBeneficiary>?, key: BeneficiaryOrderKey, editable: Boolean,
                      onItemRemoved: (List<IBeneficiary>, IBeneficiary, Int) -> Unit,
                      onItemRestored: (List<IBeneficiary>, IBeneficiary, Int) -> Unit,
                      listener: (IBeneficiary) -> Unit): Unit? {
            // A negative order shows the no-order label instead of a number.
            if(key.order >= 0) {
                itemView.find<TextView>(ViewIds.beneficiary_edit_item_order)
                        .text = itemView.context.getString(R.string.placeholder_beneficiary_order, key.order)
            }else{
                itemView.find<TextView>(ViewIds.beneficiary_edit_item_order)
                        .text = itemView.context.getString(R.string.beneficiary_no_order)
            }
            // Sums the percentages and counts a missing one as 1. A null group sums to 0.
            val groupPercentage = group?.fold(BigDecimal.ZERO, { acc, beneficiary ->
                                                                 acc.add( beneficiary.percentage ?: BigDecimal.ONE)
            }) ?: BigDecimal.ZERO
            // Both sides are rounded to three decimals before comparing. For example, 0.3333,
            // 0.3333 and 0.3334 sum to 1.000 and pass, while 0.5 and 0.4 give 0.900 and flag the
            // group.
            val errorPercentage = groupPercentage.setScale(3, RoundingMode.HALF_UP) != BigDecimal.ONE.setScale(3, RoundingMode.HALF_UP)
            // The nested list is configured only on this holder's first bind. A recycled holder
            // keeps its adapter and just receives the new list and error flag.
            return if (itemView.find<RecyclerView>(ViewIds.beneficiary_edit_item_recycler).adapter == null) {
                itemView.find<RecyclerView>(ViewIds.beneficiary_edit_item_recycler).isNestedScrollingEnabled = false
                val subItemAdapter = BeneficiarySubitemAdapter(group?: ArrayList(), errorPercentage, editable,{ list, beneficiary, index ->
                        onItemRemoved(list, beneficiary, index)
                    }, {list, beneficiary, index ->
                        onItemRestored(list, beneficiary, index)
                    }, {
                    listener(it)
                })
                itemView.find<RecyclerView>(ViewIds.beneficiary_edit_item_recycler).layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL, false)
                itemView.find<RecyclerView>(ViewIds.beneficiary_edit_item_recycler).addItemDecoration(DividerItemDecoration(itemView.context, DividerItemDecoration.VERTICAL))
                itemView.find<RecyclerView>(ViewIds.beneficiary_edit_item_recycler).adapter = subItemAdapter
                // Swipe handling is bound to the subitem adapter, with LEFT as the enabled
                // direction.
                val itemTouchHelper = SwipeDeleteCallback(subItemAdapter, 0, ItemTouchHelper.LEFT)
                ItemTouchHelper(itemTouchHelper).apply {
                    attachToRecyclerView(itemView.find<RecyclerView>(ViewIds.beneficiary_edit_item_recycler))
                }
                // Explicit Unit so both branches match the Unit? return type. The other branch
                // yields null when the existing adapter is of another type.
                Unit
            }else{
                (itemView.find<RecyclerView>(ViewIds.beneficiary_edit_item_recycler).adapter as? BeneficiarySubitemAdapter)?.updateItems(group?: ArrayList(), errorPercentage)
            }
        }
    }
}
