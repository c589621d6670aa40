/*
 * Backs the edit-contacts form by lazily building an editable request from the stored user,
 * keeping it in cityResult, and deriving per-field validations from that same request.
 * putEditContacts sends the cached request and routes the response to a success or error callback,
 * offering a retry. Location lists for the address pickers are fetched through the LocationLoader
 * functions, with the loading indicator wrapped around each call. They are kept in private
 * LiveData exposed as nations2, provinces2 and cities2. initViewModel must inject
 * editContactsRepository before the request or the validation map is first read.
 */
package it.melvaro.product.editcontacts

import android.app.Application

import androidx.lifecycle.MutableLiveData

import it.melvaro.product.ProductAppApplication
import it.melvaro.product.address.form.AddressViewModel
import it.melvaro.product.address.form.HeaderUpdater
import it.melvaro.product.address.form.LocationLoader
import it.melvaro.product.bean.application.CitiesApplicationBean
import it.melvaro.product.bean.application.NationsApplicationBean
import it.melvaro.product.bean.application.ProfileApplicationBean
import it.melvaro.product.bean.application.ProvincesApplicationBean
import it.melvaro.product.bean.application.basebean.AddressInfoBean
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.bean.application.request.EditContactsRequestApplicationBean
import it.melvaro.product.bean.application.request.EditContactsRequestObservable
import it.melvaro.product.operation.detail.createCityValidation
import it.melvaro.product.operation.detail.createCountryValidation
import it.melvaro.product.operation.detail.createEmailValidation
import it.melvaro.product.operation.detail.createPhoneValidation
import it.melvaro.product.operation.detail.createProvinceValidation
import it.melvaro.product.operation.detail.createZipValidation
import it.melvaro.product.repositories.EditContactsRepository
import it.melvaro.product.repositories.LocationRepository
import it.melvaro.product.utils.InputTextValidation
import it.melvaro.product.R

class EditContactsViewModel(application: Application = Application()) : AddressViewModel(application), HeaderUpdater, LocationLoader {
    companion object {
        /**
         * DEFAULT_ID is passed to the residence city validation and NO_ID to the mailing city
         * validation.
         */
        private const val NO_ID = 0
        private const val DEFAULT_ID = 1
        /** Key of the residence city list in cities2, the one AddressFormHandler empties. */
        const val CITIES = DEFAULT_ID

        fun getNoId(): Int {
            return NO_ID
        }

        fun getDefaultCityId(): Int {
            return DEFAULT_ID
        }
    }
    
    /**
     * Read once from string resources at construction; computeTitle returns this stored value.
     */
    private var title: String

    init {
        title = ProductAppApplication.instance.getString(R.string.fragment_edit_contacts)
    }

    override fun computeTitle(): String {
        return title
    }

    override fun initViewModel() {
        ProductAppApplication.instance.component.inject(this)
    }

    /**
     * Set by the injection in initViewModel; reading it before then throws, since it is lateinit.
     */
    lateinit var editContactsRepository: EditContactsRepository

    /**
     * Built only on the first read while validationStates is empty, and keyed by view id. Later
     * reads return the same map, so each validation holds the address objects the request had at
     * that moment.
     */
    override val validationMap: Map<Int, InputTextValidation> get() {
        if (validationStates.value == null) {
            (validationStates as MutableLiveData<Map<Int, InputTextValidation>>).value = mapOf(
                R.id.edit_contacts_province to createProvinceValidation(getEditContactsRequest().addressInfo),
                R.id.edit_contacts_city to createCityValidation(DEFAULT_ID, getEditContactsRequest().addressInfo),
                R.id.edit_contacts_zip to createZipValidation(),
                R.id.edit_contacts_address to InputTextValidation(ProductAppApplication.instance.getString(R.string.error_edittext_address)),


                R.id.edit_contacts_mailing_country to createCountryValidation(getEditContactsRequest().mailingAddressInfo, true),
                R.id.edit_contacts_mailing_province to createProvinceValidation(getEditContactsRequest().mailingAddressInfo, true),
                R.id.edit_contacts_mailing_city to createCityValidation(NO_ID, getEditContactsRequest().mailingAddressInfo, true),
                R.id.edit_contacts_mailing_zip to createZipValidation(),
                R.id.edit_contacts_mailing_address to InputTextValidation(ProductAppApplication.instance.getString(R.string.error_edittext_address)),

                R.id.edit_contacts_mobile to createPhoneValidation(),
                R.id.edit_contacts_phone to createPhoneValidation(),
                R.id.edit_contacts_email to createEmailValidation(),
                R.id.edit_contacts_country to createCountryValidation(getEditContactsRequest().addressInfo)

            )
        }
        return validationStates.value!!
    }

