/*
 * Drives a screen for editing a user's contact details: a residential address, a mailing address,
 * email, phone and mobile, held in the view model's edit-contacts request and bound into the
 * layout. When the view is created, populateContactFields prepares the fields and loads nation and
 * province lists into autocomplete adapters. City lists are then fetched for any province code
 * already stored in either address. Focus listeners on the country and province fields pass the
 * matching address block to onCountrySelected or onProvinceSelected, so the residential and
 * mailing blocks go through the same calls with different ids and views. Saving starts from the
 * FAB set up in onResume: validation, an optional fingerprint step, then the request is sent and
 * the activity finishes with the result.
 */
package it.melvaro.product.editcontacts

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.databinding.ViewDataBinding
import com.google.android.material.textfield.TextInputLayout
import it.melvaro.product.ViewIds
import it.melvaro.product.bean.application.CitiesApplicationBean
import it.melvaro.product.bean.application.CityItemApplicationBean
import it.melvaro.product.bean.application.NationsApplicationBean
import it.melvaro.product.bean.application.ProvincesApplicationBean
import it.melvaro.product.bean.application.request.EditContactsRequestObservable
import it.melvaro.product.bean.application.request.OtpRegistrationRequestApplicationBean
import it.melvaro.product.core.TabConfigs
import it.melvaro.product.address.form.AddressFormHandler
import it.melvaro.product.address.form.BaseActivity
import it.melvaro.product.address.form.BindingFragment
import it.melvaro.product.address.form.HeaderSyncTarget
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.ui.autocomplete.FilterArrayAdapter
import it.melvaro.product.ui.basecomponent.InputEditTextWithTooltip
import it.melvaro.product.ui.basecomponent.SwipeSide
import it.melvaro.product.utils.ViewUtils
import it.melvaro.product.R

/**
 * Serves as a header source through HeaderSyncTarget and as an address form through
 * AddressFormHandler, whose onCountrySelected and onProvinceSelected it calls with its own view
 * model.
 */
class EditContactsFragment : BindingFragment<EditContactsViewModel>(), HeaderSyncTarget, AddressFormHandler {

    private var analyticsName: String? = null

    override val layoutId: Int = R.layout.fragment_edit_contacts

    /**
     * Lazy because getString needs the fragment attached to a context; the string is resolved on
     * the first read of headerTitle and then kept.
     */
    private val headerTitleText by lazy { getString(R.string.contacts_me_header_title) }

    private var sectionName: String? = null

    override val headerTitle get() = headerTitleText

    /**
     * headerDescription and headerSubtitle report analyticsName and sectionName as they are at the
     * moment they are read, so either may be null.
     */
    override val headerDescription get() = analyticsName

    override val headerSubtitle get() = sectionName

