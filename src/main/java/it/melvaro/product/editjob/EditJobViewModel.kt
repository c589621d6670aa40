/*
 * Backs a screen for editing the user's job details: worker type, job sector and an address made
 * of nation, province and city. The edited bean lives in cityResult, is built on first use from
 * the repository user's jobInfo, and is changed in place by the select methods until saveJob sends
 * it. Worker and sector options come from one enum request stored in enumLiveData, which both
 * validation and selection read. Nation, province and city loading are handed to the
 * LocationLoader implementations. initViewModel must run before any repository-backed method,
 * because the repositories are lateinit and injected there.
 */
package it.melvaro.product.editjob

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.address.form.AddressViewModel
import it.melvaro.product.address.form.HeaderUpdater
import it.melvaro.product.address.form.LocationLoader
import it.melvaro.product.bean.application.CitiesApplicationBean
import it.melvaro.product.bean.application.ErrorBean
import it.melvaro.product.bean.application.JobInfo
import it.melvaro.product.bean.application.NationsApplicationBean
import it.melvaro.product.bean.application.ProfileApplicationBean
import it.melvaro.product.bean.application.ProvincesApplicationBean
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.bean.application.basebean.EnumAB
import it.melvaro.product.bean.application.request.EditUserJobInfoApplicationBean
import it.melvaro.product.bean.db.basebean.EnumRM
import it.melvaro.product.operation.detail.createCountryValidation
import it.melvaro.product.operation.detail.createProvinceValidation
import it.melvaro.product.repositories.EnumRepository
import it.melvaro.product.repositories.LocationRepository
import it.melvaro.product.repositories.ProfileEditRepositiory
import it.melvaro.product.utils.InputTextValidation
import it.melvaro.product.R
import javax.inject.Inject

