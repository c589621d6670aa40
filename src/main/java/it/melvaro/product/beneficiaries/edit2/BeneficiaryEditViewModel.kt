/*
 * Abstract view model behind the beneficiary edit forms, built on the address-form view model. On
 * first read, `observable` wraps the loaded application bean in an observable that matches the
 * person type and caches it in cityResult. On first read, `validationMap` builds the field
 * validations from that observable's address and caches them in validationStates, so reading it
 * also builds the observable. The load wrappers report errors to errorLiveData and show and hide
 * loading, and `beneficiary` maps the observable back into a bean.
 */
package it.melvaro.product.beneficiaries.edit2

import android.app.Application
import androidx.lifecycle.MutableLiveData
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.address.form.AddressViewModel
import it.melvaro.product.address.form.HeaderUpdater
import it.melvaro.product.address.form.LocationLoader
import it.melvaro.product.bean.application.CitiesApplicationBean
import it.melvaro.product.bean.application.IBeneficiary
import it.melvaro.product.bean.application.IBeneficiaryObservable
import it.melvaro.product.bean.application.LegalPerson
import it.melvaro.product.bean.application.LegalPersonObservable
import it.melvaro.product.bean.application.NationsApplicationBean
import it.melvaro.product.bean.application.NaturalPerson
import it.melvaro.product.bean.application.NaturalPersonObservable
import it.melvaro.product.bean.application.ProvincesApplicationBean
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.bean.mapper.ApplicationMapper
import it.melvaro.product.operation.detail.createCityValidation
import it.melvaro.product.operation.detail.createCountryValidation
import it.melvaro.product.operation.detail.createEmailValidation
import it.melvaro.product.operation.detail.createPhoneValidation
import it.melvaro.product.operation.detail.createProvinceValidation
import it.melvaro.product.operation.detail.createZipValidation
import it.melvaro.product.repositories.LocationRepository
import it.melvaro.product.utils.InputTextValidation
import it.melvaro.product.R

abstract class BeneficiaryEditViewModel<T : IBeneficiaryObservable>(application: Application = Application()) : AddressViewModel(application), HeaderUpdater, LocationLoader {
    companion object {
        val FIRST_INDEX = 0
        val SECOND_INDEX = 1

        // Key of the residence address in the cities map and its city validation.
        val residenceLocationType = FIRST_INDEX

        // Key of the birth place (an Italian province and city) in the cities map.
        fun getItalyId() = SECOND_INDEX
    }

    /**
     * Resolved from the string resources once, when the view model is built; computeTitle returns
     * this cached text.
     */
    private var title = ProductAppApplication.instance.getString(R.string.fragment_beneficiaries_edit_title)
    private val nations = MutableLiveData<NationsApplicationBean>()
    private val provinces = MutableLiveData<ProvincesApplicationBean>()
    /**
     * Holds one city list per location key, so with residenceLocationType = 0 and getItalyId() = 1
     * the residence and birth-place lists are kept side by side.
     */
    private val cities = MutableLiveData<HashMap<Int, CitiesApplicationBean>>()
    override lateinit var locationRepository: LocationRepository
    val isIntPercentage
        get() = configurationRepository.isBeneficiaryIntPercentage()

    override fun computeTitle() = title


    override val nations2 get() = nations
    override val provinces2 get() = provinces
    override val cities2 get() = cities

    /**
     * Built only while validationStates holds no value. Each residence field (country, province,
     * city, zip, address) gets the negation of isBeneficiaryResidenceMondatory(), while phone,
     * mobile and email ignore that setting. The city check uses FIRST_INDEX, the residence slot.
     */
    override val validationMap: Map<Int, InputTextValidation>? get() {
        if (validationStates.value == null) {
            (validationStates as MutableLiveData<Map<Int, InputTextValidation>>).value = mapOf(
                    R.id.edit_beneficiary_country to createCountryValidation(observable?.address, !configurationRepository.isBeneficiaryResidenceMondatory()),
                    R.id.edit_beneficiary_province to createProvinceValidation(observable?.address, !configurationRepository.isBeneficiaryResidenceMondatory()),
                    R.id.edit_beneficiary_city to createCityValidation(FIRST_INDEX, observable?.address, !configurationRepository.isBeneficiaryResidenceMondatory()),
                    R.id.edit_beneficiary_zip to createZipValidation(!configurationRepository.isBeneficiaryResidenceMondatory()),

                    R.id.edit_beneficiary_address to InputTextValidation(ProductAppApplication.instance.getString(R.string.error_edittext_address), !configurationRepository.isBeneficiaryResidenceMondatory()),
                    R.id.edit_beneficiary_mobile to createPhoneValidation(),
                    R.id.edit_beneficiary_phone to createPhoneValidation(),
                    R.id.edit_beneficiary_email to createEmailValidation()
            )
        }

        return validationStates.value
    }

    // Builds the observable form of the application bean on first access.
    open val observable: T? get() {
        // Filled only when empty; if cityResult is not a MutableLiveData, the safe cast gives
        // null, nothing is stored and the getter returns null.
        if (cityResult.value == null) {
            val data = cityResult as? MutableLiveData<ApplicationBean?>
            if (data != null) {
                // Any bean other than NaturalPerson or LegalPerson, or no bean, stores null, so
                // the next read tries the build again.
                when (val bean = applicationBeanLiveData.value) {
                    is NaturalPerson -> data.value = NaturalPersonObservable.build(bean)
                    is LegalPerson -> data.value = LegalPersonObservable.build(bean)
                    else -> data.value = null
                }
            }
        }
        // T is erased at run time, so this cast does not check the stored subtype.
        return cityResult.value as? T?
    }

    fun getMaxOrderAllowed() = configurationRepository.getMaxOrderAllowed()

    /**
     * index picks the cities map slot to fill, for example 0 for the residence city; errors go to
     * errorLiveData and loading runs through the callbacks.
     */
    internal fun loadCitiesForProvince(index: Int, provinceCode: String, completion: (ApplicationBean) -> Unit) {
        super.loadCities(index, provinceCode, errorLiveData, { showLoading() }, { hideLoading() }, completion)
    }

    internal fun loadNationsList(completion: (ApplicationBean) -> Unit) {
        super.loadNations(errorLiveData, { showLoading() }, { hideLoading() }, completion)
    }

    internal fun loadProvincesList(completion: (ApplicationBean) -> Unit) {
        super.loadProvinces(errorLiveData, { showLoading() }, { hideLoading() }, completion)
    }

    /**
     * Null when there is no observable or when the configured mapper's result is not an
     * IBeneficiary.
     */
    val beneficiary: IBeneficiary? get() = this.observable?.let { ApplicationMapper.map(configurationRepository.applicationMapper, it) as? IBeneficiary }

}
