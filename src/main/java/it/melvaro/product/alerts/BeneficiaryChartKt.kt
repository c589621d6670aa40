/*
 * Turns a beneficiary application into chart data. It formats a natural person's birth details,
 * groups beneficiaries under sorted order/subtype keys, and builds pie slices for one group.
 * getMapByOrder first collects the distinct keys through getDistinctOrders, then fills one list
 * per key, with legal persons before natural persons. getPieData then works on one such list. A
 * missing order counts as 1 in every step, so grouping and charting agree on where beneficiaries
 * with no order fall.
 */
package it.melvaro.product.alerts

import android.content.Context
import com.google.common.collect.Maps
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.bean.application.BeneficiaryApplicationBean
import it.melvaro.product.bean.application.IBeneficiary
import it.melvaro.product.bean.application.LegalPerson
import it.melvaro.product.bean.application.NaturalPerson
import it.melvaro.product.extensions.formatDate
import it.melvaro.product.ui.basecomponent.CustomPieCharts
import it.melvaro.product.utils.BigDecimalPieEntry
import it.melvaro.product.utils.ChartColors
import it.melvaro.product.R
import java.math.BigDecimal
import java.util.TreeMap
import java.util.TreeSet

/**
 * Picks a string resource by which of birth date, city and province code are present. A date and a
 * province code with no city reuse the date-and-city template, with the province code in the city
 * slot.
 */
fun NaturalPerson.getDateAndCountry(): String? {
    val context = ProductAppApplication.instance
    // With nothing known there is no text. The when below covers every other combination, so its
    // else branch only repeats this result.
    if (birthDate == null && birthAddress?.city == null && birthAddress?.provinceCode == null) {
        return null
    }
    return when {
        birthDate == null && birthAddress?.city == null && birthAddress?.provinceCode != null ->
            context.getString(R.string.placeholder_profile_date, birthAddress?.provinceCode)
        birthDate != null && birthAddress?.city == null && birthAddress?.provinceCode == null->
            context.getString(R.string.placeholder_profile_date, birthDate!!.formatDate())
        birthDate == null && birthAddress?.city != null && birthAddress?.provinceCode == null->
            context.getString(R.string.placeholder_profile_date, birthAddress?.city)
        birthDate != null && birthAddress?.city != null && birthAddress?.provinceCode != null->
            context.getString(
                R.string.placeholder_profile_datecountry,
                birthDate!!.formatDate(),
                birthAddress?.city,
                birthAddress?.provinceCode
            )
        birthDate != null && birthAddress?.city != null && birthAddress?.provinceCode == null->
            context.getString(R.string.placeholder_profile_datecode, birthDate!!.formatDate(), birthAddress?.city)
        birthDate != null && birthAddress?.city == null && birthAddress?.provinceCode != null->
            context.getString(
                R.string.placeholder_profile_datecode,
                birthDate!!.formatDate(),
                birthAddress?.provinceCode
            )
        birthDate == null && birthAddress?.city != null && birthAddress?.provinceCode != null->
            context.getString(R.string.placeholder_profile_country, birthAddress?.city, birthAddress?.provinceCode)
        else -> null
    }
}

/**
 * The TreeSet keeps one key for beneficiaries that compareTo ranks equal; for example, orders
 * null, 1 and 2 with no subtype give the keys 1 and 2.
 */
fun BeneficiaryApplicationBean.getDistinctOrders(): TreeSet<BeneficiaryOrderKey>{
    val set = sortedSetOf<BeneficiaryOrderKey>()
    legalPersons?.map {
        BeneficiaryOrderKey(it.order ?: 1, it.subtype)
    }?.let {
        set.addAll(it)
    }

    naturalPersons?.map {
        BeneficiaryOrderKey(it.order ?: 1, it.subtype)
    }?.let {
        set.addAll(it)
    }

    return set
}

fun BeneficiaryApplicationBean.getMapByOrder(): TreeMap<BeneficiaryOrderKey, MutableList<IBeneficiary>>{

    val map = Maps.newTreeMap<BeneficiaryOrderKey, MutableList<IBeneficiary>>()

    // Each key scans both lists again, matching on the same defaulted order and on subtype
    // equality, so a beneficiary is listed under the key built from its own order and subtype.
    getDistinctOrders().forEach {
        val list = mutableListOf<IBeneficiary>()

        legalPersons?.filter { beneficiary ->
            (beneficiary.order ?: 1) == it.order && beneficiary.subtype == it.subtype
        }
            ?.let { legalBeneficiary -> list.addAll(legalBeneficiary) }

        naturalPersons?.filter { beneficiary ->
            (beneficiary.order ?: 1) == it.order && beneficiary.subtype == it.subtype}
            ?.let { naturalPersons -> list.addAll(naturalPersons) }

        map[it] = list
    }
    return map
}

fun List<IBeneficiary>.getPieData(context: Context): List<BigDecimalPieEntry>{
    val list = mutableListOf<BigDecimalPieEntry>()

    var selectedOrder: Int? = null

    // only the beneficiaries with the lowest order are charted
    this.forEach { beneficiary ->
        if(selectedOrder == null || (beneficiary.order ?: 1 < selectedOrder!!))
            selectedOrder = beneficiary.order ?: 1
    }
    
    val colors = ChartColors.getColors(context)
    
    // On an empty list selectedOrder stays null and nothing matches, so an empty list is returned.
    // With orders 2, 1 and 1, only the two order-1 entries are charted.
    this.filter { (it.order ?: 1) == selectedOrder}
        .forEachIndexed { index, item ->
            when(item){
                is NaturalPerson -> {
                    // A missing percentage is charted as one. The label is the heir string unless
                    // isLegitimateHeir is explicitly false. Colours cycle through the palette by
                    // position among the charted entries, so a fourth entry on a three-colour
                    // palette reuses the first colour.
                    list.add(BigDecimalPieEntry(
                        item.percentage ?: BigDecimal.ONE,
                        if (item.isLegitimateHeir != false) ProductAppApplication.instance.getString(R.string.legitimateHeir)
                        else "${item.surname} ${item.name}",
                        CustomPieCharts.ChartExtraData(
                            color = colors[index % colors.size]
                        )
                    ))
                }
                is LegalPerson -> list.add(BigDecimalPieEntry(
                    item.percentage ?: BigDecimal.ONE,
                    item.businessName.toString(),
                    CustomPieCharts.ChartExtraData(
                        color = colors[index % colors.size]
                    )
                ))
        }
    }

    return list
}

/**
 * Rebuilds the whole grouping on every call.
 */
fun BeneficiaryApplicationBean.orderMap(): TreeMap<BeneficiaryOrderKey, MutableList<IBeneficiary>> = getMapByOrder()
