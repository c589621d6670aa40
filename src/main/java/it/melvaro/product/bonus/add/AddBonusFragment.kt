/*
 * Adds a productivity bonus for a chosen year. An observer on the view model's bonus data either
 * shows a blocking error panel or sets up the year picker, the amount field and the document link.
 * Choosing a year, from the SingleChoiceDialog or automatically when only one year exists, writes
 * it into the request bean, fills or clears the amount and decides whether the floating action
 * button may be pressed. Pressing it validates the form, asks for confirmation and calls
 * submitBonus through showFingerprintIfNeeded; onFingerprintSucceeded also calls submitBonus. The
 * bean from viewModel.getAddBonusBean() is the state shared by data binding, field listeners and
 * submission.
 */
package it.melvaro.product.bonus.add

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

import picker.dialog.choice.ChoiceItem
import picker.dialog.choice.ChoiceOption
import picker.dialog.choice.single.OnOptionSelectedListener
import picker.dialog.choice.single.SingleChoiceDialog

import it.melvaro.product.bean.application.DocumentItemApplicationBean
import it.melvaro.product.bean.application.ProductivityBonusApplicationBean
import it.melvaro.product.bean.application.ProductivityBonusItem
import it.melvaro.product.bean.db.DocumentItemRealmBean
import it.melvaro.product.extensions.TextHelper
import it.melvaro.product.alerts.getBonusValue
import it.melvaro.product.alerts.getYearList
import it.melvaro.product.extensions.hideKeyboard
import it.melvaro.product.viewutils.setAsNumberEditText
import it.melvaro.product.extensions.parseYear
import it.melvaro.product.address.form.BaseActivity
import it.melvaro.product.address.form.BindingFragment
import it.melvaro.product.address.form.HeaderSyncTarget
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.state.VoluntaryContributionDefaults
import it.melvaro.product.utils.createConfirmDialog
import it.melvaro.product.utils.dismissKeyboard
import it.melvaro.product.utils.fromHtml
import it.melvaro.product.R

/**
 * Serves as header provider for the host activity and as the result listener for the year dialog.
 */
class AddBonusFragment: BindingFragment<ProductivityBonusViewModel>(), HeaderSyncTarget, OnOptionSelectedListener {

    private val title by lazy { getString(R.string.add_bonus_header_title) }
    private var subtitle: String? = null
    private var screenName: String? = null
    override val layoutId: Int = R.layout.fragment_add_bonus

