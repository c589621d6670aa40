/*
 * Builds InputTextValidation objects for address form fields. Each one pairs an error string read
 * from the application resources, a mandatory flag and a lambda that receives the typed text, an
 * ObservableField and a string. Phone, email, fiscal code and zip checks hand the text to regex
 * helpers on InputTextValidation, and the comparison variants also pass a second validation and an
 * equality rule. City, province and country checks match against lists read from the loader's
 * cities2, provinces2 and nations2 values. They pass when no list is loaded, and they write the
 * matched item, or null, onto the address bean as they go. The create functions at the end only
 * forward to these builders, in extension form and in a form that takes the receiver as the first
 * argument.
 */
package it.melvaro.product.operation.detail

import androidx.databinding.ObservableField
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.address.form.AddressViewModel
import it.melvaro.product.address.form.LocationLoader
import it.melvaro.product.bean.application.CityItemApplicationBean
import it.melvaro.product.bean.application.NationItemApplicationBean
import it.melvaro.product.bean.application.ProvinceItemApplicationbean
import it.melvaro.product.bean.application.basebean.AddressInfoBeanObservable
import it.melvaro.product.addressbinding.updateAddressCity
import it.melvaro.product.addressbinding.updateAddressFromNation
import it.melvaro.product.addressbinding.updateAddressProvince
import it.melvaro.product.utils.InputTextValidation
import it.melvaro.product.R

/**
 * The city list is picked from cities2 by pkomp. If cities2 has no value, there is no entry for
 * pkomp, or the list is null, the lambda returns true, so the field passes while data is missing.
 * Mandatory defaults to false.
 */
fun LocationLoader.getInputTextValidationCity(
    pkomp: Int,
    addressInfo: AddressInfoBeanObservable?,
    mandatory: Boolean = false
): InputTextValidation =
    InputTextValidation(
        ProductAppApplication.instance.getString(R.string.error_edittext_city),
        mandatory,
        { charSequence: CharSequence,
          observableField: ObservableField<String>,
          s: String ->
            val cities =
                cities2.value
                    ?.get(pkomp)
                    ?.list
                    ?: return@InputTextValidation true

            // The matcher also stores the matched city (or clears it) on the address
            InputTextValidation.matchesAny(
                cities,
                charSequence,
                observableField,
                s
            ) { cityItem: CityItemApplicationBean, content: String ->
                if (content.equals(cityItem.city, ignoreCase = true)) {
                    // Matching ignores case, so typed "roma" accepts an item whose city is "Roma",
                    // and that item is stored on the address.
                    if (addressInfo != null) addressInfo.updateAddressCity(cityItem)
                    true
                } else {
                    // Each call writes to the address, so the city left there is set by the last
                    // item matchesAny passes to this lambda. A null addressInfo skips every write,
                    // but matching still runs.
                    if (addressInfo != null) addressInfo.updateAddressCity(null)
                    false
                }
            }
        })

/**
 * Phone is mandatory unless told otherwise. The check is phoneRegex alone, with no list lookup and
 * no change to any address.
 */
fun AddressViewModel.getInputTextValidationPhone(mandatory: Boolean = true): InputTextValidation =
    InputTextValidation(
        ProductAppApplication.instance.getString(R.string.error_edittext_phone),
        mandatory,
        { charSequence: CharSequence,
          observableField: ObservableField<String>,
          s: String ->
            InputTextValidation.validateRegex(
                InputTextValidation.phoneRegex,
                charSequence,
                observableField,
                s
            )
        })

/**
 * The lambda hands validateRegexAndMatch the other validation and an exact equality rule, so "+39
 * 333" and "+39333" count as different. The three message strings here are read from resources
 * each time the lambda runs, not once at construction.
 */
fun AddressViewModel.getInputTextValidationPhonelWithComparison(
    inputTextValidation: InputTextValidation,
    mandatory: Boolean
): InputTextValidation =
    InputTextValidation(
        ProductAppApplication.instance.getString(R.string.error_edittext_phone),
        mandatory,
        { charSequence: CharSequence,
          observableField: ObservableField<String>,
          s: String ->
            InputTextValidation.validateRegexAndMatch(
                charSequence,
                observableField,
                InputTextValidation.phoneRegex,
                ProductAppApplication.instance.getString(R.string.error_edittext_phone),
                inputTextValidation,
                ProductAppApplication.instance.getString(R.string.error_edittext_phone_comparison),
                { email1: String?, email2: String? -> email1 == email2 })
        })

