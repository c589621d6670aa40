/*
 * Extension functions that check, look up, total and chart investment profiles and their division
 * allocations. Division percentages are fractions of one: sums are compared against
 * BigDecimal.ONE, and the pie builders pad any total below one with a grey "not invested" slice.
 * Profile type strings map to InvestmentProfileRealmBean TYPE values, and a choice's type is
 * derived from the types of its profiles. Several functions change the beans they read: both pie
 * builders set each division's color, updateMaxValue sets maxValue, and removeEmpty rewrites its
 * list in place.
 */
package it.melvaro.product.alerts

import android.content.Context
import androidx.core.content.ContextCompat
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.bean.application.Choice
import it.melvaro.product.bean.application.DivisionList
import it.melvaro.product.bean.application.InvestmentProfile
import it.melvaro.product.bean.application.PositionApplicationBean
import it.melvaro.product.bean.db.InvestmentProfileRealmBean
import it.melvaro.product.extensions.TextHelper
import it.melvaro.product.state.EnabledState
import it.melvaro.product.ui.basecomponent.CustomPieCharts
import it.melvaro.product.utils.BigDecimalPieEntry
import it.melvaro.product.utils.ChartColors
import it.melvaro.product.R
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Returns true when the feature is disabled or the type is not FULL. With a lifecycle code set,
 * the result is whether it differs from the position's lifecycle code. For FULL, it is true when a
 * division differs from the position, or when the position holds a division code absent from
 * divisionList.
 */
fun InvestmentProfile.checkDifferentFromCurrent(position: PositionApplicationBean?): Boolean {
    if (EnabledState.isEnabled().not()) {
        return true
    }
    val positionLifeCycleCode = position?.codLifecycle
    if (this.lifecycleCode != null) {
        return this.lifecycleCode != positionLifeCycleCode
    }
    if (type != InvestmentProfileRealmBean.Companion.TYPE.FULL.type) {
        return true
    }
    // The flag is reset for each division, so one division's result never carries into the next;
    // the inner && unchanged only joins matches within the same position list.
    var unchanged = true
    divisionList?.forEach { division ->
        unchanged = true
        position?.listInvestment?.forEach {
            // percentages are compared scaled by 100 and rounded to two decimals
            if (division.divisionCode == it.divisionCode) {
                val divisionRoundedPercentage =
                    division.divisionPercentage?.multiply(BigDecimal(100))?.setScale(2, RoundingMode.HALF_UP)
                val itRoundedPercentage = it.divisionPercentage?.multiply(BigDecimal(100))
                    ?.setScale(2, RoundingMode.HALF_UP)
                // A match stays unchanged when the rounded percentages are equal or the position
                // gives none, and the division's sources cover every position source. A null
                // division sourceList counts as covering. Example: 0.255 becomes 25.50 and 0.2549
                // becomes 25.49, so the division differs.
                unchanged = (divisionRoundedPercentage == itRoundedPercentage || it.divisionPercentage == null) &&
                        (division.sourceList?.containsAll((it.sourceList ?: listOf())) ?: true) && unchanged
            }
        }
        if (unchanged.not()) return true
    }
    // This is reached only when no shared division differs. It then reports a change when the
    // position holds a code missing from divisionList. A null divisionList returns false, and a
    // null position gives an empty code list, which returns false.
    val oldDivisions = divisionList?.map { it.divisionCode }
    val newDivisions = position?.listInvestment?.map { it.divisionCode } ?: listOf()
    return oldDivisions?.containsAll(newDivisions)?.not() ?: return false
}

fun Choice.checkInvestmentProfileListComplete(list: List<InvestmentProfile>): Boolean {
    // Returns false at the first profile in the choice whose type string appears in no profile of
    // the given list; a null investmentProfileList returns true.
    val listAllowedType = list.map { it.type }
    this.investmentProfileList?.forEach {
        if (!listAllowedType.contains(it.type)) {
            return false
        }
    }
    return true
}