class EditJobViewModel @JvmOverloads constructor(application: Application = Application()) :
    AddressViewModel(application), HeaderUpdater, LocationLoader {

    @Inject
    lateinit var profileEditRepositiory: ProfileEditRepositiory

    @Inject
    lateinit var enumerationRepository: EnumRepository

    @Inject
    override lateinit var locationRepository: LocationRepository

    /**
     * Fills the three lateinit repositories; reading any of them before this call throws
     * UninitializedPropertyAccessException.
     */
    override fun initViewModel() {
        ProductAppApplication.instance.component.inject(this)
    }

    override fun computeTitle() = title

    private var title: String =
        ProductAppApplication.instance.getString(R.string.fragment_edit_job)

    /**
     * The abstract LiveData properties of the location contract point at private backing fields,
     * so each read returns the same instance that observers subscribed to.
     */
    override val nations2: MutableLiveData<NationsApplicationBean>
        get() = nationsLiveData
    private val nationsLiveData = MutableLiveData<NationsApplicationBean>()

    override val provinces2: MutableLiveData<ProvincesApplicationBean>
        get() = provincesLiveData
    private val provincesLiveData = MutableLiveData<ProvincesApplicationBean>()

    override val cities2: MutableLiveData<HashMap<Int, CitiesApplicationBean>>
        get() = citiesLiveData
    private val citiesLiveData = MutableLiveData<HashMap<Int, CitiesApplicationBean>>()

    val enumLiveData: MutableLiveData<ApplicationBean> = MutableLiveData()

    override fun loadProvinces(
        errorLiveData: MutableLiveData<ErrorBean>,
        onCallStart: () -> Unit,
        onCallTerminate: () -> Unit,
        completion: (ApplicationBean) -> Unit
    ) {
        // The super<LocationLoader> qualifier explicitly selects the LocationLoader implementation
        // of this method.
        super<LocationLoader>.loadProvinces(
            errorLiveData,
            onCallStart,
            onCallTerminate,
            completion
        )
    }

    override fun loadNations(
        errorLiveData: MutableLiveData<ErrorBean>,
        onCallStart: () -> Unit,
        onCallTerminate: () -> Unit,
        completion: (ApplicationBean) -> Unit
    ) {
        super<LocationLoader>.loadNations(errorLiveData, onCallStart, onCallTerminate, completion)
    }

    override fun loadCities(
        provinceId: Int,
        provinceCode: String,
        errorLiveData: MutableLiveData<ErrorBean>,
        onCallStart: () -> Unit,
        onCallTerminate: () -> Unit,
        completion: (ApplicationBean) -> Unit
    ) {
        super<LocationLoader>.loadCities(
            provinceId,
            provinceCode,
            errorLiveData,
            onCallStart,
            onCallTerminate,
            completion
        )
    }

    override fun handleResponse(
        data: LiveData<out Any>,
        errorLiveData: MutableLiveData<ErrorBean>,
        bean: Any?,
        onApplicationBean: (ApplicationBean) -> Unit,
        retry: () -> Unit
    ) {
        super<LocationLoader>.handleResponse(data, errorLiveData, bean, onApplicationBean, retry)
    }

    // Built once on first access: worker and sector must match a loaded enum description.
    override val validationMap: Map<Int, InputTextValidation>?
        get() {
            // The worker and sector lambdas read enumLiveData.value each time they run, so enums
            // that arrive after the map is built are still used. The country and province entries
            // instead receive addressInfoBean once, at build time. Building them calls
            // getJobInfoBean, which creates the job bean if it does not exist yet.
            if (validationStates.value == null) {
                (validationStates as MutableLiveData<Map<Int, InputTextValidation>>).value = mapOf(
                    R.id.edit_job_worker to InputTextValidation(
                        ProductAppApplication.instance.getString(R.string.error_worker),
                        validationFunction = { charSequence, observableField, s ->
                            InputTextValidation.matchesAny(
                                (enumLiveData.value as? EnumAB)?.map?.get(EnumRM.Companion.TYPE_ENUM.WORKER_TYPE.type)?.map { it.description
                                    ?: "" } ?: arrayListOf(),
                                charSequence, observableField, s, { value: String, content: String -> value == content }
                            )
                        }),
                    R.id.edit_job_sector to InputTextValidation(
                        ProductAppApplication.instance.getString(R.string.error_sector),
                        validationFunction = { charSequence, observableField, s ->
                            InputTextValidation.matchesAny(
                                (enumLiveData.value as? EnumAB)?.map?.get(EnumRM.Companion.TYPE_ENUM.JOB_SECTOR.type)?.map { it.description
                                    ?: "" } ?: arrayListOf(),
                                charSequence, observableField, s, { value: String, content: String -> value == content }
                            )
                        }),
                    R.id.edit_job_country to createCountryValidation(
                        this,
                        (getJobInfoBean() as? EditUserJobInfoApplicationBean)?.addressInfoBean,
                        false
                    ),
                    R.id.edit_job_province to createProvinceValidation(
                        this,
                        (getJobInfoBean() as? EditUserJobInfoApplicationBean)?.addressInfoBean,
                        false
                    )
                ).toMap()
            }
            return validationStates.value
        }


    fun saveJob(
        onStart: () -> Unit,
        completion: (ProfileApplicationBean) -> Unit,
        onError: () -> Unit
    ) {
        // Requires cityResult to already hold an EditUserJobInfoApplicationBean, for example after
        // getJobInfoBean has run; otherwise the non-null cast throws.
        profileEditRepositiory.putEditJob(
            {
                onStart()
            },
            (cityResult as MutableLiveData<ApplicationBean>).value as EditUserJobInfoApplicationBean
        ) {
            // The retry lambda repeats the whole save with the same three callbacks, so a retried
            // call reports to the original caller.
            checkAction(
                bean = it,
                retry = { saveJob(onStart, completion, onError) }
            )

            // Only a ProfileApplicationBean counts as success; any other result, such as an error
            // bean, goes to onError.
            if (it is ProfileApplicationBean) {
                completion(it)
            } else {
                onError()
            }
        }
    }

    /**
     * Builds the bean once from the stored user's jobInfo, falling back to an empty JobInfo() when
     * it is null. Later calls return that same object, so the changes made by selectSector,
     * selectWorker and the form build up in one place until saveJob sends it.
     */
    fun getJobInfoBean(): ApplicationBean? {
        if (cityResult.value == null) {
            (cityResult as MutableLiveData<ApplicationBean>).value =
                EditUserJobInfoApplicationBean.build(profileEditRepositiory.getUser().jobInfo ?: JobInfo())
        }
        return cityResult.value
    }

    /**
     * Requests both enum types in one call and shows the loading indicator when the call starts.
     * checkAction is given enumLiveData as its target and a retry that reruns this method with the
     * same completion. The method returns enumLiveData at once, before any result arrives.
     * completion receives the raw result, whatever its type.
     */
    fun loadEnums(completion: (Any) -> Unit): MutableLiveData<ApplicationBean> {
        enumerationRepository.getEnum(
            listOf(
                EnumRM.Companion.TYPE_ENUM.WORKER_TYPE,
                EnumRM.Companion.TYPE_ENUM.JOB_SECTOR
            ), { showLoading() }
        ) {
            checkAction(
                bean = it,
                data = enumLiveData,
                retry = { loadEnums(completion) })
            completion(it)
        }
        return enumLiveData
    }

    /**
     * Same as loadProvinces, but binds this view model's own errorLiveData and loading indicators,
     * so callers pass only the completion.
     */
    fun loadProvincesWithRetry(completion: (ApplicationBean) -> Unit) {
        super<LocationLoader>.loadProvinces(errorLiveData, { showLoading() }, { hideLoading() }, completion)
    }

    /**
     * Nations counterpart of loadProvincesWithRetry, wired the same way.
     */
    fun loadNationsWithRetry(completion: (ApplicationBean) -> Unit) {
        super<LocationLoader>.loadNations(errorLiveData, { showLoading() }, { hideLoading() }, completion)
    }

    /**
     * Looks up the sector by exact description among the loaded JOB_SECTOR entries and copies its
     * code and description into the bean's sector. Nothing changes in any of these cases: no
     * match, enums not loaded yet, or a null sector on the bean. If two entries share a
     * description, the later one wins because the loop does not stop.
     */
    fun selectSector(title: String?) {
        (enumLiveData.value as? EnumAB)?.map?.get(EnumRM.Companion.TYPE_ENUM.JOB_SECTOR.type)
            ?.forEach {
                if (it.description == title) {
                    (getJobInfoBean() as? EditUserJobInfoApplicationBean)?.sector?.code =
                        it.code
                    (getJobInfoBean() as? EditUserJobInfoApplicationBean)?.sector?.description =
                        it.description
                }
            }

    }

    /**
     * Same matching as selectSector, applied to WORKER_TYPE entries and the bean's worker. For
     * example, selectWorker("X") with one entry whose description is "X" copies that entry's code
     * into worker.code.
     */
    fun selectWorker(title: String?) {
        (enumLiveData.value as? EnumAB)?.map?.get(EnumRM.Companion.TYPE_ENUM.WORKER_TYPE.type)
            ?.forEach {
                if (it.description == title) {
                    (getJobInfoBean() as? EditUserJobInfoApplicationBean)?.worker?.code =
                        it.code
                    (getJobInfoBean() as? EditUserJobInfoApplicationBean)?.worker?.description =
                        it.description
                }
            }
    }
}