    override fun onBindingCreated(binding: ViewDataBinding) {
        // Data binding variable ids
        val map = viewModel.validationMap
        // The validation map is bound only when the view model has one; otherwise that binding
        // variable is left unset.
        if (map != null) {
            binding.setVariable(8, map)
        }
        // The request is bound every time, whereas the map above may be skipped.
        binding.setVariable(7, viewModel.getEditContactsRequest())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the city lookups and listeners below are set, so the onCountrySelected calls
        // inside it happen before any focus listener exists.
        populateContactFields(view)
        // If the residential address already has a province code, its city list is fetched right
        // away with the default city id, so the city field can offer suggestions without the
        // province being entered again. The callback looks the field up again through this.view,
        // which is null if the view was destroyed before the result arrived, and then nothing is
        // set. A result of another type or a null list is also ignored.
        viewModel.getEditContactsRequest().addressInfo
            ?.provinceCode
            ?.let { provinceValue ->
                viewModel.getCities(EditContactsViewModel.getDefaultCityId(), provinceValue) { result ->
                    (result as? CitiesApplicationBean)
                        ?.list
                        ?.let { cities ->
                            this.view?.findViewById<AppCompatAutoCompleteTextView>(ViewIds.edit_contacts_city)
                                ?.let { cityInput ->
                                    cityInput.setAdapter(
                                        FilterArrayAdapter(
                                            view.context,
                                            R.layout.item_autocomplete,
                                            R.id.autocomplete_text,
                                            cities.toMutableList(),
                                            stringToEquals = CityNameMapper
                                        )
                                    )
                                }
                        }
                }
            }
        // Same lookup for the mailing address, keyed with getNoId instead of the default city id
        // and filtering cities through CityLabelMapper.
        viewModel.getEditContactsRequest().mailingAddressInfo
            ?.provinceCode
            ?.let { provinceValue ->
                viewModel.getCities(EditContactsViewModel.getNoId(), provinceValue) { result ->
                    (result as? CitiesApplicationBean)
                        ?.list
                        ?.let { cities ->
                            this.view?.findViewById<AppCompatAutoCompleteTextView>(ViewIds.edit_contacts_mailing_city)
                                ?.let { cityInput ->
                                    cityInput.setAdapter(
                                        FilterArrayAdapter(
                                            view.context,
                                            R.layout.item_autocomplete,
                                            R.id.autocomplete_text,
                                            cities.toMutableList(),
                                            stringToEquals = CityLabelMapper
                                        )
                                    )
                                }
                        }
                }
            }
        // Country changes are acted on when the field loses focus, not on each keystroke; isAdded
        // keeps a focus change that arrives after the fragment is detached from doing anything.
        requireView().findViewById<AppCompatAutoCompleteTextView>(ViewIds.edit_contacts_country)
            ?.let { countryInput ->
                countryInput.setOnFocusChangeListener { _, hasFocus ->
                    if (!hasFocus && isAdded) {
                        val request = viewModel.getEditContactsRequest()
                        // Passes false as the third argument for the residential block, the same
                        // value the startup call in populateContactFields uses; views are looked
                        // up fresh on each event and may be null.
                        onCountrySelected(
                            viewModel,
                            request.addressInfo,
                            false,
                            this.view?.findViewById(ViewIds.edit_contacts_country),
                            this.view?.findViewById(ViewIds.edit_contacts_province),
                            this.view?.findViewById(ViewIds.edit_contacts_city),
                            this.view?.findViewById(ViewIds.edit_contacts_zip),
                            this.view?.findViewById(ViewIds.edit_contacts_address)
                        )
                    }
                }
            }
        // Mailing counterpart, passing true as the third argument, matching
        // mailingLocationReloadOnError in populateContactFields.
        requireView().findViewById<AppCompatAutoCompleteTextView>(ViewIds.edit_contacts_mailing_country)
            ?.let { countryInput ->
                countryInput.setOnFocusChangeListener { _, hasFocus ->
                    if (!hasFocus && isAdded) {
                        val request = viewModel.getEditContactsRequest()
                        onCountrySelected(
                            viewModel,
                            request.mailingAddressInfo,
                            true,
                            this.view?.findViewById(ViewIds.edit_contacts_mailing_country),
                            this.view?.findViewById(ViewIds.edit_contacts_mailing_province),
                            this.view?.findViewById(ViewIds.edit_contacts_mailing_city),
                            this.view?.findViewById(ViewIds.edit_contacts_mailing_zip),
                            this.view?.findViewById(ViewIds.edit_contacts_mailing_address)
                        )
                    }
                }
            }
        // Unlike the country listeners, this fires on both gaining and losing focus, and hasFocus
        // is passed on so onProvinceSelected receives both cases.
        requireView().findViewById<AppCompatAutoCompleteTextView>(ViewIds.edit_contacts_province)
            ?.let { provinceInput ->
                provinceInput.setOnFocusChangeListener { _, hasFocus ->
                    if (isAdded) {
                        val request = viewModel.getEditContactsRequest()
                        onProvinceSelected(
                            viewModel,
                            EditContactsViewModel.getDefaultCityId(),
                            hasFocus,
                            request.addressInfo,
                            this.view?.findViewById(ViewIds.edit_contacts_province),
                            this.view?.findViewById(ViewIds.edit_contacts_city)
                        )
                    }
                }
            }
        // Mailing counterpart, using getNoId as the id just as the startup mailing city lookup
        // does.
        requireView().findViewById<AppCompatAutoCompleteTextView>(ViewIds.edit_contacts_mailing_province)
            ?.let { provinceInput ->
                provinceInput.setOnFocusChangeListener { _, hasFocus ->
                    if (isAdded) {
                        val request = viewModel.getEditContactsRequest()
                        onProvinceSelected(
                            viewModel,
                            EditContactsViewModel.getNoId(),
                            hasFocus,
                            request.mailingAddressInfo,
                            this.view?.findViewById(ViewIds.edit_contacts_mailing_province),
                            this.view?.findViewById(ViewIds.edit_contacts_mailing_city)
                        )
                    }
                }
            }
    }

