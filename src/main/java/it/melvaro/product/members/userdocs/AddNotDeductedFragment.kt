/*
 * A form where the member records a not-deducted contribution for one year and then submits it.
 * Data comes in through an observer on the view model's not-deducted LiveData. Choosing a year,
 * from a picker or automatically, looks up the bonus entry for that year. That entry decides
 * whether the amount is prefilled and locked, whether a document link is shown, and whether the
 * floating save button works. The view model's addNotDeductedBean is the state they all share: the
 * year choice and the amount field write into it, and submitApplication sends it. Saving goes
 * through validation, a confirm dialog, an optional fingerprint check and then submission.
 */
package it.melvaro.product.members.userdocs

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
import it.melvaro.product.ViewIds
import it.melvaro.product.bean.application.DocumentItemApplicationBean
import it.melvaro.product.bean.application.NotDeductedApplicationBean
import it.melvaro.product.bean.application.NotDeductedItem
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.bean.db.DocumentItemRealmBean
import it.melvaro.product.extensions.TextHelper
import it.melvaro.product.alerts.getBonusValue
import it.melvaro.product.alerts.getYearList
import it.melvaro.product.extensions.hideKeyboard
import it.melvaro.product.extensions.millisToSeconds
import it.melvaro.product.viewutils.setAsNumberEditText
import it.melvaro.product.address.form.BaseActivity
import it.melvaro.product.address.form.BindingFragment
import it.melvaro.product.address.form.HeaderSyncTarget
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.utils.ViewUtils
import it.melvaro.product.utils.showConfirmDialog
import it.melvaro.product.R
import picker.dialog.choice.ChoiceItem
import picker.dialog.choice.ChoiceOption
import picker.dialog.choice.single.OnOptionSelectedListener
import picker.dialog.choice.single.SingleChoiceDialog

/**
 * Implements HeaderSyncTarget to supply the header texts, and OnOptionSelectedListener to receive
 * the year picked in the SingleChoiceDialog.
 */
class AddNotDeductedFragment : BindingFragment<AddNotDeductedViewModel>(), HeaderSyncTarget, OnOptionSelectedListener {

    override val headerTitle: String by lazy { getString(R.string.add_not_deducted_header_title) }
    private var subtitle: String? = null
    private var screenName: String? = null

    override val layoutId = R.layout.fragment_add_not_deducted

    override fun onBindingCreated(binding: ViewDataBinding) {
        // data binding variable ids of the validation map and of the request bean
        viewModel.validationMap?.let { binding.setVariable(8, it) }
        // The validation map is bound only when it exists. The bean is bound every time, even when
        // it is null.
        binding.setVariable(7, viewModel.addNotDeductedBean)
    }

    override val headerSubtitle: String? get() {
        return screenName
    }

    override val headerDescription: String? get() {
        return subtitle
    }


