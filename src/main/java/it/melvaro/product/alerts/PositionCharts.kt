/*
 * Turns a position bean's amounts, division lists and risk percentages into chart entries and
 * adapter rows. Every builder reads the bean's fields and puts zero in place of missing values. It
 * chooses gross or net fields from DefaultScreenState flags. It colours entries by fixed index
 * into ChartColors, or for divisions from a code-to-colour map with a palette fallback. The output
 * of getPositionPieData goes to getPositionForRecycler, which reorders that list in place and adds
 * a total row. getPositionBarData reads the same fields and gives each bar the phase from
 * getPhaseForBarChart.
 */
package it.melvaro.product.alerts

import android.content.Context
import com.github.mikephil.charting.data.PieEntry
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.bean.application.PositionApplicationBean
import it.melvaro.product.bean.application.basebean.DivisionBean
import it.melvaro.product.bean.application.basebean.DivisionPercentageBean
import it.melvaro.product.extensions.getStringResourceWithSuffix
import it.melvaro.product.extensions.maxAbsolute
import it.melvaro.product.extensions.toPrice
import it.melvaro.product.members.useraccess.textstyle.PositionAdapter
import it.melvaro.product.members.useraccess.textstyle.PositionViewType
import it.melvaro.product.state.DefaultScreenState
import it.melvaro.product.ui.basecomponent.ChartValueFormatter
import it.melvaro.product.ui.basecomponent.CustomPieCharts
import it.melvaro.product.ui.basecomponent.PhasedBarEntry
import it.melvaro.product.utils.BigDecimalPieEntry
import it.melvaro.product.utils.ChartColors
import it.melvaro.product.R
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Builds one slice per entry of list, in list order, valued by percentageOfShares, with zero when
 * it is missing. A null list gives an empty result. Labels come from
 * getDivisionNameByPositionType, so RITA divisions get a prefix.
 */
fun PositionApplicationBean.getDivisionPieData(
    context: Context,
    colorDivisionMap: Map<String, Int>
): List<PieEntry> {
    val colors = ChartColors.getColors(context)
    val pieChartData = mutableListOf<PieEntry>()

    list?.forEachIndexed { index, divisionBean ->
        val value = divisionBean.percentageOfShares ?: BigDecimal.ZERO
        val label = divisionBean.getDivisionNameByPositionType()
        val divisionCode = divisionBean.divisionCode ?: ""
        // A colour in the map for the division code takes precedence. Otherwise the palette is
        // reused cyclically by position: with a five-colour palette, the division at index 7 gets
        // colors[2].
        val color = colorDivisionMap[divisionCode] ?: colors[index % colors.size]
        pieChartData.add(
            BigDecimalPieEntry(
                value,
                label,
                CustomPieCharts.ChartExtraData(color)
            )
        )
    }

    return pieChartData
}

/**
 * Same slice building as getDivisionPieData, but over listInvestment, using divisionPercentage and
 * the raw division name. It also writes each chosen colour back onto the bean.
 */
fun PositionApplicationBean.getInvestmentPieData(
    context: Context,
    colorDivisionMap: Map<String, Int>
): List<PieEntry> {
    val colors = ChartColors.getColors(context)
    val pieChartData = mutableListOf<PieEntry>()

    listInvestment?.forEachIndexed { index, divisionBean ->
        val divisionCode = divisionBean.divisionCode ?: ""
        // The map wins over the palette here too, so a division code mapped in both charts gets
        // the same colour in each.
        val color = colorDivisionMap[divisionCode] ?: colors[index % colors.size]

        val value = divisionBean.divisionPercentage ?: BigDecimal.ZERO
        val label = divisionBean.division
        pieChartData.add(
            BigDecimalPieEntry(
                value,
                label,
                CustomPieCharts.ChartExtraData(color)
            )
        )
        // Storing the colour on the division bean lets later readers of listInvestment match the
        // slice colour. Each call mutates the caller's beans again.
        divisionBean.color = color
    }
    return pieChartData
}

/**
 * Emits slices in a fixed order: tfr, company, member, transfer, anticipation, surrender, profit,
 * then optional rita and net-mode outgoings. Colours are taken by position from colors[0] to
 * colors[8], so the palette must hold at least eight colours, or nine in net mode, or indexing
 * throws. Deductions keep their value and carry a NEGATIVE sign tag, which getPositionForRecycler
 * later applies.
 */
