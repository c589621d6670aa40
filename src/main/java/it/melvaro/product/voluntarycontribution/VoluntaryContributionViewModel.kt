/*
 * Runs the voluntary contribution screen by loading the contribution settings, keeping the user's
 * draft request, checking three form fields against the settings, submitting the draft and
 * downloading its PDF. loadContribution asks userRepository for the settings, which the screen
 * reads from applicationBeanLiveData, and copies the date and amount into the draft. The draft
 * lives in cityResult and is created on first use by getVoluntaryRequest. The validators read both
 * the settings and the draft, and they fail until the settings are loaded as
 * ABVoluntaryContribution. initViewModel must run before any repository call, because both
 * repositories are lateinit and are only set by injection.
 */
package it.melvaro.product.voluntarycontribution

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import it.melvaro.product.R
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.address.form.AddressViewModel
import it.melvaro.product.address.form.DocumentDownloader
import it.melvaro.product.address.form.DocumentsHeaderFragment
import it.melvaro.product.address.form.HeaderUpdater
import it.melvaro.product.bean.application.ABVoluntaryContribution
import it.melvaro.product.bean.application.DocumentItemApplicationBean
import it.melvaro.product.bean.application.ErrorBean
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.bean.application.request.ABAddContributionVoluntary
import it.melvaro.product.bean.db.DocumentItemRealmBean
import it.melvaro.product.repositories.DocumentsRepository
import it.melvaro.product.repositories.UserRepository
import it.melvaro.product.utils.InputTextValidation
import java.math.BigDecimal
import javax.inject.Inject