fun InvestmentProfile.checkMaxDivisionPerChoiceSelected(
    maxDivisionChoice: Int?,
    otherProfile: InvestmentProfile?,
    position: PositionApplicationBean?,
    typeList: List<InvestmentProfileRealmBean.Companion.TYPE>
): Boolean {

    // Without a limit there is nothing to check.
    if (maxDivisionChoice == null) return true
    // A set of distinct division codes with a positive percentage, so a code used in both sources
    // counts once. Null codes are stored as "", so all of them count as a single entry.
    val divisionCodes = mutableSetOf<String>()
    this.divisionList?.forEach {

        if ((it.divisionPercentage ?: BigDecimal.ZERO) > BigDecimal.ZERO)
            divisionCodes.add(it.divisionCode ?: "")
    }
    // The second source of codes is otherProfile when it is given. Otherwise, only a single-type
    // typeList reads the position: INVESTMENT uses position.list and POSITION uses listInvestment,
    // and any other case adds nothing.
    if (otherProfile != null) {
        otherProfile.divisionList?.forEach {
            if ((it.divisionPercentage ?: BigDecimal.ZERO) > BigDecimal.ZERO)

                divisionCodes.add(it.divisionCode ?: "")
        }
    } else if (typeList.size == 1) {
        when (typeList.first()) {
            InvestmentProfileRealmBean.Companion.TYPE.INVESTMENT -> {
                position?.list?.forEach {
                    if ((it.divisionPercentage ?: BigDecimal.ZERO) > BigDecimal.ZERO)
                        divisionCodes.add(it.divisionCode ?: "")
                }
            }
            InvestmentProfileRealmBean.Companion.TYPE.POSITION -> {
                position?.listInvestment?.forEach {
                    if ((it.divisionPercentage ?: BigDecimal.ZERO) > BigDecimal.ZERO)
                        divisionCodes.add(it.divisionCode ?: "")
                }
            }
            else -> {

            }
        }
    }
    // Example: this profile has A 0.5 and B 0.5, and the other has B 0.3 and C 0.7. That gives {A,
    // B, C}, size 3, so a limit of 2 fails.
    return divisionCodes.size <= maxDivisionChoice
}


fun InvestmentProfile.checkMaxDivisionSelected(): Boolean {
    var count = 0
    // Only divisions above zero count; null percentages count as zero.
    this.divisionList?.filter { (it.divisionPercentage ?: BigDecimal.ZERO) > BigDecimal.ZERO }?.forEach {
        count++
    }
    // A null maxDivisionSelectable compares count with itself, so the check passes.
    return count <= (maxDivisionSelectable ?: count)
}

fun List<InvestmentProfile>.get(profile: InvestmentProfile?): InvestmentProfile? {
    val matchingProfile = mutableListOf<InvestmentProfile>()
    val selectedLifecycleCode = profile?.lifecycleCode
    this.forEach {
        // A profile matches on both id and lifecycleCode. With a null argument both keys compare
        // against null. The first match in list order wins.
        if (it.id == profile?.id && selectedLifecycleCode == it.lifecycleCode) {
            matchingProfile.add(it)
        }
    }
    return matchingProfile.firstOrNull()
}

fun Choice.getFilteredInvestmentProfileList(type: InvestmentProfileRealmBean.Companion.TYPE): MutableList<InvestmentProfile> {
    return investmentProfileList?.filter {
        // A MIX request also keeps POSITION profiles. A null profile list yields a new empty
        // ArrayList.
        it.type == type.type || ((type == InvestmentProfileRealmBean.Companion.TYPE.MIX) && it.type == InvestmentProfileRealmBean.Companion.TYPE.POSITION.type)
    } as? MutableList<InvestmentProfile> ?: arrayListOf()
}