    /**
     * Prepares the form from cityResult's current value, which is used only if it is an
     * EditContactsRequestObservable. Otherwise every step before the list downloads is skipped,
     * and only nations and provinces are fetched.
     */
    fun populateContactFields(view: View) {
        val request = viewModel.cityResult.value as? EditContactsRequestObservable
        if (request != null) {
            // With OTP enabled, the contact used as the OTP channel is hidden from editing. EMAIL
            // hides the email input, SMS hides the mobile input, and any other value, including
            // null, hides both.
            if (viewModel.loginRepository.isOtpEnabled()) {
                when (request.contactInfo
                    ?.otpChannel) {
                    OtpRegistrationRequestApplicationBean.Companion.OtpChannel.EMAIL.channel -> {
                        view.findViewById<TextInputLayout>(ViewIds.edit_contacts_email_input).visibility = View.GONE
                    }
                    OtpRegistrationRequestApplicationBean.Companion.OtpChannel.SMS.channel -> {
                        view.findViewById<TextInputLayout>(ViewIds.edit_contacts_mobile_input).visibility = View.GONE
                    }
                    else -> {
                        view.findViewById<TextInputLayout>(ViewIds.edit_contacts_mobile_input).visibility = View.GONE
                        view.findViewById<TextInputLayout>(ViewIds.edit_contacts_email_input).visibility = View.GONE
                    }
                }
            }
            // Each field's cursor is moved to the end of its current text. Autocomplete fields
            // read the text length directly, while edit texts may return null text, so their
            // length falls back to 0 and the cursor goes to position 0.
            var countryField = view.findViewById<AppCompatAutoCompleteTextView>(ViewIds.edit_contacts_country)
            val countryTextLength = view.findViewById<AppCompatAutoCompleteTextView>(ViewIds.edit_contacts_country).text.length
            countryField.setSelection(countryTextLength)
            var provinceField = view.findViewById<AppCompatAutoCompleteTextView>(ViewIds.edit_contacts_province)
            val provinceTextLength = view.findViewById<AppCompatAutoCompleteTextView>(ViewIds.edit_contacts_province).text.length
            provinceField.setSelection(provinceTextLength)
            var cityField = view.findViewById<AppCompatAutoCompleteTextView>(ViewIds.edit_contacts_city)
            val cityTextLength = view.findViewById<AppCompatAutoCompleteTextView>(ViewIds.edit_contacts_city).text.length
            cityField.setSelection(cityTextLength)
            var zipField = view.findViewById<AppCompatEditText>(ViewIds.edit_contacts_zip)
            val zipTextLength = view.findViewById<AppCompatEditText>(ViewIds.edit_contacts_zip).text
                ?.length
                ?: 0
            zipField.setSelection(zipTextLength)
            var addressField = view.findViewById<AppCompatEditText>(ViewIds.edit_contacts_address)
            val addressTextLength = view.findViewById<AppCompatEditText>(ViewIds.edit_contacts_address).text
                ?.length
                ?: 0
            addressField.setSelection(addressTextLength)
            var mailingCountryField = view.findViewById<AppCompatAutoCompleteTextView>(ViewIds.edit_contacts_mailing_country)
            val mailingCountryTextLength = view.findViewById<AppCompatAutoCompleteTextView>(ViewIds.edit_contacts_mailing_country).text.length
            mailingCountryField.setSelection(mailingCountryTextLength)
            var mailingProvinceField = view.findViewById<AppCompatAutoCompleteTextView>(ViewIds.edit_contacts_mailing_province)
            val mailingProvinceTextLength = view.findViewById<AppCompatAutoCompleteTextView>(ViewIds.edit_contacts_mailing_province).text.length
            mailingProvinceField.setSelection(mailingProvinceTextLength)
            var mailingCityField = view.findViewById<AppCompatAutoCompleteTextView>(ViewIds.edit_contacts_mailing_city)
            val mailingCityTextLength = view.findViewById<AppCompatAutoCompleteTextView>(ViewIds.edit_contacts_mailing_city).text.length
            mailingCityField.setSelection(mailingCityTextLength)
            var mailingZipField = view.findViewById<AppCompatEditText>(ViewIds.edit_contacts_mailing_zip)
            val mailingZipTextLength = view.findViewById<AppCompatEditText>(ViewIds.edit_contacts_mailing_zip).text
                ?.length
                ?: 0
            mailingZipField.setSelection(mailingZipTextLength)
            var mailingAddressField = view.findViewById<AppCompatEditText>(ViewIds.edit_contacts_mailing_address)
            val mailingAddressTextLength = view.findViewById<AppCompatEditText>(ViewIds.edit_contacts_mailing_address).text
                ?.length
                ?: 0
            mailingAddressField.setSelection(mailingAddressTextLength)
            var emailField = view.findViewById<InputEditTextWithTooltip>(ViewIds.edit_contacts_email)
            val emailTextLength = view.findViewById<InputEditTextWithTooltip>(ViewIds.edit_contacts_email).text
                ?.length
                ?: 0
            emailField.setSelection(emailTextLength)
            var phoneField = view.findViewById<InputEditTextWithTooltip>(ViewIds.edit_contacts_phone)
            val phoneTextLength = view.findViewById<InputEditTextWithTooltip>(ViewIds.edit_contacts_phone).text
                ?.length
                ?: 0
            phoneField.setSelection(phoneTextLength)
            var mobileField = view.findViewById<InputEditTextWithTooltip>(ViewIds.edit_contacts_mobile)
            val mobileTextLength = view.findViewById<InputEditTextWithTooltip>(ViewIds.edit_contacts_mobile).text
                ?.length
                ?: 0
            mobileField.setSelection(mobileTextLength)
            // Attaches a tooltip to each of the email, phone and mobile fields, all using
            // SwipeSide.LEFT.
            val emailTooltipResId = R.string.edit_contacts_email_tooltip
            view.findViewById<InputEditTextWithTooltip>(ViewIds.edit_contacts_email)
                .attachTooltip(emailTooltipResId, SwipeSide.LEFT)
            val phoneTooltipResId = R.string.edit_contacts_phone_tooltip
            view.findViewById<InputEditTextWithTooltip>(ViewIds.edit_contacts_phone)
                .attachTooltip(phoneTooltipResId, SwipeSide.LEFT)
            val mobileTooltipResId = R.string.edit_contacts_mobile_tooltip
            view.findViewById<InputEditTextWithTooltip>(ViewIds.edit_contacts_mobile)
                .attachTooltip(mobileTooltipResId, SwipeSide.LEFT)
            // Seeds the address validation entry's input with the residential address; nothing
            // happens if the map or the entry is absent.
            viewModel.validationMap
                ?.get(R.id.edit_contacts_address)
                ?.inputObservable
                ?.set(request.addressInfo
                    ?.address)
            // Plain let, not ?.let, so this block runs even when the mailing address or its
            // country code is null. Mailing country is always marked required, while zip,
            // province, address and city are required only while no mailing country code is set.
            // For example, with a country code present, isMailingAddressNull is false and those
            // four fields become optional.
            request.mailingAddressInfo
                ?.countryCode
                .let { mailingCountryCode ->
                    val isMailingAddressNull = mailingCountryCode == null
                    viewModel.validationMap
                        ?.get(R.id.edit_contacts_mailing_country)
                        ?.required = true
                    viewModel.validationMap
                        ?.get(R.id.edit_contacts_mailing_zip)
                        ?.required = isMailingAddressNull
                    viewModel.validationMap
                        ?.get(R.id.edit_contacts_mailing_province)
                        ?.required = isMailingAddressNull
                    viewModel.validationMap
                        ?.get(R.id.edit_contacts_mailing_address)
                        ?.required = isMailingAddressNull
                    viewModel.validationMap
                        ?.get(R.id.edit_contacts_mailing_city)
                        ?.required = isMailingAddressNull
                }
            val locationReloadOnError = false
            // Runs the same handling the country focus listener uses, once at startup, for the
            // residential block with the views found in the given view.
            onCountrySelected(
                viewModel,
                request.addressInfo,
                locationReloadOnError,
                view.findViewById(ViewIds.edit_contacts_country),
                view.findViewById(ViewIds.edit_contacts_province),
                view.findViewById(ViewIds.edit_contacts_city),
                view.findViewById(ViewIds.edit_contacts_zip),
                view.findViewById(ViewIds.edit_contacts_address)
            )
            val mailingLocationReloadOnError = true
            // Same startup handling for the mailing block, with true as the third argument.
            onCountrySelected(
                viewModel,
                request.mailingAddressInfo,
                mailingLocationReloadOnError,
                view.findViewById(ViewIds.edit_contacts_mailing_country),
                view.findViewById(ViewIds.edit_contacts_mailing_province),
                view.findViewById(ViewIds.edit_contacts_mailing_city),
                view.findViewById(ViewIds.edit_contacts_mailing_zip),
                view.findViewById(ViewIds.edit_contacts_mailing_address)
            )
        }
        // Runs whether or not the request was found. Each country field gets its own adapter over
        // a separate mutable copy of the list, so filtering one does not touch the other's data.
        // Entries without a nation name match as a blank string.
        viewModel.getNations { result ->
            (result as? NationsApplicationBean)
                ?.list
                ?.let { countryList ->
                    view.findViewById<AppCompatAutoCompleteTextView>(ViewIds.edit_contacts_country)
                        ?.setAdapter(
                            FilterArrayAdapter(
                                view.context,
                                R.layout.item_autocomplete,
                                R.id.autocomplete_text,
                                countryList.toMutableList(),
                                stringToEquals = { it.nation ?: "" }
                            )
                        )
                    view.findViewById<AppCompatAutoCompleteTextView>(ViewIds.edit_contacts_mailing_country)
                        ?.setAdapter(
                            FilterArrayAdapter(
                                view.context,
                                R.layout.item_autocomplete,
                                R.id.autocomplete_text,
                                countryList.toMutableList(),
                                stringToEquals = { it.nation ?: "" }
                            )
                        )
                }
        }
        // Provinces are loaded the same way for both province fields, each over its own copy and
        // matched by province name or a blank string.
        viewModel.getProvinces { result ->
            (result as? ProvincesApplicationBean)
                ?.list
                ?.let { provinceList ->
                    view.findViewById<AppCompatAutoCompleteTextView>(ViewIds.edit_contacts_province)
                        ?.setAdapter(
                            FilterArrayAdapter(
                                view.context,
                                R.layout.item_autocomplete,
                                R.id.autocomplete_text,
                                provinceList.toMutableList(),
                                stringToEquals = { it.province ?: "" }
                            )
                        )
                    view.findViewById<AppCompatAutoCompleteTextView>(ViewIds.edit_contacts_mailing_province)
                        ?.setAdapter(
                            FilterArrayAdapter(
                                view.context,
                                R.layout.item_autocomplete,
                                R.id.autocomplete_text,
                                provinceList.toMutableList(),
                                stringToEquals = { it.province ?: "" }
                            )
                        )
                }
        }
    }

