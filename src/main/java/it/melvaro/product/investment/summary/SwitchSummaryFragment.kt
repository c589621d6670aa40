/*
 * Shows the summary of an investment switch request and submits it. When the view is created, the
 * profile list from the arguments drives a ChoiceObserver on the view model's switch data. Each
 * emission looks up the choice for those profiles. If the choice covers the whole list, it is
 * stored in choiceLiveData and the screen is bound; otherwise the fragment returns to the switch
 * container. The confirm button leads through a dialog and a fingerprint check to submitSwitch,
 * which reads the stored choice back and locks the inputs while the request runs.
 */
package it.melvaro.product.investment.summary

import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import it.melvaro.product.ViewIds
import it.melvaro.product.bean.application.AttachmentApplicationBean
import it.melvaro.product.bean.application.Choice
import it.melvaro.product.bean.application.ErrorBean
import it.melvaro.product.bean.application.InvestmentProfile
import it.melvaro.product.bean.application.SwitchApplicationBean
import it.melvaro.product.bean.db.DocumentItemRealmBean
import it.melvaro.product.core.NavigationDestinations
import it.melvaro.product.core.TabConfigs
import it.melvaro.product.extensions.TextHelper
import it.melvaro.product.alerts.isInvestmentProfileListComplete
import it.melvaro.product.attachment.AttachmentAdapter
import it.melvaro.product.address.form.AttachmentClickListener
import it.melvaro.product.address.form.BaseActivity
import it.melvaro.product.address.form.BaseFragment
import it.melvaro.product.address.form.HeaderSyncTarget
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.utils.showConfirmDialog
import it.melvaro.product.R

