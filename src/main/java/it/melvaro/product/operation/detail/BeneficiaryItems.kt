/*
 * Builds the label/value rows for the sections of a beneficiary detail screen: order and share,
 * address, contacts and personal data. Each function reads the view model's current application
 * bean, branches on its type, and adds one row per non-null field. Labels are taken from string
 * resources through the application instance. A null bean gives an empty list, while a non-null
 * bean of a type the function does not handle throws. Each function reads the live data afresh, so
 * the functions do not depend on one another or on call order.
 */
package it.melvaro.product.operation.detail

import it.melvaro.product.ProductAppApplication
import it.melvaro.product.alerts.getDateAndCountry
import it.melvaro.product.alerts.zipAndCity
import it.melvaro.product.bean.application.IBeneficiary
import it.melvaro.product.bean.application.LegalPerson
import it.melvaro.product.bean.application.NaturalPerson
import it.melvaro.product.extensions.getStringResourceWithSuffix
import it.melvaro.product.extensions.toPercentage
import it.melvaro.product.ui.beneficiaries.detail.BeneficiaryDetailAdapter
import it.melvaro.product.ui.beneficiaries.detail.BeneficiaryDetailViewModel
import it.melvaro.product.R
import java.math.BigDecimal

/**
 * Only an IBeneficiary produces rows here: an order row when order is set, and a percentage row
 * that is always present.
 */
fun BeneficiaryDetailViewModel.getBeneficiaryItemList(): List<BeneficiaryDetailAdapter.BeneficiaryDetailItem> {
    val itemList = mutableListOf<BeneficiaryDetailAdapter.BeneficiaryDetailItem>()
    val context = ProductAppApplication.getInstance()

    when (val application = applicationBeanLiveData.value) {
        is IBeneficiary -> {
            application.run {
                order?.also {
                    itemList.add(
                        BeneficiaryDetailAdapter.BeneficiaryDetailItem(
                            context.getString(R.string.beneficiary_order),
                            it.toString()
                        )
                    )
                }
                // A missing percentage falls back to BigDecimal.ONE, so the share row never
                // disappears; with percentage null, the row shows ONE passed through toPercentage.
                val perc = percentage ?: BigDecimal.ONE
                itemList.add(
                    BeneficiaryDetailAdapter.BeneficiaryDetailItem(
                        context.getString(R.string.beneficiary_perc),
                        perc.toPercentage()
                    )
                )
            }
        }
        // Null leaves the list empty, while any non-null value that is not an IBeneficiary reaches
        // the throwing branch below.
        null -> {}
        else -> throw Exception("Unsupported viewType")
    }

    return itemList
}

/**
 * Reads the nested address object. Each of its two rows is skipped on its own when the address, or
 * that field of it, is null.
 */
fun BeneficiaryDetailViewModel.getAddressItemList(): List<BeneficiaryDetailAdapter.BeneficiaryDetailItem> {
    val itemList = mutableListOf<BeneficiaryDetailAdapter.BeneficiaryDetailItem>()
    val context = ProductAppApplication.getInstance()

    when (val application = applicationBeanLiveData.value) {
        is IBeneficiary -> {
            application.run {
                address?.address?.also {
                    itemList.add(
                        BeneficiaryDetailAdapter.BeneficiaryDetailItem(
                            context.getString(R.string.address),
                            it
                        )
                    )
                }
                // The zip-and-city text comes from the imported zipAndCity on the address, and the
                // row appears only when that value is non-null.
                address?.zipAndCity?.also {
                    itemList.add(
                        BeneficiaryDetailAdapter.BeneficiaryDetailItem(
                            context.getString(R.string.zip_city),
                            it
                        )
                    )
                }
            }
        }
        // Same handling as the other builders: null gives an empty list and any other type throws.
        null -> {}
        else -> throw Exception("Unsupported viewType")
    }

    return itemList
}

/**
 * Emits up to four rows in the fixed order mobile phone, phone, fax, email, skipping each null
 * one; a null contacts object yields no rows.
 */