    /**
     * Called once fingerprint authentication succeeds; the save runs after the base class
     * handling.
     */
    override fun onFingerprintSucceeded(fingerprintCode: Int) {
        super.onFingerprintSucceeded(fingerprintCode)
        saveContacts()
    }

    /**
     * Entry point for the FAB. It hides the keyboard, then validates the map. On failure it
     * focuses the field id the validator returns, if there is one, and makes the FAB interactive
     * again. On success it saves through showFingerprintIfNeeded, so a fingerprint step may come
     * first.
     */
    fun setupSaveAction(view: View) {
        ViewUtils.hideKeyboard(view)
        viewModel.validateMap(onError = { focusTargetId ->
            focusTargetId?.let { requestFocusById(it) }
            (
                activity as? BaseActivity<*>
                )?.setFabInteractive(true)
        }) {
            showFingerprintIfNeeded {
                saveContacts()
            }
        }
    }

    /**
     * Sends the request through putEditContacts with three callbacks: the first turns the FAB
     * loading state on, the second handles the result and the third turns loading off.
     */
    fun saveContacts() {
        viewModel.getEditContactsRequest()
        viewModel.putEditContacts({
            setShowFabLoading(true)
        }, { result ->
            (activity as? BaseActivity<*>)?.setFabInteractive(true)
            // The result goes back to the calling activity under the profile extra key with
            // RESULT_OK, and then the activity finishes. The keyboard is hidden only if the view
            // still exists.
            val payload = Intent()
            payload.putExtra(TabConfigs.AppContainer.getProfileExtraKey(), result)
            activity?.setResult(Activity.RESULT_OK, payload)
            activity?.finish()
            view?.let { ViewUtils.hideKeyboard(it) }
        }, {
            setShowFabLoading(false)
        })
    }

    /**
     * Requests the view model with the host activity; the non-null cast throws if the fragment has
     * no activity or the host is not an AppCompatActivity.
     */
    override fun createViewModel(): EditContactsViewModel {
        return NavigationViewModel.getViewModel(activity as AppCompatActivity, EditContactsViewModel::class.java)
    }

    companion object {
        /**
         * Both mappers turn a city into its name, or into a blank string when the name is null,
         * for adapter filtering. The residential city field uses CityNameMapper and the mailing
         * one uses CityLabelMapper.
         */
        private val CityNameMapper: (CityItemApplicationBean) -> String = { city ->
            city.city ?: ""
        }
        private val CityLabelMapper: (CityItemApplicationBean) -> String = { city ->
            city.city ?: ""
        }
    }

    /**
     * Clears the FAB loading state when the screen is paused.
     */
    override fun onPause() {
        super.onPause()
        setShowFabLoading(false)
    }

    override fun onResume() {
        super.onResume()
        // The save FAB is set up again on each resume, and its click passes the clicked view to
        // setupSaveAction.
        showFab(R.drawable.ic_save, R.string.save, true) {
            setupSaveAction(it)
        }
    }
}
