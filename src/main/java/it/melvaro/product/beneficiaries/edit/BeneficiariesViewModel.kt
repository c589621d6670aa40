/*
 * Keeps the beneficiaries being edited for an application and checks them before saving.
 * loadBeneficiaries fills the inherited applicationBeanLiveData from the database once.
 * beneficiariesMap then builds a TreeMap of beneficiary lists grouped by order key from that bean
 * and caches it. Edits, heir handling, limits and validation all work on that cached map and
 * report group changes to a BeneficiaryEditAdapter. saveBeneficiaries sends the map to the
 * repository. The map is only built after the bean is loaded, and later changes to the bean are
 * not picked up once the map exists.
 */
package it.melvaro.product.beneficiaries.edit

import android.app.Application
import android.content.Context
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.address.form.BaseFragment
import it.melvaro.product.address.form.DocumentDownloader
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.alerts.BeneficiaryOrderKey
import it.melvaro.product.alerts.orderMap
import it.melvaro.product.bean.application.BeneficiaryApplicationBean
import it.melvaro.product.bean.application.DocumentItemApplicationBean
import it.melvaro.product.bean.application.ErrorBean
import it.melvaro.product.bean.application.IBeneficiary
import it.melvaro.product.bean.application.NaturalPerson
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.bean.application.request.DocumentItemToUploadAB
import it.melvaro.product.bean.application.request.DocumentToUploadAB
import it.melvaro.product.bean.db.DocumentItemRealmBean
import it.melvaro.product.core.NavigationDestinations
import it.melvaro.product.core.TabConfigs
import it.melvaro.product.extensions.TextHelper
import it.melvaro.product.login.Endpoint
import it.melvaro.product.repositories.BeneficiariesRepository
import it.melvaro.product.repositories.DocumentsRepository
import it.melvaro.product.R
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.TreeMap
import javax.inject.Inject

