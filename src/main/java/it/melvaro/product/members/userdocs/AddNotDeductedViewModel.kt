/*
 * Backs the screen for adding a not-deducted contribution: it checks the year and amount fields,
 * holds the request bean being edited and posts it through the user repository. initViewModel must
 * run before any repository-backed member, since injection is what fills userRepository and
 * documentsRepository. The validators, the request bean and the stored not-deducted data are each
 * made on first read and kept in LiveData from AddressViewModel, so later reads get the same
 * objects. The year check reads the not-deducted bean at validation time.
 */
package it.melvaro.product.members.userdocs

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.address.form.AddressViewModel
import it.melvaro.product.address.form.DocumentDownloader
import it.melvaro.product.address.form.HeaderUpdater
import it.melvaro.product.alerts.getYearList
import it.melvaro.product.bean.application.ErrorBean
import it.melvaro.product.bean.application.NotDeductedApplicationBean
import it.melvaro.product.bean.application.ProfileApplicationBean
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.bean.application.request.AddNotDeductedApplicationBean
import it.melvaro.product.repositories.DocumentsRepository
import it.melvaro.product.repositories.UserRepository
import it.melvaro.product.utils.InputTextValidation
import it.melvaro.product.R
import java.math.BigDecimal
import javax.inject.Inject

class AddNotDeductedViewModel(application: Application = Application()) : AddressViewModel(application), HeaderUpdater,
    DocumentDownloader {

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    override lateinit var documentsRepository: DocumentsRepository

    override fun computeTitle(): String =
        ProductAppApplication.instance.getString(R.string.fragment_add_not_deducted)

    /**
     * Shares the base loading LiveData, so download progress and other loading show through one
     * observable.
     */
    override val downloading: MutableLiveData<Boolean> = loadingLiveData

    override fun initViewModel() {
        ProductAppApplication.instance
            .component.inject(this)
    }

    /**
     * The map is built only while validationStates is empty; after the first read the same map,
     * keyed by view id, is returned.
     */
    override val validationMap: Map<Int, InputTextValidation>?
        get() {
            // The year check compares each year's string form with the typed text; with no
            // not-deducted bean the list is empty and no year can match. For the amount, "€ 1,50"
            // strips to "150" and gives 1.50, which passes, while "0,99" gives 0.99 and "abc"
            // falls back to zero, and both fail.
            if (validationStates.value == null) {

                (validationStates as MutableLiveData<Map<Int, InputTextValidation>>).value = mapOf(
                    R.id.add_contribution_year to InputTextValidation(
                        ProductAppApplication.instance.getString(R.string.error_year),
                        validationFunction = { charSequence, observableField, s ->
                            val yearList = (getNotDeducted().value as? NotDeductedApplicationBean)?.getYearList()
                                ?: arrayListOf()
                            InputTextValidation.matchesAny(yearList, charSequence, observableField, s) { year, content ->
                                year.toString() == content
                            }
                        }
                    ),
                    R.id.add_contribution_value to
                            InputTextValidation(
                                ProductAppApplication.instance.getString(R.string.error_value_not_deducted),
                                validationFunction = { char, errorObservable, errorString ->
                                    // Strips currency formatting; the digits are read as cents and must total at least 1
                                    val amount = char.replace("[$€,.\\s]".toRegex(), "")

                                    if ((amount.toBigDecimalOrNull() ?: BigDecimal.ZERO).setScale(2, BigDecimal.ROUND_DOWN)
                                            .divide(BigDecimal(100), BigDecimal.ROUND_FLOOR) >= BigDecimal(1)
                                    ) {
                                        // Clearing the error observable removes any message left
                                        // by an earlier failed check.
                                        errorObservable.set(null)
                                        true
                                    } else {
                                        errorObservable.set(errorString)
                                        false
                                    }
                                }
                            )
                ).toMutableMap()
            }
            return validationStates.value
        }

    /**
     * Reuses the inherited cityResult LiveData as storage and seeds it with an empty request bean;
     * it returns null if that LiveData already holds another bean type.
     */
    val addNotDeductedBean: AddNotDeductedApplicationBean?
        get() {
            if (cityResult.value == null) {
                (cityResult as MutableLiveData<ApplicationBean>).value = AddNotDeductedApplicationBean()
            }
            return cityResult.value as? AddNotDeductedApplicationBean
        }

    val profile: ProfileApplicationBean?
        get() = userRepository.getMeFromDB() as? ProfileApplicationBean

    /**
     * Reads the local database only while the LiveData is empty; if the stored bean is not a
     * NotDeductedApplicationBean, the value stays null and the next call reads the database again.
     */
    fun getNotDeducted(): LiveData<ApplicationBean> {
        if (applicationBeanLiveData.value == null) {
            applicationBeanLiveData.value = userRepository.getNotDeductedFromDB() as? NotDeductedApplicationBean
        }
        return applicationBeanLiveData
    }

    fun saveNotDeducted(
        addNotDeductedApplicationBean: AddNotDeductedApplicationBean,
        onStart: () -> Unit,
        onCompletion: (NotDeductedApplicationBean?) -> Unit,
        onError: () -> Unit
    ) {
        // checkAction gets a retry that repeats the whole save with the same bean and callbacks,
        // and it runs before the response type is checked; a response that is neither a
        // NotDeductedApplicationBean nor an ErrorBean triggers no callback.
        return userRepository.postNotDeducted(
            onStart,
            addNotDeductedApplicationBean
        ) { response ->
            checkAction(bean = response, retry = {
                saveNotDeducted(addNotDeductedApplicationBean, onStart, onCompletion, onError)
            })
            if (response is NotDeductedApplicationBean) {
                onCompletion(response)
            } else if (response is ErrorBean) {
                onError()
            }
        }
    }
}