fun PositionApplicationBean.getPositionPieData(context: Context): List<BigDecimalPieEntry> {
    
    // Two separate flags are read. The net-amount flag switches tfr, company and member to their
    // net fields. Profit turns net when either flag is on.
    val isNetAmountDirector = DefaultScreenState.isNetAmountEnabled()
    val isNetMode = DefaultScreenState.isNetModeEnabled()

    val colors = ChartColors.getColors(context)
    val pieChartData = mutableListOf<BigDecimalPieEntry>()
    // Example: net mode on and net-amount flag off gives gross tfr, company and member slices but
    // profitNetAmount for profit.
    val profit = (if (isNetAmountDirector || isNetMode) profitNetAmount else profitAmount) ?: BigDecimal(0)
    pieChartData.add(
        BigDecimalPieEntry(
            value = (if (isNetAmountDirector) tfrNetAmount else tfrAmount) ?: BigDecimal(0),
            label = ProductAppApplication.getInstance()
                .getString(R.string.position_pie_tframount),
            data = CustomPieCharts.ChartExtraData(colors[0])
        )
    )

    pieChartData.add(
        BigDecimalPieEntry(
            value = (if (isNetAmountDirector) companyNetAmount else companyAmount) ?: BigDecimal(0),
            label = ProductAppApplication.getInstance()
                .getString(R.string.position_pie_companyamount),
            data = CustomPieCharts.ChartExtraData(colors[1])
        )
    )

    pieChartData.add(
        BigDecimalPieEntry(
            value = (if (isNetAmountDirector) memberNetAmount else memberAmount) ?: BigDecimal(0),
            label = ProductAppApplication.getInstance()
                .getString(R.string.position_pie_memberamount),
            data = CustomPieCharts.ChartExtraData(colors[2])
        )
    )

    pieChartData.add(
        BigDecimalPieEntry(
            value = transferAmount ?: BigDecimal(0),
            label = ProductAppApplication.getInstance()
                .getString(R.string.position_pie_transferamount),
            data = CustomPieCharts.ChartExtraData(colors[3])
        )
    )

    // Anticipation is stored as given and only tagged NEGATIVE, so the pie slice stays
    // positive-sized while the list row is negated.
    pieChartData.add(
        BigDecimalPieEntry(
            value = anticipationAmount ?: BigDecimal(0),
            label = ProductAppApplication.getInstance()
                .getString(R.string.position_pie_anticipationamount),
            data = CustomPieCharts.ChartExtraData(colors[4], ChartValueFormatter.Sign.NEGATIVE)
        )
    )

    pieChartData.add(
        BigDecimalPieEntry(
            value = surrenderAmount ?: BigDecimal(0),
            label = ProductAppApplication.getInstance().getString(R.string.position_pie_depositamount),
            data = CustomPieCharts.ChartExtraData(colors[5], ChartValueFormatter.Sign.NEGATIVE)
        )
    )

    // A pie slice cannot be negative, so a loss is charted by its magnitude with a NEGATIVE tag.
    // For example, a profit of -120 becomes a slice of 120, which the recycler turns back into
    // -120.
    pieChartData.add(
        BigDecimalPieEntry(
            value = if (profit < BigDecimal(0)) profit.abs() else profit,
            label = ProductAppApplication.getInstance().getString(R.string.position_pie_profitamount),
            data = CustomPieCharts.ChartExtraData(
                colors[6],
                if (profit < BigDecimal(0)) ChartValueFormatter.Sign.NEGATIVE else ChartValueFormatter.Sign.POSITIVE
            )
        )
    )
    // The rita slice is added only when ritaAmount is non-null. The list therefore holds seven,
    // eight or nine entries.
    ritaAmount?.let {
        pieChartData.add(
            BigDecimalPieEntry(
                value = it,
                label = ProductAppApplication.getInstance().getString(R.string.position_pie_rita),
                data = CustomPieCharts.ChartExtraData(
                    colors[7],
                    ChartValueFormatter.Sign.NEGATIVE
                )
            )
        )
    }

    // Outgoings exist only in net mode. They are gross deposit minus net deposit.
    if (isNetMode) {
        // Worked numbers: deposit 1000 and net 940 give 60, shown as -60 in the list. A missing
        // net value falls back to the gross value, giving 0. A missing gross value also gives 0.
        val outgoing = depositAmount?.let {
            it - (this.depositNetAmount ?: depositAmount ?: BigDecimal.ZERO)
        } ?: BigDecimal.ZERO
        pieChartData.add(
            BigDecimalPieEntry(
                value = outgoing,
                label = ProductAppApplication.getInstance().getString(R.string.position_outgoings),
                data = CustomPieCharts.ChartExtraData(
                    colors[8],
                    ChartValueFormatter.Sign.NEGATIVE
                )
            )
        )
    }

    return pieChartData
}