    /**
     * Does nothing when the view model has no request bean. Otherwise postBonus gets three
     * callbacks: the first puts the button into its loading state, the second handles success and
     * the third failure.
     */
    fun submitBonus() {
        val addBonusBean = viewModel.getAddBonusBean()
        addBonusBean?.let { bonus ->
            viewModel.postBonus(
                bonus,
                {
                    (activity as? BaseActivity<*>)?.setOverlayVisible(false)
                    setShowFabLoading(true)
                },
                {
                    //success
                    (activity as? BaseActivity<*>)?.setOverlayVisible(true)
                    (activity as? BaseActivity<*>)?.hideKeyboard()
                    // The zero-delay post queues the disabling behind work already pending for the
                    // button, so it is applied after the loading state is cleared.
                    setShowFabLoading(false)
                    (activity as? BaseActivity<*>)?.let { baseActivity ->
                        baseActivity.findViewById<ExtendedFloatingActionButton>(R.id.fab)
                            .postDelayed({ baseActivity.setFabInteractive(false) }, 0)
                    }
                    // After success the form stays on screen with a confirmation text and a
                    // disabled button, so the button offers no way to send again.
                    requireView().findViewById<TextView>(R.id.add_bonus_confirm).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.add_bonus_confirm).text =
                        fromHtml(getString(R.string.add_not_deducted_confirm_desc))
                    requireView().findViewById<TextView>(R.id.add_bonus_error).visibility = View.GONE
                    // Marks the result for the calling screen without finishing the activity.
                    activity?.setResult(Activity.RESULT_OK)
                },
                {
                    //failure
                    (activity as? BaseActivity<*>)?.setOverlayVisible(true)
                    setShowFabLoading(false)
                }
            )
        }
    }

    /**
     * bonusValue is the existing entry for this year, or null when the live data holds no
     * ProductivityBonusApplicationBean or the year has no entry.
     */
    fun onYearSelected(year: Int) {
        this.viewModel.getAddBonusBean()?.year = year
        val bonusValue = (this.viewModel.getBonusLiveData().value as? ProductivityBonusApplicationBean)?.getBonusValue(year)
        requireView().findViewById<TextView>(R.id.add_bonus_confirm).visibility = View.GONE
        updateDocumentSection(bonusValue)
        // With no entry the amount is emptied, made editable and its validation error cleared;
        // with an entry the saved amount is shown, locked, and an error naming the year is
        // displayed.
        if(bonusValue == null) {
            //bonus non ancora confermato
            requireView().findViewById<AppCompatEditText>(R.id.add_bonus_value).setText("")
            this.viewModel.validationMap
                    ?.get(R.id.add_bonus_value)?.errorObservable?.set(null)
            requireView().findViewById<AppCompatEditText>(R.id.add_bonus_value).isEnabled = true
            requireView().findViewById<TextView>(R.id.add_bonus_error).visibility = View.GONE
        } else {
            requireView().findViewById<AppCompatEditText>(R.id.add_bonus_value)
                .setText(String.format("%.2f", bonusValue.bonusValue))
            requireView().findViewById<AppCompatEditText>(R.id.add_bonus_value).isEnabled = false

            requireView().findViewById<TextView>(R.id.add_bonus_error).text = getString(
                R.string.placeholder_add_bonus_error,
                year
            )
            requireView().findViewById<TextView>(R.id.add_bonus_error).visibility = View.VISIBLE
        }
        // Examples: flag on and no entry gives true; an entry with a barcode gives true whatever
        // the flag; flag off with no entry, or with an entry without barcode, gives false.
        val cannotConfirm = (VoluntaryContributionDefaults.bonusToBeAuthorized
                && bonusValue?.bonusValue == null) || bonusValue?.barcode != null
        // add_bonus_error rappresenta l'errore creato dall'applicativo il quale mi dice che "non ho ancora confermato il bonus" oppure
        // che "non posso più confermare il bonus"
        if (VoluntaryContributionDefaults.bonusToBeAuthorized) {
            requireView().findViewById<AppCompatEditText>(R.id.add_bonus_value).isEnabled = false
            if(cannotConfirm) {
                requireView().findViewById<TextView>(R.id.add_bonus_error).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.add_bonus_error).text = getString(
                    R.string.placeholder_add_bonus_cannotConfirm
                )
            } else {
                // propongo all'utente di confermare o meno il bonus produttività
                requireView().findViewById<TextView>(R.id.add_bonus_error).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.add_bonus_error).text = getString(
                    R.string.placeholder_add_bonus_toConfirm,
                    year
                )
                }
        }
        (activity as? BaseActivity<*>)?.let { baseActivity ->
            baseActivity.findViewById<ExtendedFloatingActionButton>(R.id.fab)
                .postDelayed({ baseActivity.setFabInteractive(!cannotConfirm) }, 0)
        }
    }

    /**
     * A barcode on the entry means a document exists: the document row is shown, the amount locked
     * and the button disabled. A null item or one without barcode hides the row.
     */
    fun updateDocumentSection(item: ProductivityBonusItem?){
        if(item?.barcode != null) {
            requireView().findViewById<ConstraintLayout>(R.id.add_bonus_document_container).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.add_bonus_document_desc).text =
                TextHelper.underlineLink(getString(R.string.add_bonus_document_text), false)
            requireView().findViewById<AppCompatEditText>(R.id.add_bonus_value).isEnabled = false

            (activity as? BaseActivity<*>)?.let { baseActivity ->
                baseActivity.findViewById<ExtendedFloatingActionButton>(R.id.fab)
                    .postDelayed({ baseActivity.setFabInteractive(false) }, 0)
            }

            // setOnClickListener replaces the previous listener, so a tap always uses the barcode
            // of the latest item passed in.
            requireView().findViewById<ConstraintLayout>(R.id.add_bonus_document_container)
                .setOnClickListener {
                    // Builds a PDF descriptor for the view model to fetch, with callbacks that
                    // show and hide loading.
                    val document = DocumentItemApplicationBean()
                    document.barcode = item.barcode
                    document.docSection = DocumentItemRealmBean.DOCSECTION.ME.type
                    document.type = DocumentItemRealmBean.TYPE_PRM
                    document.mimeType = DocumentItemRealmBean.MIMETYPE.PDF.type
                    // Holds the time of the tap, not a date taken from the bonus.
                    document.date = System.currentTimeMillis()
                    document.description = getString(R.string.add_bonus_document_desc)

                    // Skips the request when the fragment is not attached; inside the block this
                    // is the Context.
                    context?.run {
                        viewModel.getDocument(
                            document,
                            this,
                            {
                                viewModel.showLoading()
                            },
                            {
                                viewModel.hideLoading()
                            }
                        )
                    }
                }
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.add_bonus_document_container).visibility =
                View.GONE
        }
    }

    /**
     * Options are built from Int years, so the value round-trips through its string; a non-numeric
     * value would throw NumberFormatException.
     */
    override fun onOptionSelected(tag: String?, option: ChoiceOption) {
        onYearSelected(option.value.toString().toInt())
    }

    /**
     * Scoped to the activity, so the bean is shared with anything else using the same activity
     * scope; the cast throws if the fragment is detached or the host is not an AppCompatActivity.
     */
    override fun createViewModel(): ProductivityBonusViewModel = NavigationViewModel
        .getViewModel(activity as AppCompatActivity, ProductivityBonusViewModel::class.java)

    override val headerTitle: String
        get() = title

    override val headerSubtitle: String? get() =
        subtitle

    override val headerDescription: String? get() =
        screenName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // LiveData delivers only once the owner is started, which comes after the view exists, so
        // requireView in the observer has a view to return.
        viewModel.getBonusLiveData().observe(this, Observer {
            //visualizza il messaggio di errore solo se e' l'anno corrente
            //nota : per anni < anno corrente la message view non e' mai visualizzabile
            val currentProfile = viewModel.getProfile()
            val subscriptionInfo = currentProfile?.subscriptionInfo
            val subscriptionDate = subscriptionInfo?.firstSubscriptionDate
            //proteggo eventuale valore null che potrebbe arrivare
            val firstSubscriptionYear =
                if (currentProfile != null && subscriptionInfo != null && subscriptionDate != null) {
                    subscriptionDate.parseYear()
                } else {
                    // Missing subscription data yields 0, which always fails the check below and
                    // leads to the form.
                    0
                }
            // A first subscription in the current year or later hides the form and shows the error
            // panel with a tinted, animated icon; a subscription in an earlier year shows the
            // form.
            if (firstSubscriptionYear >= System.currentTimeMillis().parseYear()) {
                requireView().findViewById<LinearLayout>(R.id.add_bonus_container).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.add_bonus_error_container).visibility =
                    View.VISIBLE
                requireView().findViewById<ImageView>(R.id.add_bonus_error_icon).setColorFilter(
                    ContextCompat.getColor(
                        requireView().findViewById<ImageView>(R.id.add_bonus_error_icon).context,
                        R.color.error_color
                    )
                )
                val animation = AnimationUtils.loadAnimation(context, R.anim.pop_animation)
                requireView().findViewById<ImageView>(R.id.add_bonus_error_icon)
                    ?.startAnimation(animation)
                disableFab()
            } else {
                // Values that are not a ProductivityBonusApplicationBean, null included, skip the
                // form setup but still get the authorization lock below.
                val app = it as? ProductivityBonusApplicationBean
                if (app != null) {
                    val yearList = app.getYearList()
                    // A picker is offered only when there is a choice. With exactly one year it is
                    // selected directly, and an empty list selects nothing.
                    if (yearList.count() > 1) {
                        requireView().findViewById<AppCompatEditText>(R.id.add_bonus_year)
                            .setOnClickListener {
                                val builder = SingleChoiceDialog()
                                // Reads the year list again from the captured bean on every tap.
                                app.getYearList().forEach { year -> builder.addOption(ChoiceItem(year, year.toString(), null)) }
                                builder.setTitle(getString(R.string.add_bonus_year_hint))
                                builder.setItemLayout(R.layout.item_dialog)
                                // The fragment implements OnOptionSelectedListener, which is how
                                // the chosen option reaches onOptionSelected.
                                builder.show(childFragmentManager, "qualification")
                            }
                    } else if (yearList.isNotEmpty()) {
                        onYearSelected(yearList[0])
                    }

                    // Every edit of the amount is written straight into the request bean.
                    requireView().findViewById<AppCompatEditText>(R.id.add_bonus_value).setAsNumberEditText(
                        onChange = {
                            viewModel.getAddBonusBean()?.bonusValue = it
                        }
                    )

                    // True only when the year field holds non-empty text while the bean has no
                    // year yet; non-numeric text would throw on toInt.
                    if (requireView().findViewById<AppCompatEditText>(R.id.add_bonus_year).text?.isNullOrEmpty() == false && viewModel.getAddBonusBean()?.year == null) {
                        viewModel.getAddBonusBean()
                            ?.apply { year = requireView().findViewById<AppCompatEditText>(R.id.add_bonus_year).text.toString().toInt() }
                    }

                    // Refreshes the document row for whatever year the bean now holds.
                    viewModel.getAddBonusBean()?.year?.let { year ->
                        updateDocumentSection(app.getBonusValue(year))
                    }
                }
                // In authorization mode the amount is never editable and the button starts
                // disabled; onYearSelected later enables it when cannotConfirm is false.
                if (VoluntaryContributionDefaults.bonusToBeAuthorized) {
                    requireView().findViewById<AppCompatEditText>(R.id.add_bonus_value).isEnabled = false
                    (activity as? BaseActivity<*>)?.let { baseActivity ->
                        baseActivity.findViewById<ExtendedFloatingActionButton>(R.id.fab)
                            .postDelayed({ baseActivity.setFabInteractive(false) }, 0)
                    }
                }
            }
        })
    }

    override fun onPause() {
        super.onPause()
        // The button is disabled while paused; onResume sets it up again.
        disableFab()
    }

    override fun onResume() {
        super.onResume()
        // Icon and handler are the same in both modes; only the label differs between confirm and
        // save.
        if(VoluntaryContributionDefaults.bonusToBeAuthorized)
            showFab(R.drawable.ic_save, R.string.confirm, true) { showConfirmDialog(it) }
        else
            showFab(R.drawable.ic_save, R.string.save, true) { showConfirmDialog(it) }
    }

    override fun onBindingCreated(binding: ViewDataBinding) {
        // binding variable ids: 8 = validation map, 7 = bonus request bean
        viewModel.validationMap?.let {
            // The validation map is bound only when present, while the bean is bound even if null.
            binding.setVariable(8, it)
        }
        binding.setVariable(7, viewModel.getAddBonusBean())
    }

    /**
     * Validation runs first. On error the first failing field is focused and the button enabled
     * again; on success a confirmation dialog is shown, and its positive button submits through
     * the fingerprint check.
     */
    private fun showConfirmDialog(contentView: View) {
        contentView.dismissKeyboard()
        viewModel.validateMap(
            onError = { position ->
                position?.let { requestFocusById(it) }
                (activity as? BaseActivity<*>)?.setFabInteractive(true)
            },
            onComplete = {
                createConfirmDialog(
                    contentView.context,
                    getString(R.string.add_bonus_confirm_title),
                    getString(R.string.add_bonus_confirm_message),
                    DialogInterface.OnClickListener { _, _ ->
                        showFingerprintIfNeeded {
                            submitBonus()
                        }
                    }
                ).show()
            }
        )
    }

    override fun onFingerprintSucceeded(actionId: Int) {
        super.onFingerprintSucceeded(actionId)
        // actionId is not checked, so any successful fingerprint action submits the bonus.
        submitBonus()
    }
}