    override fun createViewModel(): AddNotDeductedViewModel {
        // The unchecked cast means the host activity must be an AppCompatActivity, or this throws
        // a ClassCastException.
        return NavigationViewModel.getViewModel(activity as AppCompatActivity, AddNotDeductedViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The observer is tied to this fragment's lifecycle, so LiveData delivers only once the
        // fragment is at least started. That is after its view exists, which is why requireView()
        // inside the callback is reached with a view present. Every emission reattaches the
        // listeners below.
        viewModel.getNotDeducted().observe(
            this,
            Observer<ApplicationBean> { bean ->
                val firstSubStartDate =
                    viewModel.profile?.subscriptionInfo?.firstSubscriptionDate?.millisToSeconds() ?: 0
                // the form is replaced by an error state when the first subscription is not earlier than now
                if (firstSubStartDate >= System.currentTimeMillis().millisToSeconds()) {
                    // This branch returns before the bean type check, so the error state appears
                    // even when the bean is not a NotDeductedApplicationBean. Disabling the FAB
                    // stops any save from this state.
                    requireView().findViewById<LinearLayout>(ViewIds.add_contribution_container).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(ViewIds.add_contribution_error_container).visibility =
                            View.VISIBLE
                    val drawable = requireView().findViewById<ImageView>(ViewIds.add_contribution_error_icon)
                    drawable.setColorFilter(ContextCompat.getColor(drawable.context, R.color.error_color))
                    val startAnimation =
                        AnimationUtils.loadAnimation(context, R.anim.pop_animation)
                    requireView().findViewById<ImageView>(ViewIds.add_contribution_error_icon)?.startAnimation(startAnimation)
                    disableFab()
                    return@Observer
                }

                // Any other bean type, or null, ends the callback with no field set up.
                val notDeductedApplicationBean =
                    bean as? NotDeductedApplicationBean ?: return@Observer

                val yearList = notDeductedApplicationBean.getYearList()

                // With more than one year the field opens a picker. With exactly one, that year is
                // applied at once and no picker is attached. With none, no year is applied.
                if (yearList.size > 1) {
                    // At click time the year list is read again from the bean captured here, not
                    // from yearList. Each option uses the year both as its value and as its label
                    // text.
                    requireView().findViewById<AppCompatEditText>(ViewIds.add_contribution_year).setOnClickListener {
                        val singleChoiceDialog = SingleChoiceDialog()
                        notDeductedApplicationBean.getYearList().forEach {
                            singleChoiceDialog.addOption(
                                ChoiceItem(it, it.toString(), null)
                            )
                        }

                        singleChoiceDialog.setTitle(getString(R.string.add_not_deducted_year_hint))
                        singleChoiceDialog.setItemLayout(R.layout.item_dialog)
                        singleChoiceDialog.show(childFragmentManager, "qualification")
                    }
                } else if (yearList.isNotEmpty()) {
                    onYearSelected(yearList[0])
                }

                // Every parsed number typed into the amount field is written straight to
                // contributionValue on the shared bean.
                requireView()
                    .findViewById<AppCompatEditText>(ViewIds.add_contribution_value)
                    .apply { setAsNumberEditText { viewModel.addNotDeductedBean?.contributionValue = it } }

                // If the field already shows text but the bean has no year yet, the text is parsed
                // back into the bean. Non-numeric text would make toInt() throw.
                requireView().findViewById<AppCompatEditText>(ViewIds.add_contribution_year).let { year ->
                    if (!year.text.isNullOrEmpty() && viewModel.addNotDeductedBean?.year == null) {
                        viewModel.addNotDeductedBean?.year = year.text?.toString()?.toInt()
                    }

                    // For the bean's current year, only the document section is refreshed here.
                    // The amount field is left as it is.
                    viewModel.addNotDeductedBean?.year?.let {
                        val bonusValue =
                            notDeductedApplicationBean.getBonusValue(it)
                        updateDocumentSection(bonusValue)
                    }
                }
            }
        )
    }

    /**
     * This pairs with onResume: the FAB is disabled while the screen is paused and set up again
     * with the save action when it resumes.
     */
    override fun onPause() {
        super.onPause()
        disableFab()
    }

    override fun onResume() {
        super.onResume()
        showFab(
            R.drawable.ic_save,
            R.string.save,
            true
        ) {
            showSaveConfirmation(it)
        }
    }

    /**
     * The keyboard is hidden first. If validation fails, focus moves to the field whose id was
     * reported, when one is given, and the FAB is made interactive again. If it passes, a confirm
     * dialog opens, and its positive button runs the fingerprint check before submitting.
     */
    private fun showSaveConfirmation(it: View) {
        ViewUtils.hideKeyboard(it)
        viewModel.validateMap(
            onError = { id ->
                id?.let { requestFocusById(it) }
                (activity as? BaseActivity<*>)?.setFabInteractive(true)
            },
            onComplete = {
                showConfirmDialog(
                    context = it.context,
                    title = getString(R.string.add_not_deducted_confirm_title),
                    message = getString(R.string.add_not_deducted_confirm_message),
                    listener = DialogInterface.OnClickListener { _, _ ->
                        showAuthFingerprintIfNeeded { submitApplication() }
                    }).show()
            })
    }

    /**
     * requestCode is not checked, so any successful fingerprint callback delivered here submits
     * the application.
     */
    override fun onFingerprintSucceeded(requestCode: Int) {
        super.onFingerprintSucceeded(requestCode)
        submitApplication()
    }

    /**
     * Nothing is sent when the bean is null. onStart shows the FAB as loading and hides the
     * overlay. On success, the FAB is made non-interactive through a zero-delay post, which queues
     * the change behind the current UI work. On error, only the overlay and the loading state are
     * restored, so the FAB keeps whatever interactivity it had.
     */
    fun submitApplication() {

        viewModel.addNotDeductedBean?.let { bean ->
            viewModel.saveNotDeducted(
                addNotDeductedApplicationBean = bean,
                onStart = {
                    setShowFabLoading(true)
                    (activity as? BaseActivity<*>)?.setOverlayVisible(false)
                },
                onCompletion = { updated ->
                    (activity as? BaseActivity<*>)?.setOverlayVisible(true)
                    (activity as? BaseActivity<*>)?.hideKeyboard()
                    setShowFabLoading(false)
                    (activity as? BaseActivity<*>)?.let {
                        (it.findViewCached(ViewIds.fab) as ExtendedFloatingActionButton)
                            .postDelayed({ it.setFabInteractive(false) }, 0)
                    }

                    requireView().findViewById<TextView>(ViewIds.add_contribution_confirm).apply {
                        // The success text is shown only after a completed save, and
                        // onYearSelected hides it again when a year is chosen.
                        visibility = View.VISIBLE
                        text = ViewUtils.fromHtml(getString(R.string.add_not_deducted_confirm_desc))
                    }
                    activity?.setResult(Activity.RESULT_OK)
                },
                onError = {
                    (activity as? BaseActivity<*>)?.setOverlayVisible(true)
                    setShowFabLoading(false)
                })
        }
    }

    override fun onOptionSelected(tag: String?, option: ChoiceOption) {
        // The picker option's value is turned into text and parsed as an integer, because the
        // options were built with year values.
        onYearSelected(option.value.toString().toInt())
    }

    /**
     * The chosen year is stored in the bean, and the bonus entry is looked up in the latest
     * LiveData value. With no entry, the amount field is cleared and enabled and the FAB is
     * enabled. With an entry, its amount is shown and locked, an error naming the year appears,
     * and the FAB is disabled.
     */
    fun onYearSelected(year: Int) {
        viewModel.addNotDeductedBean?.year = year
        val bonusValue =
            (viewModel.getNotDeducted().value as? NotDeductedApplicationBean)?.getBonusValue(year)

        requireView().findViewById<TextView>(ViewIds.add_contribution_confirm).visibility = View.GONE

        // This runs before the branch, so a null entry also hides the document container.
        updateDocumentSection(bonusValue)

        if (bonusValue == null) {
            requireView().findViewById<AppCompatEditText>(ViewIds.add_contribution_value).setText("")
            // Clears any earlier validation error, so it does not stay on a field that now starts
            // empty.
            viewModel.validationMap?.get(R.id.add_contribution_value)?.errorObservable?.set(null)
            requireView().findViewById<AppCompatEditText>(ViewIds.add_contribution_value).isEnabled = true
            requireView().findViewById<TextView>(ViewIds.add_contribution_error).visibility = View.GONE
            (activity as? BaseActivity<*>)?.let {
                (it.findViewCached(ViewIds.fab) as ExtendedFloatingActionButton)
                    .postDelayed({ it.setFabInteractive(true) }, 0)
            }
        } else {
            // Formats to two decimals in the default locale; for example 123.4 becomes "123.40",
            // or "123,40" where the locale uses a comma.
            requireView().findViewById<AppCompatEditText>(ViewIds.add_contribution_value).setText(
                String.format("%.2f", bonusValue.contributionValue)
            )
            requireView().findViewById<AppCompatEditText>(ViewIds.add_contribution_value).isEnabled = false
            requireView().findViewById<TextView>(ViewIds.add_contribution_error).text =
                getString(R.string.placeholder_add_not_deducted_error, year)
            requireView().findViewById<TextView>(ViewIds.add_contribution_error).visibility = View.VISIBLE
            (activity as? BaseActivity<*>)?.let {
                (it.findViewCached(ViewIds.fab) as ExtendedFloatingActionButton)
                    .postDelayed({ it.setFabInteractive(false) }, 0)
            }
        }
    }

    /**
     * The container appears only when there is an item with a non-null barcode. In that case the
     * amount field is locked and the FAB disabled. A null item or barcode only hides the container
     * and re-enables nothing.
     */
    fun updateDocumentSection(bonusValue: NotDeductedItem?) {
        if (bonusValue?.barcode != null) {
            requireView().findViewById<ConstraintLayout>(ViewIds.add_contribution_document_container).visibility =
                    View.VISIBLE

            requireView().findViewById<TextView>(ViewIds.add_contribution_document_desc).text =
                TextHelper.underlineLink(getString(R.string.add_contribution_document_text), false)

            requireView().findViewById<AppCompatEditText>(ViewIds.add_contribution_value).isEnabled = false
            (activity as? BaseActivity<*>)?.let {
                (it.findViewCached(ViewIds.fab) as ExtendedFloatingActionButton)
                    .postDelayed({ it.setFabInteractive(false) }, 0)
            }

            // The click listener is replaced on each call, so a click uses the barcode from the
            // most recent item.
            requireView().findViewById<ConstraintLayout>(ViewIds.add_contribution_document_container).setOnClickListener {
                // Describes the file to fetch: a PDF of type TYPE_CND in the ME section, dated at
                // the moment of the click.
                DocumentItemApplicationBean().apply {
                    barcode = bonusValue.barcode
                    this.docSection = DocumentItemRealmBean.DOCSECTION.ME.type
                    this.type = DocumentItemRealmBean.TYPE_CND
                    this.mimeType = DocumentItemRealmBean.MIMETYPE.PDF.type
                    this.date = System.currentTimeMillis()
                    this.description = getString(R.string.add_contribution_document_desc)
                }
                    .let {
                        // When the fragment has no context, nothing is requested. Otherwise the
                        // view model's loading indicator is shown when the call starts and hidden
                        // when it ends.
                        context?.let { context ->
                            viewModel.getDocument(
                                documentItemApplicationBean = it,
                                context = context,
                                onCallStart = {
                                    viewModel.showLoading()
                                },
                                onCallTerminate = {
                                    viewModel.hideLoading()
                                }
                            )
                        }
                    }
            }
        } else {
            requireView().findViewById<ConstraintLayout>(ViewIds.add_contribution_document_container).visibility =
                    View.GONE
        }
    }
}
