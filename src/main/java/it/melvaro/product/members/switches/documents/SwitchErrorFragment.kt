/*
 * Shows the screen for a switch that cannot go ahead, taking its data and behaviour from a
 * SwitchViewModel. When the view is created, the fragment loads the stored switch through the view
 * model. A SwitchObserver then renders each SwitchApplicationBean and wires up the document row
 * and the delete button. A delete returns a bean, which is pushed into the parent
 * SwitchContainerFragment's view model so the container can react.
 */
package it.melvaro.product.members.switches.documents

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.google.android.material.button.MaterialButton
import it.melvaro.product.ViewIds
import it.melvaro.product.address.form.BaseFragment
import it.melvaro.product.address.form.HeaderSyncTarget
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.bean.application.SwitchApplicationBean
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.members.switches.SwitchContainerFragment
import it.melvaro.product.utils.SnackbarUtils
import it.melvaro.product.R

class SwitchErrorFragment : BaseFragment<SwitchViewModel>(), HeaderSyncTarget {

    override val layoutId: Int = R.layout.fragment_error_switch

    private var title: String? = null
    private var subtitle: String? = null

    private val headerTitleLazy by lazy { this.getString(R.string.fragment_switch_investment_header_title) }

    override val headerTitle: String
        get() = headerTitleLazy
    /**
     * The subtitle and description fall back to an empty string while title and subtitle are null.
     */
    override val headerSubtitle: String
        get() = title ?: ""
    override val headerDescription: String
        get() = subtitle ?: ""

    /**
     * The cast throws if the fragment is not attached to an AppCompatActivity, so this must only
     * run while attached.
     */
    override fun createViewModel(): SwitchViewModel = NavigationViewModel.getViewModel(activity as AppCompatActivity, SwitchViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with the view lifecycle means each new view gets the current value once it
        // is started. The observer still skips any update that arrives while the view is null.
        viewModel.loadSwitch().observe(viewLifecycleOwner, SwitchObserver(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Runs the same delete-and-notify steps as DeleteClickListener; the snackbar appears only if
     * the view still exists when the repository answers.
     */
    override fun onFingerprintSucceeded(requestCode: Int) {
        super.onFingerprintSucceeded(requestCode)
        viewModel.deleteSwitch { bean ->
            view?.let { SnackbarUtils.makeMessageSnackbar(it, R.string.switch_delete_ok).show() }
            // Safe cast: when the parent is not a SwitchContainerFragment, the returned bean is
            // dropped.
            val switchContainerFragment = parentFragment as? SwitchContainerFragment
            switchContainerFragment?.viewModel?.applicationBeanLiveData?.value = bean
        }
    }

    class SwitchObserver(private val fragment: SwitchErrorFragment) : Observer<ApplicationBean> {
        /**
         * initView runs first, so the delete button, title and icon are set before the barcode and
         * visibility checks below.
         */
        override fun onChanged(bean: ApplicationBean?) {
            (bean as? SwitchApplicationBean)?.let { applicationBean ->
                fragment.view?.let {
                    fragment.viewModel.initView(it, applicationBean)

                    // Nothing here sets the row back to visible, so once a bean without a barcode
                    // hides it, later beans on the same view leave it hidden.
                    if (applicationBean.barcode.isNullOrEmpty()) {
                        it.findViewById<ConstraintLayout>(ViewIds.switch_error_document).visibility = View.GONE
                    }

                    // The listener is attached only while the row is visible, so a hidden row gets
                    // no click handling.
                    if (it.findViewById<ConstraintLayout>(ViewIds.switch_error_document).visibility == View.VISIBLE) {
                        it.findViewById<ConstraintLayout>(ViewIds.switch_error_document)
                            .setOnClickListener(SwitchObserver.DocumentClickListener(applicationBean, this))
                    }

                    it.findViewById<MaterialButton>(ViewIds.switch_error_delete)
                        .setOnClickListener(SwitchObserver.DeleteClickListener(applicationBean, this))
                }
            }
        }

        class DocumentClickListener(private val bean: SwitchApplicationBean, private val observer: SwitchObserver) : View.OnClickListener {
            override fun onClick(view: View?) {
                // openDocument reads the bean held by the view model rather than this listener's
                // bean; a null view makes the !! throw.
                observer.fragment.viewModel.openDocument(view!!.context)
            }
        }

        class DeleteClickListener(private val bean: SwitchApplicationBean, private val observer: SwitchObserver) : View.OnClickListener {
            override fun onClick(view: View?) {

                // The lambda repeats the steps of onFingerprintSucceeded, so both ways of
                // confirming end with the same snackbar and container update.
                observer.fragment.showAuthFingerprintIfNeeded {
                    observer.fragment.viewModel.deleteSwitch { b ->
                        observer.fragment.view?.let { SnackbarUtils.makeMessageSnackbar(it, R.string.switch_delete_ok).show() }
                        val switchContainerFragment = observer.fragment.parentFragment as? SwitchContainerFragment
                        switchContainerFragment?.viewModel?.applicationBeanLiveData?.value = b
                    }


                }


            }
        }
    }
}
