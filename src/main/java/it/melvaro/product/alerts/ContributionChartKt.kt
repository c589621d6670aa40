/*
 * Builds the bar and pie chart inputs for a contribution application. The bar values and the bar
 * labels both follow the fixed member, company, TFR order, so entry i lines up with label i. The
 * two properties rebuild those lists each time they are read. The pie splits the tax-saving
 * ceiling into a deducted part and a still-deductible part.
 */
package it.melvaro.product.alerts

import android.content.Context
import com.github.mikephil.charting.data.BarEntry
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.bean.application.ContributionApplicationBean
import it.melvaro.product.extensions.formatPercent
import it.melvaro.product.extensions.logScale
import it.melvaro.product.ui.basecomponent.CustomPieCharts
import it.melvaro.product.utils.BigDecimalPieEntry
import it.melvaro.product.utils.ChartColors
import it.melvaro.product.R
import java.math.BigDecimal

/**
 * Missing percentages become 0 before logScale. The x values 0, 1 and 2 place the bars in the same
 * order as the labels.
 */
fun ContributionApplicationBean.getContributionBarData(): MutableList<BarEntry> {
    val barData = mutableListOf<BarEntry>()

    barData.addAll(
        listOf(
            BarEntry(0f, (this.contributionPercentage?.memberPercentage ?: 0f).logScale()),
            BarEntry(1f, (this.contributionPercentage?.companyPercentage ?: 0f).logScale()),
            BarEntry(2f, (this.contributionPercentage?.tfrPercentage ?: 0f).logScale())
        )
    )

    return barData
}

fun ContributionApplicationBean.getContributionBarLabel(): MutableList<String> {
    val barLabels = mutableListOf<String>()

    // With no percentages at all the list stays empty, while the bar data always has three
    // entries.
    this.contributionPercentage?.let {
        val context = ProductAppApplication.instance
        
        barLabels.addAll(
            listOf(
                context.getString(
                    R.string.placeholder_contribution_percentage_label,
                    context.getString(R.string.contribution_member),
                    (it.memberPercentage ?:0f).formatPercent(if(it.memberPercentage?:0f != 1f) 2 else 0)
                ),

                context.getString(
                    R.string.placeholder_contribution_percentage_label,
                    context.getString(R.string.contribution_company),
                    (it.companyPercentage ?:0f).formatPercent(if(it.companyPercentage?:0f != 1f) 2 else 0)
                ),

                context.getString(
                    R.string.placeholder_contribution_percentage_label,
                    context.getString(R.string.contribution_tfr),
                    (it.tfrPercentage ?:0f).formatPercent(if(it.tfrPercentage?:0f != 1f) 2 else 0)
                ),
            )
        )
    }

    return barLabels
}

fun ContributionApplicationBean.getContributionPieData(context: Context): List<BigDecimalPieEntry> {
    val colors = ChartColors.getColors(context)
    // Both colour indices come from integer resources and must fall inside the palette returned
    // above.
    val savedPosition = ProductAppApplication.instance.resources.getInteger(
        R.integer.taxsaving_saved_color_position
    )
    val allowPosition = ProductAppApplication.instance.resources.getInteger(
        R.integer.taxsaving_notsaved_color_position
    )

    val pieData = listOf<BigDecimalPieEntry>(
        BigDecimalPieEntry(
            if(this.taxSaving?.maxValue ?: BigDecimal(0) > this.taxSaving?.saved ?: BigDecimal(0))
                this.taxSaving?.saved ?: BigDecimal(0)
            else this.taxSaving?.maxValue ?: BigDecimal(0),
            ProductAppApplication.instance.getString(R.string.contribution_taxsaving_deducted),
            CustomPieCharts.ChartExtraData(
                color = colors[savedPosition]
            )
        ),
        BigDecimalPieEntry(
            if(this.taxSaving?.maxValue ?: BigDecimal(0) > this.taxSaving?.saved ?: BigDecimal(0))
                (this.taxSaving?.maxValue ?: BigDecimal(0)).minus(this.taxSaving?.saved ?: BigDecimal(0))
            else BigDecimal(0),
            ProductAppApplication.instance.getString(R.string.contribution_taxsaving_not_deducted),
            CustomPieCharts.ChartExtraData(
                color = colors[allowPosition]
            )
        )
    )

    return pieData

}

/**
 * JvmName stops this getter's JVM signature from clashing with getContributionBarData, which has
 * the same name and the same receiver.
 */
@get:JvmName("contributionBarDataOf")
val ContributionApplicationBean.contributionBarData: MutableList<BarEntry>
    get() = getContributionBarData()

/**
 * Each read builds a new label list.
 */
@get:JvmName("contributionBarLabelsOf")
val ContributionApplicationBean.contributionBarLabels: MutableList<String>
    get() = getContributionBarLabel()