    /**
     * Requires the request to already be in cityResult, via getEditContactsRequest or
     * validationMap, because the value is cast straight to EditContactsRequestObservable.
     * checkAction receives a retry that reissues this call with the same callbacks. completion
     * runs only for a ProfileApplicationBean response, and onError runs for any other.
     */
    fun putEditContacts(onStart: () -> Unit, completion: (ProfileApplicationBean) -> Unit, onError: () -> Unit) {
        editContactsRepository.putEditContactsRequest({
            onStart()
        }, (cityResult as MutableLiveData<ApplicationBean>).value as EditContactsRequestObservable, { response ->
            checkAction(bean = response, retry = { putEditContacts(onStart, completion, onError) })
            if (response is ProfileApplicationBean) {
                completion(response)
            } else {
                onError()
            }
        })
    }

    /**
     * Each location fetch passes errorLiveData for failures and shows, then hides, the loading
     * indicator around the request.
     */
    fun getProvinces(completion: (ApplicationBean) -> Unit) {
        loadProvinces(errorLiveData, { showLoading() }, { hideLoading() }, completion)
    }

    fun getNations(completion: (ApplicationBean) -> Unit) {
        loadNations(errorLiveData, { showLoading() }, { hideLoading() }, completion)
    }

    fun getCities(nationId: Int, provinceCode: String, completion: (ApplicationBean) -> Unit) {
        loadCities(nationId, provinceCode, errorLiveData, { showLoading() }, { hideLoading() }, completion)
    }

    /**
     * Creates the request only when cityResult is empty, using the repository user. Afterwards it
     * returns the cached instance, so edits accumulate on one object.
     */
    fun getEditContactsRequest(): EditContactsRequestObservable {
        if (this.cityResult.value == null) {
            val user = editContactsRepository.getUser()
            // Keeps the mailing address from being null in the request by writing an empty
            // AddressInfoBean back onto the user.
            if (user.mailingAddressInfo == null) user.mailingAddressInfo = AddressInfoBean()
            (this.cityResult as MutableLiveData<ApplicationBean>).value = EditContactsRequestObservable.build(EditContactsRequestApplicationBean(
                    user.addressInfo, user.mailingAddressInfo, user.contactInfo, null, null, null))
        }
        return this.cityResult.value as EditContactsRequestObservable
    }

    //region LocationLoader
    private val nations = MutableLiveData<NationsApplicationBean>()
    private val provinces = MutableLiveData<ProvincesApplicationBean>()
    /**
     * Holds several city lists keyed by id, e.g. CITIES (1) for the residence list.
     */
    private val cities = MutableLiveData<HashMap<Int, CitiesApplicationBean>>()
    override lateinit var locationRepository: LocationRepository

    /**
     * These properties return the private backing LiveData itself, so anything writing through
     * them updates these fields.
     */
    override val nations2: MutableLiveData<NationsApplicationBean> get() {
        return this.nations
    }

    override val provinces2: MutableLiveData<ProvincesApplicationBean> get() {
        return this.provinces
    }

    override val cities2: MutableLiveData<HashMap<Int, CitiesApplicationBean>> get() {
        return this.cities
    }
    //endregion
}
