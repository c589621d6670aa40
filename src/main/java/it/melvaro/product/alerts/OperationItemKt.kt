/*
 * Maps an item's type code to what the screen shows for it: a color resource, an icon drawable, a
 * type label, and flags for whether a source and a competence start date are shown. It also turns
 * an operation's movements into pie chart entries. Each extension reads only its receiver's fields
 * and keeps no state. The color and icon mappers group codes the same way, so an item's color and
 * icon always agree. A null type is handled before any matching.
 */
package it.melvaro.product.alerts

import com.github.mikephil.charting.data.PieEntry
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.bean.application.NotInvestedItemApplicationBean
import it.melvaro.product.bean.application.OperationItemApplicationBean
import it.melvaro.product.ui.basecomponent.ChartValueFormatter
import it.melvaro.product.ui.basecomponent.CustomPieCharts
import it.melvaro.product.utils.BigDecimalPieEntry
import it.melvaro.product.utils.ChartColors
import it.melvaro.product.R
import java.math.BigDecimal

/**
 * Matching is exact string equality, so "D*" matches only that literal text. A suffixed code such
 * as "CT-NNINV" gets the not-intended color rather than its prefix's contribution color.
 */
fun OperationItemApplicationBean.operationColor(): Int {
    if (type == null) return R.color.operation_other
    ProductAppApplication.instance
    return when(type) {
        "AN" -> R.color.operation_advance
        "AT" -> R.color.operation_advance

        "D*" -> R.color.operation_contribution
        "CN" -> R.color.operation_contribution
        "CP" -> R.color.operation_contribution
        "CQ" -> R.color.operation_contribution
        "CT" -> R.color.operation_contribution
        "CU" -> R.color.operation_contribution
        "CV" -> R.color.operation_contribution

        "CA-NNINV", "CA-NNDEST", "CT-NNINV", "CT-NNDEST", "CU-NNINV", "CU-NNDEST",
        "CV-NNINV", "CV-NNDEST", "RR-NNINV", "RR-NNDEST", "RT-NNINV", "RT-NNDEST",
        "ST-NNINV", "ST-NNDEST", "TE-NNINV", "TE-NNDEST", "TP-NNINV", "TP-NNDEST",
        "TR-NNINV", "TR-NNDEST", "TT-NNINV", "TT-NNDEST", "XP-NNINV", "XP-NNDEST"
            -> R.color.operation_not_intended
        "XI",
        "XP",
        "RE",
            -> R.color.operation_performance

        else -> R.color.operation_other
    }
}

/**
 * Adds one entry per movement, in list order, and returns an empty list when movements is null.
 * Slice size is the absolute investment value, with null counted as zero. The sign goes separately
 * into the extra data for the value formatter, so -150 gives a slice of 150 marked NEGATIVE. The
 * slice color is shaded from the shared palette by the movement's index.
 */
fun OperationItemApplicationBean.divisionPieData(): List<PieEntry> {
    val colors = ChartColors.getColors()
    val pieData = mutableListOf<PieEntry>()
    movements?.forEachIndexed { index, m ->
        pieData.add(BigDecimalPieEntry(
                       m.investmentValue?.abs() ?: BigDecimal(0),
                       m.divisionName,
                       CustomPieCharts.ChartExtraData(
                                        ChartColors.getShadedColor(colors, index), if ((m.investmentValue ?: BigDecimal(0)) < BigDecimal(0)) ChartValueFormatter.Sign.NEGATIVE else ChartValueFormatter.Sign.POSITIVE)))
    }
    return pieData
}

fun OperationItemApplicationBean.operationImage(): Int {
    // A null type gets the contributions navigation icon, while an unrecognized code falls through
    // to ic_operation_other below.
    if (type == null) return R.drawable.ic_navigation_menu_contributions
    ProductAppApplication.instance
    return when (type) {
        "AN" -> R.drawable.ic_operation_advance
        "AT" -> R.drawable.ic_operation_advance

        "D*" -> R.drawable.ic_operation_contribution
        "CN" -> R.drawable.ic_operation_contribution
        "CP" -> R.drawable.ic_operation_contribution
        "CQ" -> R.drawable.ic_operation_contribution
        "CT" -> R.drawable.ic_operation_contribution
        "CU" -> R.drawable.ic_operation_contribution
        "CV" -> R.drawable.ic_operation_contribution

        "CA-NNINV", "CA-NNDEST", "CT-NNINV", "CT-NNDEST", "CU-NNINV", "CU-NNDEST",
        "CV-NNINV", "CV-NNDEST", "RR-NNINV", "RR-NNDEST", "RT-NNINV", "RT-NNDEST",
        "ST-NNINV", "ST-NNDEST", "TE-NNINV", "TE-NNDEST", "TP-NNINV", "TP-NNDEST",
        "TR-NNINV", "TR-NNDEST", "TT-NNINV", "TT-NNDEST", "XP-NNINV", "XP-NNDEST"
            -> R.drawable.ic_operation_not_intended
        "XI",
        "XP",
        "RE",
            -> R.drawable.ic_operation_performance

        else -> R.drawable.ic_operation_other
    }
}