/**
 * Builds bars at x positions 0 to 6, plus x 7 for rita, all sharing one phase from
 * getPhaseForBarChart. Each bar's label is the item name and its toPrice amount joined by
 * placeholder_new_line. Only the net-amount flag is read here, so net mode alone does not switch
 * profit to net as it does in the pie.
 */
fun PositionApplicationBean.getPositionBarData(context: Context): MutableList<PhasedBarEntry> {
    val colors = ChartColors.getColors(context)

    val tfrAmountLabel = ProductAppApplication.getInstance()
        .getString(R.string.position_pie_tframount)
    val companyAmountLabel = ProductAppApplication.getInstance()
        .getString(R.string.position_pie_companyamount)
    val memberAmountLabel = ProductAppApplication.getInstance()
        .getString(R.string.position_pie_memberamount)
    val transferAmountLabel = ProductAppApplication.getInstance()
        .getString(R.string.position_pie_transferamount)
    val anticipationAmountLabel = ProductAppApplication.getInstance()
        .getString(R.string.position_pie_anticipationamount)
    val depositAmountLabel = ProductAppApplication.getInstance()
        .getString(R.string.position_pie_depositamount)
    val profitAmountLabel = ProductAppApplication.getInstance()
        .getString(R.string.position_pie_profitamount)
    val ritaAmountLabel = ProductAppApplication.getInstance()
        .getString(R.string.position_pie_rita)
    // This flag is the one that getPhaseForBarChart reads, so the bar values and the phase use the
    // same gross or net fields.
    val isNetAmountDirector = DefaultScreenState.isNetAmountEnabled()

    val tfrAmountValue = (if (isNetAmountDirector) tfrNetAmount else tfrAmount) ?: BigDecimal(0)
    val memberAmountValue = (if (isNetAmountDirector) memberNetAmount else memberAmount) ?: BigDecimal(0)
    val companyAmountValue = (if (isNetAmountDirector) companyNetAmount else companyAmount) ?: BigDecimal(0)
    val profitAmountValue = (if (isNetAmountDirector) profitNetAmount else profitAmount) ?: BigDecimal(0)

    // The phase falls to zero when getPhaseForBarChart yields null.
    val phase = getPhaseForBarChart() ?: BigDecimal(0)

    // Anticipation and surrender bars are negated so they draw below the axis, while their labels
    // print the un-negated amount. For example, an anticipation of 200 gives a bar at -200 and a
    // label showing 200.
    val pieChartData = mutableListOf(
        PhasedBarEntry(
            0f,
            tfrAmountValue,
            phase,
            CustomPieCharts.ChartExtraData(
                colors[0],
                label = ProductAppApplication.getInstance()
                    .getString(
                        R.string.placeholder_new_line, tfrAmountLabel,
                        tfrAmountValue.toPrice()
                    )
            )
        ),
        PhasedBarEntry(
            1f,
            companyAmountValue,
            phase,
            CustomPieCharts.ChartExtraData(
                colors[1],
                label = ProductAppApplication.getInstance()
                    .getString(
                        R.string.placeholder_new_line,
                        companyAmountLabel, companyAmountValue.toPrice()
                    )
            )
        ),
        PhasedBarEntry(
            2f,
            memberAmountValue,
            phase,
            CustomPieCharts.ChartExtraData(
                colors[2],
                label = ProductAppApplication.getInstance()
                    .getString(
                        R.string.placeholder_new_line,
                        memberAmountLabel, memberAmountValue.toPrice()
                    )
            )
        ),
        PhasedBarEntry(
            3f,
            transferAmount ?: BigDecimal(0),
            phase,
            CustomPieCharts.ChartExtraData(
                colors[3],
                label = ProductAppApplication.getInstance()
                    .getString(
                        R.string.placeholder_new_line, transferAmountLabel,
                        (transferAmount ?: BigDecimal(0)).toPrice()
                    )
            )
        ),
        PhasedBarEntry(
            4f,
            anticipationAmount?.negate() ?: BigDecimal(0),
            phase,
            CustomPieCharts.ChartExtraData(
                colors[4],
                ChartValueFormatter.Sign.NEGATIVE,
                ProductAppApplication.getInstance().getString(
                    R.string.placeholder_new_line,
                    anticipationAmountLabel,
                    (anticipationAmount ?: BigDecimal(0)).toPrice()
                )
            )
        ),
        PhasedBarEntry(
            5f,
            surrenderAmount?.negate() ?: BigDecimal(0),
            phase,
            CustomPieCharts.ChartExtraData(
                colors[5],
                ChartValueFormatter.Sign.NEGATIVE,
                ProductAppApplication.getInstance().getString(
                    R.string.placeholder_new_line,
                    depositAmountLabel,
                    (surrenderAmount ?: BigDecimal(0)).toPrice()
                )
            )
        ),
        PhasedBarEntry(
            6f,
            profitAmountValue,
            phase,
            CustomPieCharts.ChartExtraData(
                colors[6],
                if (profitAmountValue < BigDecimal(0)) ChartValueFormatter.Sign.NEGATIVE else ChartValueFormatter.Sign.POSITIVE,
                ProductAppApplication.getInstance().getString(
                    R.string.placeholder_new_line,
                    profitAmountLabel, profitAmountValue.toPrice()
                )
            )
        )
    )

    // Rita gets a bar only when non-null, which keeps x positions 0 to 6 fixed for the other
    // items.
    ritaAmount?.let {
        pieChartData.add(
            PhasedBarEntry(
                7f,
                it,
                phase,
                CustomPieCharts.ChartExtraData(
                    colors[7],
                    ChartValueFormatter.Sign.NEGATIVE,
                    ProductAppApplication.getInstance().getString(
                        R.string.placeholder_new_line,
                        ritaAmountLabel, it.toPrice()
                    )
                )
            )
        )
    }

    return pieChartData
}