/**
 * Same shape as the phone check but with emailRegex. Mandatory also defaults to true here.
 */
fun AddressViewModel.getInputTextValidationEmail(mandatory: Boolean = true): InputTextValidation =
    InputTextValidation(
        ProductAppApplication.instance.getString(R.string.error_edittext_email),
        mandatory,
        { charSequence: CharSequence,
          observableField: ObservableField<String>,
          s: String ->
            InputTextValidation.validateRegex(
                InputTextValidation.emailRegex,
                charSequence,
                observableField,
                s
            )
        })

fun AddressViewModel.getInputTextValidationEmailWithComparison(
    inputTextValidation: InputTextValidation,
    mandatory: Boolean
): InputTextValidation =
    InputTextValidation(
        ProductAppApplication.instance.getString(R.string.error_edittext_email),
        mandatory,
        { charSequence: CharSequence,
          observableField: ObservableField<String>,
          s: String ->
            InputTextValidation.validateRegexAndMatch(
                charSequence,
                observableField,
                InputTextValidation.emailRegex,
                ProductAppApplication.instance.getString(R.string.error_edittext_email),
                inputTextValidation,
                ProductAppApplication.instance.getString(R.string.error_edittext_email_comparison),
                { email1: String?, email2: String? -> email1?.toLowerCase() == email2?.toLowerCase() }
            )
        })

/**
 * Fiscal code is optional by default and is judged only by fiscalCodeRegex.
 */
fun AddressViewModel.getInputTextValidationFiscalCode(mandatory: Boolean = false): InputTextValidation =
    InputTextValidation(
        ProductAppApplication.instance.getString(R.string.error_edittext_fiscal_code),
        mandatory,
        { charSequence: CharSequence,
          observableField: ObservableField<String>,
          s: String ->
            InputTextValidation.validateRegex(
                InputTextValidation.fiscalCodeRegex,
                charSequence,
                observableField,
                s
            )
        })

/**
 * Zip is optional by default and is judged only by zipCodeRegex. It is not checked against the
 * chosen city or province.
 */
fun AddressViewModel.getInputTextValidationZip(mandatory: Boolean = false): InputTextValidation =
    InputTextValidation(
        ProductAppApplication.instance.getString(R.string.error_edittext_zip),
        mandatory,
        { charSequence: CharSequence,
          observableField: ObservableField<String>,
          s: String ->
            InputTextValidation.validateRegex(
                InputTextValidation.zipCodeRegex,
                charSequence,
                observableField,
                s
            )
        })

/**
 * Unlike the city check, provinces come from a single list in provinces2 with no index. A missing
 * value or list makes the lambda return true.
 */
fun LocationLoader.getInputTextValidationProvince(
    addressInfo: AddressInfoBeanObservable?,
    mandatory: Boolean = false
): InputTextValidation =
    InputTextValidation(
        ProductAppApplication.instance.getString(R.string.error_edittext_province),
        mandatory,
        { charSequence: CharSequence,
          observableField: ObservableField<String>,
          s: String ->
            val provinces =
                provinces2.value?.list ?: return@InputTextValidation true

            // Each item the lambda is called with either sets the province on addressInfo, when
            // its name matches ignoring case, or clears it. The province left on the address
            // therefore comes from the last item tested.
            InputTextValidation.matchesAny(
                provinces,
                charSequence,
                observableField,
                s
            ) { provinceItem: ProvinceItemApplicationbean, content: String ->
                if (content.equals(provinceItem.province, ignoreCase = true)) {
                    if (addressInfo != null) addressInfo.updateAddressProvince(provinceItem)
                    true
                } else {
                    if (addressInfo != null) addressInfo.updateAddressProvince(null)
                    false
                }
            }
        })

/**
 * Country is optional by default and passes when nations2 holds no list.
 */
fun LocationLoader.getInputTextValidationCountry(
    addressInfo: AddressInfoBeanObservable?,
    mandatory: Boolean = false
): InputTextValidation =
    InputTextValidation(
        ProductAppApplication.instance.getString(R.string.error_edittext_country),
        mandatory,
        { charSequence: CharSequence,
          observableField: ObservableField<String>,
          s: String ->
            val nations2 = nations2.value?.list ?: return@InputTextValidation true
            // The local nations2 takes the loader's list, read once on the right-hand side. From
            // here on the name refers to that list, not to the property.
            InputTextValidation.matchesAny(
                nations2,
                charSequence,
                observableField,
                s
            ) { nationItem: NationItemApplicationBean, content: String ->
                if (content.equals(nationItem.nation, ignoreCase = true)) {
                    // The matched item or null goes to updateAddressFromNation. With a null
                    // addressInfo, matching still decides the result but nothing is written.
                    if (addressInfo != null) addressInfo.updateAddressFromNation(nationItem)
                    true
                } else {
                    if (addressInfo != null) addressInfo.updateAddressFromNation(null)
                    false
                }
            }
        })