/**
 * With showFullName set and a subtype present, joins the two with a dot, so type "CT" and subtype
 * "01" give "CT.01". Otherwise it returns type alone, which may be null.
 */
fun NotInvestedItemApplicationBean.notInvestedTypeCode(showFullName: Boolean): String? {
    return if (showFullName && subtype != null) "$type.$subtype" else type
}

/**
 * Same rule as the not-invested variant, applied to operation items.
 */
fun OperationItemApplicationBean.operationTypeCode(showFullName: Boolean): String? {
    return if (showFullName && subtype != null) "$type.$subtype" else type
}

/**
 * True only for a non-null code absent from the list, so any unrecognized code counts as having a
 * source.
 */
val NotInvestedItemApplicationBean.notInvestedHasSource: Boolean
    get() = when(type) {
        null -> false
        "AN", "AZ", "C+", "C-", "GA", "GI", "GL", "II", "IP",
        "IR", "IZ", "O+", "O-", "P+", "P-", "PP", "PR", "PS",
        "R+", "R-", "RC", "RE", "RG", "RI", "RM", "RN", "RO",
        "RR", "RS", "RZ", "SI", "T+", "T-", "SO", "ST", "TO",
        "TR", "XI", "XP" -> false
        else -> true
    }

/**
 * Uses the same code list as the not-invested variant; changing one without the other makes the
 * two item kinds disagree.
 */
val OperationItemApplicationBean.operationHasSource: Boolean
    get() = when(type) {
        null -> false
        "AN", "AZ", "C+", "C-", "GA", "GI", "GL", "II", "IP",
        "IR", "IZ", "O+", "O-", "P+", "P-", "PP", "PR", "PS",
        "R+", "R-", "RC", "RE", "RG", "RI", "RM", "RN", "RO",
        "RR", "RS", "RZ", "SI", "T+", "T-", "SO", "ST", "TO",
        "TR", "XI", "XP" -> false
        else -> true
    }

/**
 * This list is not the source list. It adds RY, V+, V-, A+, A-, DD and four NN codes, and it drops
 * PS, RC, RR, RS and ST. For example, "ST" has no source but still shows the competence start
 * date.
 */
val NotInvestedItemApplicationBean.notInvestedShowsDateCompetenceStart: Boolean
    get() = when(type) {
        null -> false
        "AN", "AZ", "C+", "C-", "GA", "GI", "GL", "II", "IP",
        "IR", "IZ", "O+", "O-", "P+", "P-", "PP", "PR",
        "R+", "R-", "RE", "RG", "RI", "RM", "RN", "RO","RY", "RZ",
        "SI", "T+", "T-", "SO", "TO", "TR", "V+", "V-", "XI", "XP",
        "XP-NNINV", "XP-NNDEST","TR-NNINV","TR-NNDEST",
        "A+", "A-", "DD" -> false
        else -> true
    }

/**
 * Uses the same code list as notInvestedShowsDateCompetenceStart, and unknown codes again yield
 * true.
 */
val OperationItemApplicationBean.operationShowsDateCompetenceStart: Boolean
    get() = when(type) {
        null -> false
        "AN", "AZ", "C+", "C-", "GA", "GI", "GL", "II", "IP",
        "IR", "IZ", "O+", "O-", "P+", "P-", "PP", "PR",
        "R+", "R-", "RE", "RG", "RI", "RM", "RN", "RO","RY", "RZ",
        "SI", "T+", "T-", "SO", "TO", "TR", "V+", "V-", "XI", "XP",
        "XP-NNINV", "XP-NNDEST","TR-NNINV","TR-NNDEST",
        "A+", "A-", "DD" -> false
        else -> true
    }