/**
 * Converts chart entries into adapter rows, each carrying the entry's colour as the dot colour. A
 * total row is appended at the end. The passed list is reordered in place, so any chart built from
 * the same list sees the new order.
 */
fun PositionApplicationBean.getPositionForRecycler(
    pieEntryList: MutableList<BigDecimalPieEntry>,
    viewType: PositionViewType = PositionViewType.DOT
): List<PositionAdapter.PositionDepositItem> {
    // Zero-valued entries sink to the bottom before the rows are built, so the rows follow the
    // reordered list.
    pieEntryList.orderNonZeroFirst()
    val itemList = mutableListOf<PositionAdapter.PositionDepositItem>()
    pieEntryList.forEach {
        val color: Int? = (it.data as? CustomPieCharts.ChartExtraData)?.color
        // Entries tagged NEGATIVE get their preciseValue negated, which turns the pie's magnitudes
        // back into signed amounts. Entries without ChartExtraData keep their value and get a null
        // dot colour.
        itemList.add(
            PositionAdapter.PositionDepositItem(
                label = it.label,
                value = if ((it.data as? CustomPieCharts.ChartExtraData)?.entryType == ChartValueFormatter.Sign.NEGATIVE) it.preciseValue.negate() else it.preciseValue,
                viewType = viewType,
                dotColor = color
            )
        )
    }

    // The total comes from positionAmount, not from summing the rows, and uses the TITLE view type
    // whatever viewType was passed.
    itemList.add(
        PositionAdapter.PositionDepositItem(
            label = ProductAppApplication.getInstance().getString(R.string.total),
            value = positionAmount ?: BigDecimal(0),
            viewType = PositionViewType.TITLE
        )
    )
    return itemList
}

/**
 * Takes the largest absolute value among the bar amounts plus indefAmount, choosing net or gross
 * fields by the same flag as getPositionBarData, and returns one fifteenth of it.
 */
fun PositionApplicationBean.getPhaseForBarChart(): BigDecimal? {
    val maxValue: BigDecimal? = if (DefaultScreenState.isNetAmountEnabled())
        maxAbsolute(
            tfrNetAmount,
            companyNetAmount,
            memberNetAmount,
            transferAmount,
            anticipationAmount,
            surrenderAmount,
            profitNetAmount,
            indefAmount
        )
    else maxAbsolute(
        tfrAmount,
        companyAmount,
        memberAmount,
        transferAmount,
        anticipationAmount,
        surrenderAmount,
        profitAmount,
        indefAmount
    )
    // The quotient keeps the maximum's scale, rounded HALF_EVEN. A max of 3000.00 gives 200.00,
    // and a max of 100 gives 7 rather than 6.67. A null maximum stays null.
    return maxValue?.divide(BigDecimal(15), RoundingMode.HALF_EVEN)
}

/**
 * Equity and debt slices are always present, with zero when missing. Real estate is added only
 * when it is strictly positive.
 */