fun Choice.getInvestmentPieData(
    context: Context,
    colorDivisionMap: Map<String, Int?>
): List<BigDecimalPieEntry> {
    val colors = ChartColors.getColors(context)
    var totalPercentage = BigDecimal.ZERO
    val entries = mutableListOf<BigDecimalPieEntry>()
    // Only selected profiles contribute. Their slices are appended in profile order, then division
    // order.
    investmentProfileList?.forEach {
        if (it.selected) {
            it.divisionList?.forEachIndexed { index, bean ->

                val color: Int =
                    colorDivisionMap[bean.divisionCode ?: ""] ?: colors[index % colors.size]
                val percentage: BigDecimal = bean.divisionPercentage ?: BigDecimal.ZERO
                entries.add(
                    BigDecimalPieEntry(
                        value = percentage,
                        label = bean.divisionDesc ?: bean.divisionName,
                        data = CustomPieCharts.ChartExtraData(color)
                    )
                )
                totalPercentage = totalPercentage.add(bean.divisionPercentage ?: BigDecimal.ZERO)
                // The chosen colour is written back onto the division bean, so other code reading
                // bean.color sees what the chart drew.
                bean.color = color
            }
        }
    }
    // Example: selected divisions sum to 0.7, so a 0.3 "not invested" slice is added. At 1 or
    // above no padding slice is added. The label and grey colour come from the application
    // instance, not from the context argument.
    if (totalPercentage < BigDecimal.ONE) {
        val discrepancy: BigDecimal = BigDecimal.ONE - totalPercentage
        val finalValue = if (discrepancy < BigDecimal.ZERO) {
            BigDecimal.ZERO
        } else {
            BigDecimal.ONE - totalPercentage
        }
        entries.add(
            BigDecimalPieEntry(
                value = finalValue,
                label = ProductAppApplication.getInstance()
                    .getString(R.string.switch_not_invested),
                data = CustomPieCharts.ChartExtraData(
                    ContextCompat.getColor(
                        ProductAppApplication.getInstance(),
                        R.color.material_grey600
                    )
                )
            )
        )
    }
    return entries
}

fun InvestmentProfile.getInvestmentPieData(
    context: Context,
    colorDivisionMap: Map<String, Int?>
): List<BigDecimalPieEntry> {
    val colors = ChartColors.getColors(context)
    var totalPercentage = BigDecimal.ZERO
    val entries = mutableListOf<BigDecimalPieEntry>()
    // Same as the Choice version but for one profile: every division is charted regardless of
    // selection, and the palette index runs over this profile's list only.
    divisionList?.forEachIndexed { index, bean ->
        val color: Int =
            colorDivisionMap[bean.divisionCode ?: ""] ?: colors[index % colors.size]
        val percentage: BigDecimal = bean.divisionPercentage ?: BigDecimal.ZERO
        entries.add(
            BigDecimalPieEntry(
                value = percentage,
                label = bean.divisionDesc ?: bean.divisionName,
                data = CustomPieCharts.ChartExtraData(color)
            )
        )
        totalPercentage = totalPercentage.add(bean.divisionPercentage ?: BigDecimal.ZERO)
        bean.color = color
    }
    // Example: divisions summing to 0.85 get a 0.15 grey "not invested" slice.
    if (totalPercentage < BigDecimal.ONE) {
        val discrepancy: BigDecimal = BigDecimal.ONE - totalPercentage
        val finalValue = if (discrepancy < BigDecimal.ZERO) {
            BigDecimal.ZERO
        } else {
            BigDecimal.ONE - totalPercentage
        }
        entries.add(
            BigDecimalPieEntry(
                value = finalValue,
                label = ProductAppApplication.getInstance()
                    .getString(R.string.switch_not_invested),
                data = CustomPieCharts.ChartExtraData(
                    ContextCompat.getColor(
                        ProductAppApplication.getInstance(),
                        R.color.material_grey600
                    )
                )
            )
        )
    }
    return entries
}

fun List<InvestmentProfile>.getSelected(): InvestmentProfile? {
    val matchingProfile = mutableListOf<InvestmentProfile>()
    this.forEach {
        if (it.selected) {
            matchingProfile.add(it)
        }
    }
    // First selected profile in list order, or null when none is selected.
    return matchingProfile.firstOrNull()
}