class BeneficiariesViewModel(application: Application = Application()) : NavigationViewModel(application),
    DocumentDownloader {

    private val title = ProductAppApplication.instance.getString(R.string.fragment_beneficiaries_edit_list_title)
    override fun computeTitle(): String = title

    @Inject
    lateinit var beneficiariesRepository: BeneficiariesRepository

    override fun initViewModel() {
        ProductAppApplication.instance.component.inject(this)
    }

    /**
     * Document downloads and the loading indicator share this one LiveData, so a running download
     * also counts as loading.
     */
    override val downloading = loadingLiveData
    @Inject
    override lateinit var documentsRepository: DocumentsRepository

    /**
     * Stays null until beneficiariesMap builds it from a BeneficiaryApplicationBean; all later
     * edits change this map, not the bean.
     */
    private val beneficiariesLiveData = MutableLiveData<TreeMap<BeneficiaryOrderKey, MutableList<IBeneficiary>>?>()

    /** True while a save is running; the fragment then ignores the add item. */
    private val editingBlockedLiveData = MutableLiveData<Boolean>()

    fun editingBlocked(): MutableLiveData<Boolean> = editingBlockedLiveData

    override fun getDocument(
        documentItemApplicationBean: DocumentItemApplicationBean,
        context: Context,
        onCallStart: () -> Unit,
        onCallTerminate: () -> Unit,
        onComplete: () -> Unit
    ) {
        // Passes every argument unchanged to the DocumentDownloader implementation.
        super.getDocument(documentItemApplicationBean, context, onCallStart, onCallTerminate, onComplete)
    }

    /**
     * A negative limit means there is no limit. The count covers every group, and a null map
     * counts as zero. For example, with a limit of 3 and groups of sizes 1 and 2, the result is 3
     * > 3, which is false.
     */
    fun isBelowMaxBeneficiaries(): Boolean {
        val maxValue = configurationRepository.getMaxBeneficiaryAllowed()
        if (maxValue < 0) return true

        val currentBeneficiaries = beneficiariesMap()?.values?.sumOf { it.size }
        return maxValue > (currentBeneficiaries ?: 0)
    }

    /**
     * While the bean is missing or is not a BeneficiaryApplicationBean, the cache stays null and
     * is rebuilt on the next call, so a null result is never kept.
     */
    fun beneficiariesMap(): TreeMap<BeneficiaryOrderKey, MutableList<IBeneficiary>>? {
        if (beneficiariesLiveData.value == null) {
            val beneficiaries = applicationBeanLiveData.value as? BeneficiaryApplicationBean
            beneficiariesLiveData.value = beneficiaries?.orderMap()
        }
        return beneficiariesLiveData.value
    }

    /**
     * Also true when no BeneficiaryApplicationBean is loaded.
     */
    fun isBarcodeEmpty(): Boolean = (applicationBeanLiveData.value as? BeneficiaryApplicationBean)?.barcode.isNullOrBlank()

    /**
     * Returns the same LiveData each time. The database is read only on the first call, so edits
     * made since then are not overwritten.
     */
    fun loadBeneficiaries(): LiveData<ApplicationBean> {
        if (applicationBeanLiveData.value == null) {
            // We get beneficiaries from DB only if no data has been loaded before
            val beneficiaries = beneficiariesRepository.getBeneficiariesFromDB()
            // Adds a single placeholder legitimate heir only when both person lists are null or
            // empty and the configuration allows it. If the repository returned null, the safe
            // call skips the assignment and the LiveData stays null.
            if (beneficiaries?.legalPersons.isNullOrEmpty() && beneficiaries?.naturalPersons.isNullOrEmpty()
                && configurationRepository.showLegitimateHeir()
            ) { // Ne mostriamo l'erede legittimo solo se autorizzato
                beneficiaries?.naturalPersons = mutableListOf(NaturalPerson.BuildLegitimateHeir())
            }
            applicationBeanLiveData.value = beneficiaries
        }

        return applicationBeanLiveData
    }

    /**
     * Does nothing while loading is true or still unset, because only an explicit false passes the
     * check. This stops a second download from starting while one is running.
     */
    fun downloadBeneficiaryDocument(
        context: Context,
        beneficiaryApplicationBean: BeneficiaryApplicationBean,
        onComplete: () -> Unit = {}
    ) {
        if (loadingLiveData.value == false) {
            val doc = DocumentItemApplicationBean().apply {
                mimeType = DocumentItemRealmBean.MIMETYPE.PDF.type
                type = DocumentItemRealmBean.TYPE_BENEFICIARIES
                barcode = beneficiaryApplicationBean.barcode
                docSection = DocumentItemRealmBean.DOCSECTION.ME.type
            }
            getDocument(doc, context, { showLoading() }, { hideLoading() }, onComplete)
        }
    }

    /**
     * Builds one upload entry for each type listed in the beneficiary service descriptor. If there
     * is no configuration or no types, the list is empty.
     */
    fun buildDocumentToUpload(): DocumentToUploadAB {
        val configuration = configurationRepository.getConfigurationFromDb()

        val listItemToUpload = mutableListOf<DocumentItemToUploadAB>()
        // The title first tries the resource with a "_ben" suffix added to the type, then the
        // plain type resource. For type "x", "x_ben" is tried before "x".
        configuration?.serviceDescriptorsMap?.beneficiary?.uploadTypes?.forEach { type ->
            val title = TextHelper.getStringResourceWithSuffix("document_upload_type", type + "_ben")
                ?: TextHelper.getStringResourceWithSuffix("document_upload_type", type)
            listItemToUpload.add(
                DocumentItemToUploadAB(title, docType = type)
            )
        }

        return DocumentToUploadAB(
            ProductAppApplication.instance.getString(R.string.beneficiary_upload_title),
            ProductAppApplication.instance.getString(R.string.beneficiary_upload_desc),
            ProductAppApplication.instance.getString(R.string.upload_documents),
            Endpoint.BENEFICIARIES_UPLOAD,
            null,
            listItemToUpload
        )
    }

    /**
     * Only Parcelable beneficiaries are attached, and only when the lazy tab has an intent.
     * Navigation happens in every case, so a non-Parcelable beneficiary opens the screen with no
     * extra.
     */
    fun openBeneficiaryEdit(fragment: BaseFragment<*>, iBeneficiary: IBeneficiary, navigationItem: NavigationDestinations.ScreenKey) {
        if (iBeneficiary is Parcelable){
            val destination = TabConfigs.lazyTabs[navigationItem]
            destination?.intent?.apply {
                putExtra(TabConfigs.beneficiaryEditKey, iBeneficiary as Parcelable)
            }
        }
        goTo(fragment, navigationItem)
    }

    /**
     * Looks at every group and returns true if any beneficiary is flagged as a legitimate heir.
     * Both an empty map and a null map give false.
     */
    fun hasLegitimateHeir(): Boolean {
        var result = false
        beneficiariesMap()?.forEach { (_, beneficiaries) ->
            beneficiaries.forEach{
                if (it.isLegitimateHeir == true){
                    result = true
                }
            }
        }

        return result
    }

    /**
     * Restituisce true se tutti i beneficiari sono eredi legittimi
     */
    fun allLegitimateHeirs(): Boolean {
        // An empty map or a null map gives true. The return inside the inline forEach leaves the
        // function as soon as one beneficiary is not a legitimate heir.
        var result = true
        beneficiariesMap()?.forEach { (_, beneficiaries) ->
            beneficiaries.forEach {
                if (it.isLegitimateHeir != true){
                    result = false
                    return result
                }
            }
        }

        return result
    }

    /**
     * Checks run in this order: empty list, heirs only, then order sequence and percentages for
     * each group. The first failure is returned, and null means the list is valid.
     */
    fun validationError(): BeneficiaryApplicationBean.Companion.VALIDATION_ERROR? {
        val beneficiariesMap = beneficiariesMap()

        if (beneficiariesMap.isNullOrEmpty() && !configurationRepository.isEmptyBeneficiaryAllowed()) {
            return BeneficiaryApplicationBean.Companion.VALIDATION_ERROR.EMPTY_ERROR
        }
        if (!configurationRepository.isHeirBeneficiaryAllowed() &&
            !configurationRepository.isHeirPercentageBeneficiaryAllowed() &&
            allLegitimateHeirs()){
            return BeneficiaryApplicationBean.Companion.VALIDATION_ERROR.LEGITIMATE_HEIR_ERROR
        }

        beneficiariesMap?.let{map ->
            var index = 1
            map.forEach { (order, beneficiaries) ->
                var percentageSum = BigDecimal.ZERO

                // Niente condizioneri nel caso di unico ordine
                if (configurationRepository.getMaxOrderAllowed() != 1 || index != 1) {
                    val expectedIndex = order.order
                    if (index++ != expectedIndex) {
                        return BeneficiaryApplicationBean.Companion.VALIDATION_ERROR.ORDER_ERROR
                    }
                }

                // A null percentage counts as ONE, the whole share. Percentages are fractions that
                // must add up to 1 within each group.
                beneficiaries.forEach { beneficiary ->
                    percentageSum = percentageSum.add(beneficiary.percentage ?: BigDecimal.ONE)
                }

                // Both sides are scaled to three decimals because BigDecimal equality depends on
                // scale. 0.3333 + 0.6667 gives 1.000 and passes, while 0.333 × 3 gives 0.999 and
                // fails.
                if (percentageSum.setScale(3, RoundingMode.HALF_UP) != BigDecimal.ONE.setScale(3)){
                    return BeneficiaryApplicationBean.Companion.VALIDATION_ERROR.PERCENTAGE_ERROR
                }
            }
        }

        return null
    }

    /**
     * A beneficiary with the same uuid and order is replaced in place, or marked for removal if it
     * is deleted. A beneficiary with the same uuid but a different order is removed from its old
     * group and then added again below. Only the last match found is removed.
     */
    fun updateBeneficiary(beneficiariesEditListAdapter: BeneficiaryEditAdapter, iBeneficiary: IBeneficiary) {
        if (configurationRepository.isHeirBeneficiaryAllowed()) {
            // fare prima removeLegitimateHeir
            removeLegitimateHeir(beneficiariesEditListAdapter)
        }

        var removeIndex: Int? = null
        var removeOrder: BeneficiaryOrderKey? = null
        var beneficiaryUpdated = false
        beneficiariesMap()?.forEach { (order, beneficiaries) ->
            beneficiaries.forEachIndexed { index, beneficiaryToCheck ->
                if (beneficiaryToCheck.uuid == iBeneficiary.uuid &&
                    beneficiaryToCheck.order == iBeneficiary.order) {
                    when {
                        !iBeneficiary.deleted -> {
                            beneficiaries[index] = iBeneficiary
                            beneficiaryUpdated = true
                        }
                        else -> {
                            removeIndex = index
                            removeOrder = order
                        }
                    }
                } else if ((beneficiaryToCheck.uuid == iBeneficiary.uuid &&
                        beneficiaryToCheck.order != iBeneficiary.order)) {
                    removeIndex = index
                    removeOrder = order
                }
            }
        }

        removeIndex?.let { index ->
            removeOrder?.let { key ->
                beneficiariesMap()?.get(key)?.apply {
                    this.removeAt(index)
                    if (this.isEmpty()) {
                        beneficiariesEditListAdapter.removeGroup(key)
                    }
                }
            }
        }

        if (!beneficiaryUpdated && !iBeneficiary.deleted) {
            // A null order becomes 1. An existing group gets the new beneficiary added, and the
            // adapter gets that group. Otherwise the adapter gets a new group with just this
            // beneficiary.
            val orderKey = BeneficiaryOrderKey(iBeneficiary.order ?: 1, iBeneficiary.subtype)
            val beneficiaries = beneficiariesMap()?.get(orderKey)
            beneficiaries?.add(iBeneficiary)
            beneficiaries?.let { beneficiariesEditListAdapter.putGroup(orderKey, beneficiaries) }
                ?: beneficiariesEditListAdapter.putGroup(orderKey, mutableListOf(iBeneficiary))
        }
    }

    /**
     * With no map, nothing is sent and no callback runs. checkAction runs before the result is
     * handled and can retry with the same callbacks. Responses that are neither a
     * BeneficiaryApplicationBean nor an ErrorBean call neither callback.
     */
    fun saveBeneficiaries(
        onStart: () -> Unit,
        completion: (BeneficiaryApplicationBean) -> Unit,
        onError: () -> Unit) {
        beneficiariesMap()?.let { map -> beneficiariesRepository.putBeneficiaries(
            { onStart() },
            { response ->
                checkAction(bean = response, retry = { saveBeneficiaries(onStart, completion, onError) })
                if (response is BeneficiaryApplicationBean){
                    completion(response)
                } else if (response is ErrorBean) {
                    onError()
                }
            }, map as TreeMap<BeneficiaryOrderKey, List<IBeneficiary>>
        ) }
    }

    /**
     * Removes only the last legitimate heir found. If its group becomes empty, the group is
     * dropped from both the map and the adapter.
     */
    fun removeLegitimateHeir(beneficiariesEditListAdapter: BeneficiaryEditAdapter) {
        var removeIndex: Int? = null
        var removeOrder: BeneficiaryOrderKey? = null
        beneficiariesMap()?.forEach { (order, beneficiaries) ->
            beneficiaries.forEachIndexed { index, beneficiaryToCheck ->
                if (beneficiaryToCheck.isLegitimateHeir == true) {
                    removeIndex = index
                    removeOrder = order
                }
            }
        }

        if (removeIndex != null && removeOrder != null) {
            beneficiariesMap()?.get(removeOrder)?.removeAt(removeIndex!!)
            if (beneficiariesMap()?.get(removeOrder)?.isEmpty() == true) {
                beneficiariesMap()?.remove(removeOrder)
                removeOrder?.let { beneficiariesEditListAdapter.removeGroup(it) }
            }
        }
    }
}
