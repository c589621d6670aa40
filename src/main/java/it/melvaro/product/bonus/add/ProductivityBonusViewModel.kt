/*
 * Backs the add-productivity-bonus form: it keeps a draft request bean, loads the server's bonus
 * data whose years feed the year check, validates the year and amount fields and submits the
 * request. The draft lives in cityResult, the loaded bonus in applicationBeanLiveData and the
 * validators in validationStates. Each is created on first read and reused after that. The
 * lateinit repositories must be set before any method that uses them runs.
 */
package it.melvaro.product.bonus.add

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.bean.application.ErrorBean
import it.melvaro.product.bean.application.ProductivityBonusApplicationBean
import it.melvaro.product.bean.application.ProfileApplicationBean
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.bean.application.request.AddProductivityBonusApplicationBean
import it.melvaro.product.alerts.getYearList
import it.melvaro.product.repositories.DocumentsRepository
import it.melvaro.product.repositories.UserRepository
import it.melvaro.product.address.form.AddressViewModel
import it.melvaro.product.address.form.DocumentDownloader
import it.melvaro.product.address.form.HeaderUpdater
import it.melvaro.product.utils.InputTextValidation
import it.melvaro.product.R
import java.math.BigDecimal

class ProductivityBonusViewModel(application: Application = Application()) : AddressViewModel(application),
    HeaderUpdater, DocumentDownloader {

    /**
     * This is the same live data object as loading, so anything that sets downloading also changes
     * the flag that getBonusLiveData checks before fetching.
     */
    override val downloading: MutableLiveData<Boolean> = loadingLiveData

    /**
     * Kotlin throws UninitializedPropertyAccessException if userRepository or documentsRepository
     * is read before it is set.
     */
    override fun initViewModel() = ProductAppApplication.instance.component.inject(this)

    override fun computeTitle(): String = title

    private val title = ProductAppApplication.instance.getString(R.string.fragment_add_productivity_bonus)

    fun getAddBonusBean(): AddProductivityBonusApplicationBean? {
        // Creates an empty draft on the first call, so the form has a bean to bind. The result is
        // null only if cityResult already holds another ApplicationBean type.
        if (cityResult.value == null) {
            (cityResult as MutableLiveData<ApplicationBean>).value = AddProductivityBonusApplicationBean()
        }
        return cityResult.value as? AddProductivityBonusApplicationBean
    }

    lateinit var userRepository: UserRepository

    override lateinit var documentsRepository: DocumentsRepository

    fun getProfile(): ProfileApplicationBean? {
        // Returns null when the stored record is not a ProfileApplicationBean.
        return userRepository.getMeFromDB() as? ProfileApplicationBean
    }

    fun postBonus(
        addProductivityBonusApplicationBean: AddProductivityBonusApplicationBean,
        onStart: () -> Unit,
        onCompletion: (ProductivityBonusApplicationBean) -> Unit,
        onError: () -> Unit
    ) {
        userRepository.postProductivityBonus(
            onStart,
            addProductivityBonusApplicationBean
        ) { applicationBean ->
            checkAction(bean = applicationBean) {
                // The lambda given to checkAction resubmits the same request with the same
                // callbacks. The result is still dispatched below after checkAction returns.
                postBonus(
                    addProductivityBonusApplicationBean,
                    onStart,
                    onCompletion,
                    onError
                )
            }
            // Any bean other than a success or an ErrorBean calls neither callback.
            when (applicationBean) {
                is ProductivityBonusApplicationBean -> {
                    onCompletion(applicationBean)
                }

                is ErrorBean -> {
                    onError()
                }

                else -> {
                }
            }
        }
    }

    override val validationMap: Map<Int, InputTextValidation>?
        get() {
            // Built once and cached in the live data, so later reads return the same map. A year
            // matches only a year of the ProductivityBonusApplicationBean in getBonusLiveData,
            // compared as text; any other bean gives an empty list.
            if (validationStates.value == null) {
                (validationStates as MutableLiveData<Map<Int, InputTextValidation>>).value = mapOf(
                    R.id.add_bonus_year to InputTextValidation(
                        ProductAppApplication.instance.getString(R.string.error_year),
                        validationFunction = { text, inputTextObservable, error ->
                            InputTextValidation.matchesAny(
                                (getBonusLiveData().value as? ProductivityBonusApplicationBean)?.getYearList() ?: mutableListOf(),
                                text,
                                inputTextObservable,
                                error) { value, compare ->
                                value.toString() == compare
                            }
                        }),
                    R.id.add_bonus_value to InputTextValidation(
                        ProductAppApplication.instance.getString(R.string.error_value_not_deducted),
                        validationFunction = { text, inputTextObservable, error ->
                            // Strip currency symbols, separators and whitespace before parsing the amount
                            val amount = Regex("[\$\u20ac,.\\s]").replace(text, "")
                            val value = amount.toBigDecimalOrNull()?.setScale(2, BigDecimal.ROUND_DOWN)
                            if (value != null && value.divide(BigDecimal(100), 3).compareTo(BigDecimal(1)) >= 0) {
                                // Reached when the amount divided by 100 is at least 1. The regex
                                // also drops '.' and ',', so "€ 1.250" becomes 1250 and passes,
                                // "99" gives 0.99 and fails, and text without digits parses to
                                // null and fails.
                                inputTextObservable.set(null)
                                true
                            } else {
                                inputTextObservable.set(error)
                                false
                            }
                        })
                ).toMutableMap()
            }
            // The validators read getBonusLiveData when a check runs, not when the map is built,
            // so later loaded years still count.
            return validationStates.value
        }

    /**
     * Loads the years as the voluntary-contribution form loads its settings: the stored bean, then
     * the server's, while the live data is empty and nothing is loading.
     */
    fun getBonusLiveData(): LiveData<ApplicationBean> {
        // Fetches only when nothing is loaded and loading is exactly false. A null loading value,
        // like true, skips the request.
        if (applicationBeanLiveData.value == null && loadingLiveData.value == false) {
            userRepository.getBonus(onStart = { showLoading() }, onTerminate = { hideLoading() }) {
                // Calls this method again, which refetches only if the live data is still empty
                // and nothing is loading.
                checkAction(bean = it) { getBonusLiveData() }
            }
        }
        return applicationBeanLiveData
    }
}