fun DivisionList.getSourceTypeName(): String? {
    // Null or empty source lists give null rather than an empty string.
    if (sourceList.isNullOrEmpty()) {
        return null
    } else {
        var desc: String? = null
        sourceList?.forEach {
            // The text for each source comes from TextHelper.getStringResourceWithSuffix with the
            // "source" key and that source. The pieces are joined in list order as "first + second
            // + ...".
            val descAppend = TextHelper.getStringResourceWithSuffix("source", it)
            desc = if (desc == null) {
                descAppend
            } else {
                "$desc + $descAppend"
            }
        }
        return desc
    }
}

fun InvestmentProfile.getSum(): BigDecimal {
    var total = BigDecimal.ZERO
    // Null percentages add zero; an absent divisionList totals zero.
    divisionList?.forEach { total = total.add(it.divisionPercentage ?: BigDecimal.ZERO) }
    return total
}


fun Choice.getType(): InvestmentProfileRealmBean.Companion.TYPE {
    val profileTypes = investmentProfileList?.map { it.getType() }
    // Order decides: MIX when INVESTMENT and POSITION profiles are both present, then INVESTMENT,
    // POSITION and LIFECYCLE. A null or empty list, or only FULL profiles, gives FULL.
    return when {
        profileTypes?.containsAll(
            listOf(
                InvestmentProfileRealmBean.Companion.TYPE.INVESTMENT,
                InvestmentProfileRealmBean.Companion.TYPE.POSITION
            )
        ) == true -> InvestmentProfileRealmBean.Companion.TYPE.MIX
        profileTypes?.contains(InvestmentProfileRealmBean.Companion.TYPE.INVESTMENT) == true -> {
            InvestmentProfileRealmBean.Companion.TYPE.INVESTMENT
        }
        profileTypes?.contains(InvestmentProfileRealmBean.Companion.TYPE.POSITION) == true -> {
            InvestmentProfileRealmBean.Companion.TYPE.POSITION
        }
        profileTypes?.contains(InvestmentProfileRealmBean.Companion.TYPE.LIFECYCLE) == true -> {
            InvestmentProfileRealmBean.Companion.TYPE.LIFECYCLE
        }
        else -> {
            InvestmentProfileRealmBean.Companion.TYPE.FULL
        }
    }
}

fun InvestmentProfile.getType(): InvestmentProfileRealmBean.Companion.TYPE {
    // Any type string not equal to the INVESTMENT, POSITION or LIFECYCLE strings, null included,
    // maps to FULL.
    return when (type) {
        InvestmentProfileRealmBean.Companion.TYPE.INVESTMENT.type -> {
            InvestmentProfileRealmBean.Companion.TYPE.INVESTMENT
        }
        InvestmentProfileRealmBean.Companion.TYPE.POSITION.type -> {
            InvestmentProfileRealmBean.Companion.TYPE.POSITION
        }
        InvestmentProfileRealmBean.Companion.TYPE.LIFECYCLE.type -> {
            InvestmentProfileRealmBean.Companion.TYPE.LIFECYCLE
        }
        else -> InvestmentProfileRealmBean.Companion.TYPE.FULL
    }
}

fun MutableList<DivisionList>.removeEmpty() {
    // Keeps only divisions above zero in their original order. Zero, negative and null percentages
    // are dropped, and the same list instance is refilled.
    val filteredList = this.filter { (it.divisionPercentage ?: BigDecimal.ZERO) > BigDecimal.ZERO }
    this.clear()
    this.addAll(filteredList)
}

fun MutableList<InvestmentProfile>.removeLastIfNeeded(type: InvestmentProfileRealmBean.Companion.TYPE) {
    // This finds the last element, which is null on an empty list, making the call a no-op.
    val lastProfile = this.findLast { true }
    // Drops the last profile when it has the requested type, or when it is POSITION and MIX is
    // requested, matching the filter in getFilteredInvestmentProfileList.
    if (lastProfile != null && (lastProfile.type == type.type || (lastProfile.type == InvestmentProfileRealmBean.Companion.TYPE.POSITION.type && type == InvestmentProfileRealmBean.Companion.TYPE.MIX))) {
        this.removeAt(this.size - 1)
    }
}

