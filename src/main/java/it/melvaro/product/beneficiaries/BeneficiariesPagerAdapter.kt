/*
 * Builds one pager page per entry of a sorted map, in key order. Each page shows a title taken
 * from the key's order, a list of that group's beneficiaries and a percentage pie chart of the
 * same list. Taps on list items go through BeneficiaryAdapter to the onItemClick lambda the caller
 * provides. The page view itself is the key object returned by instantiateItem, so
 * isViewFromObject and destroyItem work on that view directly.
 */
package it.melvaro.product.beneficiaries

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import it.melvaro.product.R
import it.melvaro.product.alerts.BeneficiaryOrderKey
import it.melvaro.product.alerts.BeneficiarySubtype
import it.melvaro.product.alerts.getPieData
import it.melvaro.product.viewutils.inflate3
import it.melvaro.product.bean.application.IBeneficiary
import it.melvaro.product.state.DefaultFeatureFlags
import it.melvaro.product.ui.basecomponent.CustomPieCharts
import it.melvaro.product.ui.basecomponent.ValueFormat
import java.util.TreeMap

class BeneficiariesPagerAdapter (
    private val context: Context,
    private val map: TreeMap<BeneficiaryOrderKey, List<IBeneficiary>>,
    val onItemClick: (Any) -> Unit
) : PagerAdapter() {
    /**
     * elementAt walks the sorted key set from the start on each call, so a position maps to the
     * n-th smallest key. It must be in 0 until getCount().
     */
    fun getKeyAt(position: Int) = map.keys.elementAt(position)

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun getCount(): Int {
        return map.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val key = getKeyAt(position)
        // A null key falls back to order 1 in the title.
        val order = key?.order ?: 1
        val view: View = container.inflate3(R.layout.fragment_beneficiaries_pager_item)

        // A key with no list gives an empty page, with an empty list and an empty chart, rather
        // than a failure.
        val beneficiaries = map[key] ?: mutableListOf()

        // The subtype label is added on a second title line only when the feature flag is on and
        // the key has a subtype code.
        if (DefaultFeatureFlags.featureJ && key?.subtype != null) {
            val beneficiarySubtype = BeneficiarySubtype.Finder.fromCode(key.subtype!!)
            view.findViewById<TextView>(R.id.fragment_beneficiary_title).text =
                "${context.getString(R.string.placeholder_beneficiary_order, order)}\n${beneficiarySubtype?.getLabel(context)}"
        } else {
            view.findViewById<TextView>(R.id.fragment_beneficiary_title).text =
                context.getString(R.string.placeholder_beneficiary_order, order)
        }


        view.findViewById<RecyclerView>(R.id.fragment_beneficiary_recycler).apply {
            isNestedScrollingEnabled = false
            // The pager adapter's click lambda is passed on unchanged, so the caller receives the
            // raw item as Any.
            adapter = BeneficiaryAdapter(beneficiaries) { item -> onItemClick(item) }
            layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, false)
            // The view is newly inflated for each page, so adding the divider here does not stack
            // decorations.
            addItemDecoration(DividerItemDecoration(view.context, LinearLayoutManager.VERTICAL))
        }


        view.findViewById<CustomPieCharts>(R.id.fragment_beneficiary_pie).apply {
            formatter = ValueFormat.PERCENTAGE
            setDrawEntryLabels(false)
            // Entry labels are turned off and values are shown as percentages, so the chart shows
            // only the shares of each beneficiary in this group.
            setEntryList(beneficiaries.getPieData(this@BeneficiariesPagerAdapter.context))
        }

        (container as? ViewPager)?.addView(view, 0)
        // Focus goes to the title of the page that was just created.
        view.findViewById<TextView>(R.id.fragment_beneficiary_title).requestFocus()
        return view
    }

    /**
     * Removes the page view that instantiateItem returned. The cast assumes the container is a
     * ViewPager.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        (container as ViewPager).removeView(`object` as View)
    }

}