fun PositionApplicationBean.getRiskPieData(context: Context): List<PieEntry> {
    val colors = ChartColors.getColors(context)
    val pieChartData = mutableListOf<BigDecimalPieEntry>()

    pieChartData.add(
        BigDecimalPieEntry(
            value = equitySecurityPercentage ?: BigDecimal.ZERO,
            label = ProductAppApplication.getInstance().getString(R.string.position_risk_equitysecurity),
            data = CustomPieCharts.ChartExtraData(colors[0])
        )
    )
    pieChartData.add(
        BigDecimalPieEntry(
            value = debtSecurityPercentage ?: BigDecimal.ZERO,
            label = ProductAppApplication.getInstance().getString(R.string.position_risk_debtsecurity),
            data = CustomPieCharts.ChartExtraData(colors[1])
        )
    )

    // A null realEstateSecurity maps to a comparison of 0, so null, zero and negative values all
    // skip the slice.
    if ((realEstateSecurity?.compareTo(BigDecimal.ZERO) ?: 0) > 0) {
        pieChartData.add(
            BigDecimalPieEntry(
                value = realEstateSecurity ?: BigDecimal.ZERO,
                label = ProductAppApplication.getInstance().getString(R.string.position_risk_realestatesecurity),
                data = CustomPieCharts.ChartExtraData(colors[2])
            )
        )
    }

    return pieChartData
}

// Moves the entries with a zero value to the end, keeping the relative order.
fun MutableList<BigDecimalPieEntry>.orderNonZeroFirst() {

    // The test uses the entry's float value, not preciseValue, so an amount small enough to become
    // 0f also counts as zero.
    val tempList = mutableListOf<BigDecimalPieEntry>()
    tempList.addAll(this.filter { it.value != 0f })
    tempList.addAll(this.filter { it.value == 0f })
    // The filtered copy is taken before clearing, because the receiver is the source of both
    // filters.
    this.clear()
    this.addAll(tempList)
}

/**
 * Prefixes the division name with "RITA " when positionType equals the RITA type from the db
 * DivisionBean's POSITION_TYPE. For example, a RITA division "Growth" becomes "RITA Growth".
 */
fun DivisionBean.getDivisionNameByPositionType(): String? {
    return if (this.positionType == it.melvaro.product.bean.db.basebean.DivisionBean.Companion.POSITION_TYPE.RITA.type)
        "RITA ${this.division}"
    else division
}

/**
 * Joins the labels of all sources with " + ", in list order. Each label comes from
 * getStringResourceWithSuffix with the "source" prefix. A null or empty list gives null, and one
 * source gives its label alone.
 */
fun DivisionPercentageBean.getSourceTypeName(): String? {
    if (sourceList.isNullOrEmpty())
        return null

    var result: String? = null

    sourceList?.forEach {
        var currentType = getStringResourceWithSuffix("source", it)
        // The first label starts the string; every later one is appended after " + ".
        if (result != null) {
            currentType = "$result + $currentType"
        }
        result = currentType
    }
    return result
}

/**
 * Returns three rows in fixed order: gross deposit, outgoings, and the net deposit as a TITLE row.
 * Each row carries its tooltip text as the description. Missing amounts show as zero.
 */
fun PositionApplicationBean.getDepositForRecycler(): MutableList<PositionAdapter.PositionDepositItem> {
    val grossLabel = ProductAppApplication.getInstance()
        .getString(R.string.position_deposit)
    val grossTooltip = ProductAppApplication.getInstance()
        .getString(R.string.position_deposit_tooltip)

    val netLabel = ProductAppApplication.getInstance()
        .getString(R.string.position_deposit_net)
    val netTooltip = ProductAppApplication.getInstance()
        .getString(R.string.position_deposit_net_tooltip)

    val outgoingLabel = ProductAppApplication.getInstance()
        .getString(R.string.position_outgoings)
    val outgoingTooltip = ProductAppApplication.getInstance()
        .getString(R.string.position_outgoings_tooltip)

    return mutableListOf(
        PositionAdapter.PositionDepositItem(
            label = grossLabel,
            value = depositAmount ?: BigDecimal(0),
            description = grossTooltip
        ),
        PositionAdapter.PositionDepositItem(
            label = outgoingLabel,
            value = depositAmount?.let {
                // Outgoings are shown as the negated difference between gross and net. With 1000
                // gross and 940 net the row shows -60. A missing net value gives 0, as in the
                // net-mode pie slice.
                val net = depositNetAmount ?: depositAmount ?: BigDecimal.ZERO
                (it - net).negate()
            } ?: BigDecimal(0),
            description = outgoingTooltip
        ),
        PositionAdapter.PositionDepositItem(
            label = netLabel,
            value = depositNetAmount ?: BigDecimal(0),
            viewType = PositionViewType.TITLE,
            description = netTooltip
        )
    )
}