// The validations as the view models create them: extension forms, and Java-style forms that take
// the view model as the first argument.

fun AddressViewModel.createPhoneValidation(mandatory: Boolean = true): InputTextValidation =
    getInputTextValidationPhone(mandatory)

/**
 * On the JVM this function and the createPhoneValidation extension would both compile to a static
 * method taking an AddressViewModel and a boolean. The distinct JVM name keeps them apart, so Java
 * calls this one createPhoneValidationFor.
 */
@JvmName("createPhoneValidationFor")
fun createPhoneValidation(viewModel: AddressViewModel, mandatory: Boolean = true): InputTextValidation =
    viewModel.getInputTextValidationPhone(mandatory)

/**
 * Keeps the builder's default of true for mandatory.
 */
fun AddressViewModel.createEmailValidation(mandatory: Boolean = true): InputTextValidation =
    getInputTextValidationEmail(mandatory)

/**
 * Avoids the same signature clash for email, exposing the name createEmailValidationFor to Java.
 */
@JvmName("createEmailValidationFor")
fun createEmailValidation(viewModel: AddressViewModel, mandatory: Boolean = true): InputTextValidation =
    viewModel.getInputTextValidationEmail(mandatory)

/**
 * There is no extension twin, so no JVM name is needed. Mandatory has no default, and the
 * reference validation is passed through unchanged.
 */
fun createPhoneComparisonValidation(
    viewModel: AddressViewModel,
    inputTextValidation: InputTextValidation,
    mandatory: Boolean
): InputTextValidation = viewModel.getInputTextValidationPhonelWithComparison(inputTextValidation, mandatory)

/**
 * Passes the reference validation straight to the email comparison builder, which compares the two
 * addresses ignoring case.
 */
fun createEmailComparisonValidation(
    viewModel: AddressViewModel,
    inputTextValidation: InputTextValidation,
    mandatory: Boolean
): InputTextValidation = viewModel.getInputTextValidationEmailWithComparison(inputTextValidation, mandatory)

/**
 * Forwards with the builder's default of false.
 */
fun AddressViewModel.createFiscalCodeValidation(mandatory: Boolean = false): InputTextValidation =
    getInputTextValidationFiscalCode(mandatory)

/**
 * Forwards with the builder's default of false.
 */
fun AddressViewModel.createZipValidation(mandatory: Boolean = false): InputTextValidation =
    getInputTextValidationZip(mandatory)

/**
 * City has only an extension form. pkomp is passed on unchanged to select the list.
 */
fun LocationLoader.createCityValidation(
    pkomp: Int,
    addressInfo: AddressInfoBeanObservable?,
    mandatory: Boolean = false
): InputTextValidation = getInputTextValidationCity(pkomp, addressInfo, mandatory)

/**
 * Extension form of the province builder, keeping its default of false.
 */
fun LocationLoader.createProvinceValidation(
    addressInfo: AddressInfoBeanObservable?,
    mandatory: Boolean = false
): InputTextValidation = getInputTextValidationProvince(addressInfo, mandatory)

/**
 * Shares its JVM signature with the province extension above, so it is renamed to
 * createProvinceValidationFor.
 */
@JvmName("createProvinceValidationFor")
fun createProvinceValidation(
    loader: LocationLoader,
    addressInfo: AddressInfoBeanObservable?,
    mandatory: Boolean = false
): InputTextValidation = loader.getInputTextValidationProvince(addressInfo, mandatory)

/**
 * Extension form of the country builder, keeping its default of false.
 */
fun LocationLoader.createCountryValidation(
    addressInfo: AddressInfoBeanObservable?,
    mandatory: Boolean = false
): InputTextValidation = getInputTextValidationCountry(addressInfo, mandatory)

/**
 * Renamed to createCountryValidationFor for the same signature clash with the country extension.
 */
@JvmName("createCountryValidationFor")
fun createCountryValidation(
    loader: LocationLoader,
    addressInfo: AddressInfoBeanObservable?,
    mandatory: Boolean = false
): InputTextValidation = loader.getInputTextValidationCountry(addressInfo, mandatory)