fun BeneficiaryDetailViewModel.getContactItemList(): List<BeneficiaryDetailAdapter.BeneficiaryDetailItem> {
    val itemList = mutableListOf<BeneficiaryDetailAdapter.BeneficiaryDetailItem>()
    val context = ProductAppApplication.getInstance()

    when (val application = applicationBeanLiveData.value) {
        is IBeneficiary -> {
            application.run {
                contacts?.mobilePhone?.also {
                    itemList.add(
                        BeneficiaryDetailAdapter.BeneficiaryDetailItem(
                            context.getString(R.string.beneficiary_detail_mobile_phone),
                            it
                        )
                    )
                }
                contacts?.phone?.also {
                    itemList.add(
                        BeneficiaryDetailAdapter.BeneficiaryDetailItem(
                            context.getString(R.string.beneficiary_detail_phone),
                            it
                        )
                    )
                }
                contacts?.fax?.also {
                    itemList.add(
                        BeneficiaryDetailAdapter.BeneficiaryDetailItem(
                            context.getString(R.string.beneficiary_detail_fax),
                            it
                        )
                    )
                }
                contacts?.email?.also {
                    itemList.add(
                        BeneficiaryDetailAdapter.BeneficiaryDetailItem(
                            context.getString(R.string.beneficiary_detail_email),
                            it
                        )
                    )
                }
            }
        }
        // A null bean returns the empty list; a non-null bean that is not an IBeneficiary throws.
        null -> {}
        else -> throw Exception("Unsupported viewType")
    }

    return itemList
}

/**
 * Unlike the other builders, this one branches on NaturalPerson and LegalPerson rather than
 * IBeneficiary. An IBeneficiary that is neither of these is accepted by the other sections but
 * throws here.
 */
fun BeneficiaryDetailViewModel.getPersonalDataItemList(): List<BeneficiaryDetailAdapter.BeneficiaryDetailItem> {
    val itemList = mutableListOf<BeneficiaryDetailAdapter.BeneficiaryDetailItem>()
    val context = ProductAppApplication.getInstance()

    when (val application = applicationBeanLiveData.value) {
        is NaturalPerson -> {
            application.run {
                // The type row is added unconditionally and comes first, so a natural person
                // always shows at least this row.
                itemList.add(
                    BeneficiaryDetailAdapter.BeneficiaryDetailItem(
                        context.getString(R.string.beneficiary_type),
                        context.getString(R.string.beneficiary_type_natural)
                    )
                )
                surname?.also {
                    itemList.add(
                        BeneficiaryDetailAdapter.BeneficiaryDetailItem(
                            context.getString(R.string.beneficiary_detail_surname),
                            it
                        )
                    )
                }
                name?.also {
                    itemList.add(
                        BeneficiaryDetailAdapter.BeneficiaryDetailItem(
                            context.getString(R.string.beneficiary_detail_name),
                            it
                        )
                    )
                }
                fiscalCode?.also {
                    itemList.add(
                        BeneficiaryDetailAdapter.BeneficiaryDetailItem(
                            context.getString(R.string.beneficiary_detail_fiscal_code),
                            it
                        )
                    )
                }
                "sex".getStringResourceWithSuffix(sex)?.also {
                    // The sex label comes from a resource lookup on the "sex" prefix with the sex
                    // value as suffix; when that lookup returns null, no row is added.
                    itemList.add(
                        BeneficiaryDetailAdapter.BeneficiaryDetailItem(
                            context.getString(R.string.beneficiary_detail_sex),
                            it
                        )
                    )
                }
                // The date-and-country text comes from the imported getDateAndCountry on this
                // person, and a null result skips the row.
                getDateAndCountry()?.also {
                    itemList.add(
                        BeneficiaryDetailAdapter.BeneficiaryDetailItem(
                            context.getString(R.string.beneficiary_detail_date_country),
                            it
                        )
                    )
                }
            }
        }
        is LegalPerson -> {
            application.run {
                // The legal-person type uses its own type string resource and, as in the
                // natural-person branch, always leads the list.
                itemList.add(
                    BeneficiaryDetailAdapter.BeneficiaryDetailItem(
                        context.getString(R.string.beneficiary_type),
                        context.getString(R.string.beneficiary_detail_type_legal)
                    )
                )
                businessName?.also {
                    itemList.add(
                        BeneficiaryDetailAdapter.BeneficiaryDetailItem(
                            context.getString(R.string.beneficiary_detail_business_name),
                            it
                        )
                    )
                }
                // Per una legal person il campo fiscalCode contiene la partita IVA
                fiscalCode?.also {
                    itemList.add(
                        BeneficiaryDetailAdapter.BeneficiaryDetailItem(
                            context.getString(R.string.beneficiary_detail_vat_number),
                            it
                        )
                    )
                }
            }
        }
        // Null returns the empty list; a bean that is neither a NaturalPerson nor a LegalPerson
        // throws.
        null -> {}
        else -> throw Exception("Unsupported viewType")
    }

    return itemList
}