class VoluntaryContributionViewModel(application: Application = Application()) :
    AddressViewModel(application), HeaderUpdater, DocumentDownloader {

    /**
     * The title is read once, when the view model is built, so a locale change later does not
     * update it.
     */
    private val voluntaryContributionTitle =
        ProductAppApplication.instance.getString(R.string.fragment_voluntary_contribution)

    /**
     * Downloads and contribution loads share this LiveData, so one spinner covers both. Because
     * loadContribution starts only when the value is false, no load starts while a download is
     * running.
     */
    override val downloading: MutableLiveData<Boolean> = loadingLiveData

    override fun computeTitle(): String {
        return voluntaryContributionTitle
    }

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    override lateinit var documentsRepository: DocumentsRepository

    override fun initViewModel() {
        // The component sets userRepository and documentsRepository. Reading either one before
        // this call throws UninitializedPropertyAccessException.
        ProductAppApplication.instance.component.inject(this)
    }

    override fun updateHeader(header: DocumentsHeaderFragment?, title: String?, subtitle: String?) {
        super.updateHeader(header, title, subtitle)
    }

    override fun updateFullHeader(
        header: DocumentsHeaderFragment?,
        title: String?,
        subtitle: String?,
        footer: String?
    ) {
        super.updateFullHeader(header, title, subtitle, footer)
    }

    /**
     * The map is built once and stored in validationStates, so later reads return the same
     * validators and do not build new ones.
     */
    override val validationMap: Map<Int, InputTextValidation> get() {
        if (validationStates.value == null) {
            (validationStates as MutableLiveData<Map<Int, InputTextValidation>>).value = mapOf(
                Pair(
                    R.id.add_contribution_retirement_date,
                    InputTextValidation(
                        ProductAppApplication.instance
                            .getString(R.string.error_contribution_date), true
                    ) { input, errorLiveData, retirementDateField ->
                        val settings = this.applicationBeanLiveData.value
                        // validateLongRange is on the left of the ||, so it always runs and
                        // updates errorLiveData. The result then passes anyway when retired is
                        // false or null. A missing retirement date is checked as 0L.
                        if (settings is ABVoluntaryContribution) {
                            // the retirement date only has to be in range for retired members
                            InputTextValidation.validateLongRange(
                                settings.retirementDateStart,
                                settings.retirementDateEnd,
                                this.getVoluntaryRequest()?.retirementDate ?: 0L,
                                errorLiveData,
                                retirementDateField
                            ) || this.getVoluntaryRequest()?.retired != true
                        } else {
                            false
                        }
                    }
                ),
                Pair(
                    R.id.add_contribution_date,
                    InputTextValidation(
                        ProductAppApplication.instance
                            .getString(R.string.error_contribution_date)
                    ) { input, errorLiveData, contributionDateField ->
                        val settings = this.applicationBeanLiveData.value
                        if (settings is ABVoluntaryContribution) {
                            // The date comes from the draft request, not from the input text, so
                            // the field must write into getVoluntaryRequest before it is
                            // validated.
                            InputTextValidation.validateLongRange(
                                settings.dateStart,
                                settings.dateEnd,
                                this.getVoluntaryRequest()?.date ?: 0L,
                                errorLiveData,
                                contributionDateField
                            )
                        } else {
                            false
                        }
                    }
                ),
                Pair(
                    R.id.add_contribution_value,
                    InputTextValidation(
                        ProductAppApplication.instance
                            .getString(R.string.error_value_not_deducted)
                    ) { input, errorLiveData, contributionValueField ->
                        // strip currency formatting; the remaining digits are read as cents
                        val filteredString = input.replace("[\$€,.\\s]".toRegex(), "")
                        // Both separators are stripped, so every digit counts as cents:
                        // "€1.234,56" becomes "123456", then 1234.56. Here divide(divisor, 3) is
                        // the rounding-mode overload and keeps scale 2. Input with no digits left
                        // fails validation.
                        val amountAsBD = filteredString.toBigDecimalOrNull()?.setScale(2, BigDecimal.ROUND_DOWN)
                            ?.divide(BigDecimal(100), 3)
                        // This is the same receiver as the plain this used by the other two
                        // validators.
                        val settings = this@VoluntaryContributionViewModel.applicationBeanLiveData.value
                        // A null minAmount is treated as zero, and maxAmount is passed as it is.
                        // If the input has no digits left, amountAsBD is null and the field fails
                        // even when the settings are loaded.
                        if (settings is ABVoluntaryContribution && amountAsBD != null) {
                            InputTextValidation.validateAmountRange(
                                settings.minAmount ?: BigDecimal.ZERO,
                                settings.maxAmount, amountAsBD,
                                errorLiveData,
                                contributionValueField
                            )
                        } else {
                            false
                        }
                    }
                )
            )
        }
        // The !! holds because the block above fills validationStates whenever it is null.
        return validationStates.value!!
    }

    fun uploadContributionDocument(request: ABVoluntaryContribution, context: Context) {
        // Only the barcode comes from the loaded contribution. The date is the time of the
        // request, so each download has a different timestamp.
        val item = DocumentItemApplicationBean().apply {
            type = DocumentItemRealmBean.TYPE_VCONTRIBUTION
            docSection = DocumentItemRealmBean.DOCSECTION.ME.type
            barcode = request.barcode
            mimeType = DocumentItemRealmBean.MIMETYPE.PDF.type
            date = System.currentTimeMillis()
        }

        // The loading callbacks post to loadingLiveData, which downloading shares, so the screen
        // sees them as download progress.
        getDocument(item, context, { showLoading() }, { hideLoading() })
    }

    fun getVoluntaryRequest(): ABAddContributionVoluntary? {
        // The draft is created on first access. If cityResult already holds another
        // ApplicationBean type, the safe cast returns null and every caller's ?. quietly skips the
        // draft.
        if (cityResult.value == null) {
            (cityResult as MutableLiveData<ApplicationBean>).value = ABAddContributionVoluntary()
        }
        return cityResult.value as? ABAddContributionVoluntary
    }

    fun loadContribution(
        onStart: () -> Unit,
        onTerminate: () -> Unit
    ): LiveData<ApplicationBean> {
        // A load starts only when nothing is loading and no settings are cached. A null loading
        // value also blocks it, and so does any bean already in applicationBeanLiveData.
        if (loadingLiveData.value == false && applicationBeanLiveData.value == null) {
            userRepository.getVoluntaryContribution(onStart = {
                onStart.invoke()
                showLoading()
            }, onTerminate = {
                onTerminate.invoke()
                hideLoading()
            }, completion = {
                checkAction(bean = it) {
                    // checkAction gets a retry that repeats this load with the same callbacks, so
                    // the guard above applies to the retry as well.
                    loadContribution(onStart, onTerminate)
                }
                if (it is ABVoluntaryContribution) {
                    // The saved date and amount are copied into the draft so the form starts
                    // prefilled and the validators check these values.
                    getVoluntaryRequest()?.date = it.date
                    getVoluntaryRequest()?.contributionValue = it.contributionValue
                }
            })
        }

        return applicationBeanLiveData
    }

    fun submitContribution(
        abAddContributionVoluntary: ABAddContributionVoluntary,
        onStart: () -> Unit,
        onCompletion: (ABVoluntaryContribution) -> Unit,
        onError: () -> Unit
    ) {
        // Unlike the load, this call has no onTerminate callback and no guard, so a second call
        // sends a second request.
        userRepository.postVoluntaryContribution(
            onStart = onStart,
            addVoluntary = abAddContributionVoluntary
        ) {
            // The retry resubmits the same draft object with the same callbacks, so any edits made
            // to it since the first call are sent too.
            checkAction(bean = it) {
                submitContribution(abAddContributionVoluntary, onStart, onCompletion, onError)
            }
            // Only ABVoluntaryContribution and ErrorBean reach a callback. Any other bean type
            // ends the submit without calling either one.
            if (it is ABVoluntaryContribution) {
                onCompletion(it)
            } else if (it is ErrorBean) onError()
        }
    }

}