class SwitchSummaryFragment :
    BaseFragment<SwitchViewModel>(),
    HeaderSyncTarget,
    AttachmentClickListener {

    override val headerTitle: String by lazy { getString(R.string.switch_summary_header_title) }

    private var summaryText: String = ""
    /**
     * Both header values are read from their backing fields on every access rather than captured
     * once.
     */
    override val headerSubtitle: String get() = summaryText
    override val headerDescription: String? get() = subtitle

    private var subtitle: String? = null

    override val layoutId = R.layout.fragment_switch_summary

    /**
     * The view model comes from NavigationViewModel keyed by the hosting activity, so this throws
     * if the fragment has no activity or it is not an AppCompatActivity.
     */
    override fun createViewModel(): SwitchViewModel {
        return NavigationViewModel.getViewModel(activity as AppCompatActivity, SwitchViewModel::class.java)
    }

    /**
     * Navigation is skipped for a destroyed activity and happens only when popSwitchScreens
     * returns true.
     */
    fun showSwitchContainer(baseActivity: BaseActivity<*>) {
        if (!baseActivity.isDestroyed) {
            if (viewModel.popSwitchScreens(baseActivity)) {
                viewModel.goTo(baseActivity, NavigationDestinations.ScreenKey.SWITCH_CONTAINER)
            }
        }
    }

    /**
     * Submission needs a choice previously stored by ChoiceObserver and a BaseActivity host;
     * without either, it returns silently.
     */
    fun submitSwitch() {
        val switch = viewModel.choiceLiveData.value as? Choice
        if (switch != null) {
            val activity = activity as? BaseActivity<*> ?: return
            // onStart disables the button, the privacy links and the attachment clicks so nothing
            // can be triggered while the request runs. onError re-enables all three so the user
            // can retry.
            viewModel.submitSwitch(
                activity,
                switch,
                onStart = {
                    view?.findViewById<MaterialButton>(ViewIds.fragment_switch_summary_button)?.isEnabled = false
                    view?.findViewById<TextView>(ViewIds.fragment_switch_summary_privacy)?.movementMethod = null
                    (view?.findViewById<RecyclerView>(ViewIds.fragment_switch_summary_attachment_recycler)?.adapter as? AttachmentAdapter)
                        ?.setClickable(false)
                },
                onCompletion = { showSwitchContainer(it) },
                onError = { activity, errors ->
                    view?.findViewById<MaterialButton>(ViewIds.fragment_switch_summary_button)?.isEnabled = true
                    (view?.findViewById<RecyclerView>(ViewIds.fragment_switch_summary_attachment_recycler)?.adapter as? AttachmentAdapter)
                        ?.setClickable(true)
                    view?.findViewById<TextView>(ViewIds.fragment_switch_summary_privacy)?.movementMethod = LinkMovementMethod.getInstance()
                    if (errors.messageCodeList.contains(ErrorBean.Companion.ERRORCODEMESSAGE.SWITCH_ALREADY_PRESENT.code) ||
                        errors.messageCodeList.contains(ErrorBean.Companion.ERRORCODEMESSAGE.SWITCH_IN_WORKING.code) ||
                        errors.messageCodeList.contains(ErrorBean.Companion.ERRORCODEMESSAGE.SWITCH_SCELTA_ERROR.code)
                    ) {
                        // Only these three error codes leave the summary; any other error keeps
                        // the user on this screen with the inputs re-enabled.
                        showSwitchContainer(activity)
                    }
                },
            )
        }
    }

    /**
     * Binds the whole summary each time the switch data emits, using the fragment's view model and
     * views.
     */
    class ChoiceObserver(
        private val investmentProfileList: ArrayList<InvestmentProfile>,
        private val fragment: SwitchSummaryFragment,
        private val view: View,
    ) : Observer<SwitchApplicationBean> {
        override fun onChanged(switchApplication: SwitchApplicationBean) {
            // The lookup uses only the first profile, so the argument list must not be empty.
            val choice = fragment.viewModel.findChoiceForProfile(investmentProfileList[0])
            // A null choice and an incomplete profile list both fall through to the else branch.
            if (choice?.isInvestmentProfileListComplete(investmentProfileList) == true) {
                // The argument list replaces the choice's own list before publishing, so
                // submitSwitch sends exactly these profiles.
                choice.investmentProfileList = investmentProfileList
                fragment.viewModel.choiceLiveData.value = choice

                fragment.requireView().findViewById<TextView>(ViewIds.fragment_switch_summary_choice).text = choice.name
                fragment.requireView().findViewById<TextView>(ViewIds.fragment_switch_summary_privacy).apply {
                    movementMethod = LinkMovementMethod.getInstance()
                    // A null privacy text becomes an empty string. Inline attachment links open
                    // only for AttachmentApplicationBean items; other types are ignored.
                    text = TextHelper.getTextWithAttachments(
                        fragment.viewModel.getPrivacyText() ?: "",
                        view.context,
                        switchApplication.attachementList ?: emptyList(),
                    ) { attachment ->
                        (attachment as? AttachmentApplicationBean)?.let {
                            fragment.openAttachment(fragment.context, it, DocumentItemRealmBean.TYPE_SWITCH)
                        }
                    }
                }
                // Nested scrolling is off so the list scrolls together with its parent instead of
                // on its own.
                fragment.requireView().findViewById<RecyclerView>(ViewIds.fragment_switch_summary_recycler).apply {
                    isNestedScrollingEnabled = false
                    adapter = ProfileSummaryAdapter(investmentProfileList)
                    layoutManager = LinearLayoutManager(fragment.context, RecyclerView.VERTICAL, false)
                    addItemDecoration(DividerItemDecoration(fragment.context, DividerItemDecoration.VERTICAL))
                }
                // A click runs the confirm dialog first, then the fingerprint check, and only then
                // submitSwitch.
                fragment.requireView().findViewById<MaterialButton>(ViewIds.fragment_switch_summary_button).setOnClickListener {
                    fragment.context?.showConfirmDialog(
                        fragment.getString(R.string.switch_confirm),
                        fragment.getString(R.string.switch_confirm_description),
                        DialogInterface.OnClickListener { _, _ ->
                            fragment.showFingerprintIfNeeded {
                                fragment.submitSwitch()
                            }
                        },
                    )?.show()
                }
                fragment.requireView().findViewById<RecyclerView>(ViewIds.fragment_switch_summary_attachment_recycler).apply {
                    isNestedScrollingEnabled = false
                    // Only attachments not already shown inside the privacy text are listed here.
                    // When the attachment list is null or the filtered result is not a MutableList
                    // of AttachmentApplicationBean, the adapter gets an empty list.
                    adapter = AttachmentAdapter(
                        (switchApplication.attachementList?.filter { !it.showedInText } as? MutableList<AttachmentApplicationBean>)
                            ?: mutableListOf(),
                        onCLickListener = { attachment -> fragment.openAttachment(fragment.context, attachment, DocumentItemRealmBean.TYPE_SWITCH) },
                    )
                    layoutManager = LinearLayoutManager(fragment.context, RecyclerView.VERTICAL, false)
                }
            } else {
                (fragment.activity as? BaseActivity<*>)?.let {
                    // Navigation is posted to the view's queue, so it runs after this observer
                    // callback returns rather than during it.
                    view.post {
                        fragment.showSwitchContainer(it)
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When the arguments or the profile list are missing, nothing is observed and the screen
        // stays unbound. The fragment itself is the lifecycle owner of the observation.
        arguments?.getParcelableArrayList<InvestmentProfile>(TabConfigs.getArgumentsKey())?.let { investmentProfileList ->
            viewModel.loadSwitch().observe(this, ChoiceObserver(investmentProfileList, this, view))
        }
    }

    override fun checkFingerprintRequired(): Boolean {
        // Replaces the profile list argument with an empty array
        arguments?.putParcelableArray(TabConfigs.getArgumentsKey(), arrayOf<Parcelable>())
        return super.checkFingerprintRequired()
    }

    override fun onFingerprintSucceeded(passphraseIndex: Int) {
        super.onFingerprintSucceeded(passphraseIndex)
        // A successful fingerprint goes straight to submission once the base class has handled it.
        this.submitSwitch()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