fun InvestmentProfile.updateMaxValue() {
    var sum = BigDecimal.ZERO
    // The total of all divisions, nulls as zero, must be known before any maximum is set.
    this.divisionList?.forEach {
        val per = it.divisionPercentage ?: BigDecimal.ZERO
        sum = sum.add(per)
    }
    this.divisionList?.forEach {
        val per = it.divisionPercentage
        // Each division may grow by whatever the whole profile still lacks of one. Example: A 0.3
        // and B 0.5 sum to 0.8, so A may reach 0.5 and B 0.7. A division with no percentage may
        // reach the full 0.2.
        val difference = BigDecimal.ONE - sum
        var potentialReach = if (per != null) {
            per + difference
        } else {
            difference
        }
        // The reach is capped by the profile's max, or by one when max is null. With max 0.6, B
        // above would get 0.6. A total over one makes the difference negative, so a division's
        // reach falls below its current value.
        if (potentialReach > (max ?: BigDecimal.ONE)) {
            potentialReach = (max ?: BigDecimal.ONE)
        }
        it.maxValue = potentialReach
    }
}

// The rules above under the names the switch screens call them by.

fun isDifferentFromCurrent(profile: InvestmentProfile, position: PositionApplicationBean?): Boolean =
    profile.checkDifferentFromCurrent(position)

fun Choice.isInvestmentProfileListComplete(list: List<InvestmentProfile>): Boolean =
    checkInvestmentProfileListComplete(list)

fun checkMaxDivisionPerChoice(
    profile: InvestmentProfile,
    maxDivisionChoice: Int?,
    otherProfile: InvestmentProfile?,
    position: PositionApplicationBean?,
    typeList: List<InvestmentProfileRealmBean.Companion.TYPE>
): Boolean = profile.checkMaxDivisionPerChoiceSelected(maxDivisionChoice, otherProfile, position, typeList)

fun isWithinMaxDivisionSelected(profile: InvestmentProfile): Boolean = profile.checkMaxDivisionSelected()

fun List<InvestmentProfile>.findMatchingProfile(profile: InvestmentProfile?): InvestmentProfile? = get(profile)

fun List<InvestmentProfile>.findSelectedProfile(): InvestmentProfile? = getSelected()

/**
 * With no colour map every division gets the default colours.
 */
fun getProfilePieData(
    profile: InvestmentProfile,
    context: Context,
    colorDivisionMap: Map<String, Int?>?
): List<BigDecimalPieEntry> = profile.getInvestmentPieData(context, colorDivisionMap ?: emptyMap())

fun getChoicePieData(
    choice: Choice,
    context: Context,
    colorDivisionMap: Map<String, Int?>?
): List<BigDecimalPieEntry> = choice.getInvestmentPieData(context, colorDivisionMap ?: emptyMap())

fun getTotalPercentage(profile: InvestmentProfile): BigDecimal = profile.getSum()

fun Choice.getChoiceType(): InvestmentProfileRealmBean.Companion.TYPE = getType()

fun MutableList<DivisionList>.removeEmptyDivisions() = removeEmpty()

/**
 * A different JVM name keeps this top-level function apart from the extension of the same name,
 * which compiles to the same signature.
 */
@JvmName("removeEmptyDivisionsOf")
fun removeEmptyDivisions(divisions: MutableList<DivisionList>) = divisions.removeEmpty()

fun MutableList<InvestmentProfile>.removeLastProfileIfNeeded(type: InvestmentProfileRealmBean.Companion.TYPE) =
    removeLastIfNeeded(type)

fun updateMaxValues(profile: InvestmentProfile) = profile.updateMaxValue()
