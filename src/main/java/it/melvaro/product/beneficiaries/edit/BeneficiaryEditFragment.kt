/*
 * Shows and edits the list of beneficiaries for a product application, or a pending-request panel
 * when the view model reports a barcode. The view model loads the data, and the observer in
 * onViewCreated chooses between the editable list and the pending state. The add menu and the list
 * adapter open the editor through the view model, and the edited beneficiary returns through
 * onActivityResult. It is held in pendingBeneficiary until onResume passes it to the adapter. The
 * save button checks validation and asks for confirmation and an optional fingerprint before
 * submitBeneficiaries runs the save, blocking further edits while it is in progress.
 */
package it.melvaro.product.beneficiaries.edit

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import it.melvaro.product.R as ProductR
import it.melvaro.product.bean.DefaultBean
import it.melvaro.product.bean.application.BeneficiaryApplicationBean
import it.melvaro.product.bean.application.IBeneficiary
import it.melvaro.product.bean.application.LegalPerson
import it.melvaro.product.bean.application.NaturalPerson
import it.melvaro.product.extensions.TextHelper
import it.melvaro.product.alerts.BeneficiaryOrderKey
import it.melvaro.product.core.AppContainer
import it.melvaro.product.core.NavigationDestinations
import it.melvaro.product.core.NavigationDestinations.ScreenKey.BENEFICIARIES_EDIT_LEGAL_ITEM
import it.melvaro.product.core.NavigationDestinations.ScreenKey.BENEFICIARIES_EDIT_LEGITIMATE_ITEM
import it.melvaro.product.core.NavigationDestinations.ScreenKey.BENEFICIARIES_EDIT_NATURAL_ITEM
import it.melvaro.product.address.form.BaseFragment
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.state.DefaultSettings
import it.melvaro.product.ui.basecomponent.documentupload.DocumentUploadViewModel
import it.melvaro.product.utils.makeSnackbar
import it.melvaro.product.utils.makeTextSnackbarAtTop
import it.melvaro.product.utils.showConfirmDialog
import it.melvaro.product.utils.showDocumentUploadDialog
import it.melvaro.product.utils.showMessageDialog
import it.melvaro.product.R
import org.jetbrains.anko.textResource
import java.math.BigDecimal
import java.util.TreeMap
import java.util.UUID

class BeneficiaryEditFragment : BaseFragment<BeneficiariesViewModel>() {
    /**
     * Lazily fetched through the hosting activity on first use, so it must first be read while the
     * fragment is attached; otherwise the cast of a null activity throws. The upload dialog in
     * updateActionButton is its only user here.
     */
    val presenter: DocumentUploadViewModel by lazy { createPresenter() }
    override val layoutId = R.layout.fragment_beneficiaries_edit_list
    val viewModelClass = BeneficiariesInfoFragment::class.java

    override fun createViewModel(): BeneficiariesViewModel =
        NavigationViewModel.getViewModel(activity as AppCompatActivity, BeneficiariesViewModel::class.java)

    fun createPresenter(): DocumentUploadViewModel =
            NavigationViewModel.getViewModel(activity as AppCompatActivity, DocumentUploadViewModel::class.java)


    /**
     * Holds an edited beneficiary between onActivityResult and the next onResume, which applies it
     * to the adapter and sets this back to null so it is applied only once.
     */
    private var pendingBeneficiary: IBeneficiary? = null

    /**
     * Only a RESULT_OK reply to REQUEST_BENEFICIARY_EDIT is stored. A cancelled reply, or an extra
     * that does not implement IBeneficiary, leaves any earlier pending value unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == AppContainer.REQUEST_BENEFICIARY_EDIT) {
            if (resultCode == Activity.RESULT_OK) {
                val tmpBean: IBeneficiary? = data?.getParcelableExtra<Parcelable>(AppContainer.EXTRA_BENEFICIARY) as? IBeneficiary
                pendingBeneficiary = tmpBean
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    /**
     * The add menu appears only in the editable state. Because the observer calls
     * invalidateOptionsMenu once data arrives, this runs again with the loaded state.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (viewModel.isBarcodeEmpty())
            inflater.inflate(R.menu.beneficiaries_edit_menu, menu)
        else // error layout
            inflater.inflate(R.menu.empty_menu, menu)
    }


    /**
     * Handles the add action. Returning false means nothing was started: either edits are blocked
     * by a running save, or device registration is missing. Every other path, including the
     * max-count warning and the popup, returns true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when (item.itemId) {
            R.id.beneficiary_edit_add -> {
                // editingBlocked is set to true by submitBeneficiaries while a save runs, so no
                // beneficiary can be added during a save.
                if (viewModel.editingBlocked().value == true)
                    return false
                // When the settings require a registered device and this one is not registered, a
                // message dialog is shown and nothing is added.
                if (DefaultSettings.isDeviceRegistrationRequired() && !viewModel.twoFARepository.isDeviceRegistered()) {
                    context?.let {
                        showMessageDialog(it, it.getString(R.string.beneficiary_mandatory_registration_ok_title), it.getString(R.string.beneficiary_mandatory_registration_ok_message)).show()
                        return false
                    }
                }

                // Past the maximum, no editor opens and the top snackbar below reports the
                // configured limit.
                if (viewModel.isBelowMaxBeneficiaries()) {

                    // Only natural beneficiaries can be added: no type choice needed
                    if (viewModel.configurationRepository.hasOnlyNaturalItem()) {
                        // With only natural persons allowed, the editor opens straight away for a
                        // new natural person with order 1 and percentage BigDecimal.ONE. No uuid
                        // is assigned on this path, unlike the popup path.
                        viewModel.openBeneficiaryEdit(this, NaturalPerson().apply {
                            order = 1
                            percentage = BigDecimal.ONE
                        }, BENEFICIARIES_EDIT_NATURAL_ITEM)
                    } else {
                        // Allow user to select Natural or Legal
                        PopupMenu(context, activity?.findViewById(R.id.beneficiary_edit_add)).apply {
                            // Each popup choice sets a beneficiary and its screen key. Choosing a
                            // legitimate heir when one already exists only shows a snackbar and
                            // leaves createNew false. In that case the lateinit fields are never
                            // read.
                            setOnMenuItemClickListener { item: MenuItem ->
                                lateinit var beneficiary: IBeneficiary
                                var createNew = false
                                lateinit var navigationItem: NavigationDestinations.ScreenKey

                                when (item.itemId) {
                                    R.id.beneficiary_add_natural -> {
                                        beneficiary = NaturalPerson()
                                        navigationItem = BENEFICIARIES_EDIT_NATURAL_ITEM
                                        createNew = true
                                    }
                                    R.id.beneficiary_add_legal -> {
                                        beneficiary = LegalPerson()
                                        navigationItem = BENEFICIARIES_EDIT_LEGAL_ITEM
                                        createNew = true

                                    }
                                    R.id.beneficiary_add_legitimate_heir -> {

                                        // At most one legitimate heir may be added;
                                        // hasLegitimateHeir makes that decision.
                                        if (viewModel.hasLegitimateHeir()) {
                                            view?.apply {
                                                makeSnackbar(this, R.string.edit_beneficiary_cant_add_legitimate_heir).show()
                                            }

                                        } else {
                                            beneficiary = NaturalPerson.BuildLegitimateHeir()
                                            navigationItem = BENEFICIARIES_EDIT_LEGITIMATE_ITEM
                                            createNew = true
                                        }

                                    }
                                }

                                // Either we create a ebeneficiary or we are back
                                if (createNew) {
                                    // Set default values : only beneficiary in the list
                                    beneficiary.run {
                                        // A fresh random uuid is assigned to every beneficiary
                                        // created from the popup.
                                        uuid = UUID.randomUUID().toString()
                                        order = 1
                                        percentage = BigDecimal.ONE
                                    }

                                    // If user proposes written percentage and legitimate heir at the same time
                                    // Not allowed.
                                    // We empty the recyclerview, and proceed with the addition
                                    if (item.itemId == R.id.beneficiary_add_legitimate_heir && !viewModel.configurationRepository.isHeirPercentageBeneficiaryAllowed()) {
                                        // When heirs may not be combined with percentage
                                        // beneficiaries, adding an heir needs confirmation, and
                                        // this branch never opens the editor. If confirmed, the
                                        // existing map is cleared, the adapter is refreshed, and
                                        // the heir is passed directly to updateBeneficiary.
                                        context?.let {
                                            showConfirmDialog(it, it.getString(R.string.confirm), it.getString(R.string.beneficiary_edit_heir_confirm), DialogInterface.OnClickListener { _, _ ->
                                                // Empty the recyclerview
                                                viewModel.beneficiariesMap()?.clear()
                                                // The clear comes before notifyDataSetChanged so the
                                                // list empties before the heir is inserted. Both
                                                // steps are skipped when the view or adapter is
                                                // missing or is not a BeneficiaryEditAdapter.
                                                view?.findViewById<RecyclerView>(ProductR.id.fragment_beneficiary_edit_list_recycler)?.adapter?.apply {
                                                    (this as? BeneficiaryEditAdapter)?.apply {
                                                        notifyDataSetChanged()
                                                    }
                                                }?.apply {
                                                    (this as? BeneficiaryEditAdapter)?.apply {
                                                        // Runs only if the first apply yields a non-null
                                                        // adapter, so the heir is inserted into the same
                                                        // adapter that was just emptied.
                                                        viewModel.updateBeneficiary(this, beneficiary)
                                                    }
                                                }
                                            }).show()

                                        }
                                    } else {
                                        // Natural, legal, and heir choices that need no
                                        // confirmation open the matching edit screen. The result
                                        // comes back through onActivityResult.
                                        viewModel.openBeneficiaryEdit(this@BeneficiaryEditFragment, beneficiary, navigationItem)
                                    }
                                }

                                // The listener reports the click as handled only when a
                                // beneficiary was created.
                                createNew
                            }
                            // Inflating comes before the findItem calls, which need the menu items
                            // to exist.
                            inflate(R.menu.beneficiaries_add_menu)

                            if (!viewModel.configurationRepository.isNaturalBeneficiaryAllowed())
                                menu.findItem(R.id.beneficiary_add_natural).isVisible = false
                            if (!viewModel.configurationRepository.isLegalBeneficiaryAllowed())
                                menu.findItem(R.id.beneficiary_add_legal).isVisible = false
                            // The heir entry stays visible if either heir mode is allowed, and is
                            // hidden only when both are disallowed.
                            if (!viewModel.configurationRepository.isHeirBeneficiaryAllowed() && !viewModel.configurationRepository.isHeirPercentageBeneficiaryAllowed())
                                menu.findItem(R.id.beneficiary_add_legitimate_heir).isVisible = false

                            show()
                        }
                    }
                } else {
                    // Example: with a configured maximum of 5, the placeholder string is formatted
                    // with 5.
                    view?.apply {
                        makeTextSnackbarAtTop(this, getString(R.string.placeholder_beneficiary_order_max, viewModel.configurationRepository.getMaxBeneficiaryAllowed())).show()
                    }
                }
                // The add action counts as handled even when only a popup or snackbar was shown.
                true
            }
            else -> super.onContextItemSelected(item)
        }


    }

    override fun onPause() {
        super.onPause()
        // Hides the floating button while paused. onResume rebuilds it through updateActionButton.
        disableFab()
    }

    override fun onResume() {
        super.onResume()

        // Rebuilds the floating button for the current state before any pending result is applied.
        updateActionButton()

        // A beneficiary returned from the editor reaches the list here, once the view and its
        // BeneficiaryEditAdapter exist. If either is missing, the pending value is kept.
        view?.findViewById<RecyclerView>(ProductR.id.fragment_beneficiary_edit_list_recycler)?.adapter?.apply {
            (this as? BeneficiaryEditAdapter)?.let { adapter ->
                pendingBeneficiary?.apply {
                    viewModel.updateBeneficiary(adapter, this)
                    pendingBeneficiary = null
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on each emission from loadBeneficiaries. It ignores emissions after the fragment is
        // detached, emissions equal to DefaultBean.NULL, and beans of any other type.
        viewModel.loadBeneficiaries().observe(this, Observer { bean ->
            if (isAdded) {
                if (bean != DefaultBean.NULL) {
                    if (bean is BeneficiaryApplicationBean) {

                        updateActionButton()

                        // Triggers onCreateOptionsMenu again so the add menu matches the loaded
                        // state.
                        activity?.invalidateOptionsMenu()
                        // An empty barcode means the list is editable; otherwise the
                        // pending-request panel is shown for this bean.
                        if (viewModel.isBarcodeEmpty()) {

                            val beneficiaryOrderListMap = viewModel.beneficiariesMap()
                            beneficiaryOrderListMap?.apply {
                                setEmptyState(this.isEmpty())
                                // The map is cast to TreeMap, so showBeneficiaries needs
                                // beneficiariesMap to return a TreeMap. Any other map type throws
                                // here.
                                showBeneficiaries(this as TreeMap<BeneficiaryOrderKey, List<IBeneficiary>>)
                            }

                        } else {
                            showErrorState(view, bean)
                        }
                    }
                }
            }
        })
    }

    /**
     * Chooses one of three button states. Editable lists get a save button. In the pending state,
     * an upload button appears only when upload is enabled and documents are present. Otherwise
     * the button is hidden.
     */
    fun updateActionButton() {
        if (viewModel.isBarcodeEmpty()) {
            showFab(R.drawable.ic_save,
                    R.string.save, true) {

                // A non-null result blocks saving and shows the string id it carries. Saving is
                // offered only when validation returns null.
                val errorConstraints = viewModel.validationError()
                if (errorConstraints != null) {
                    makeSnackbar(it, errorConstraints.stringId, 0).show()
                } else {

                    // After confirmation, showFingerprintIfNeeded either runs the save directly or
                    // leaves it to onFingerprintSucceeded.
                    showConfirmDialog(it.context, getString(R.string.beneficiary_edit_request_confirm_title), getString(R.string.beneficiary_edit_request_confirm), DialogInterface.OnClickListener { _, _ ->

                        // ask first for fingerprint, if needed
                        showFingerprintIfNeeded {
                            submitBeneficiaries()

                        }

                    }).show()
                }
            }
        } else if (viewModel.configurationRepository.isBeneficiaryUploadEnabled()) {
            // With upload enabled but a null or empty document list, no button is shown, and any
            // existing button is not disabled here.
            viewModel.buildDocumentToUpload().apply {
                if (!this.documentList.isNullOrEmpty()) {
                    showFab(R.drawable.ic_add,
                            R.string.documentation, true, 300L) {
                        showDocumentUploadDialog(childFragmentManager, presenter, this@apply)
                    }


                }
            }

        } else {
            disableFab()
        }
    }


    /**
     * Completes the save path started from the confirm dialog once fingerprint authentication
     * succeeds.
     */
    override fun onFingerprintSucceeded(code: Int) {
        super.onFingerprintSucceeded(code)
        submitBeneficiaries()
    }

    /**
     * Does nothing without a view. The save callbacks block editing and show the button loading
     * state at start, and undo both on completion or error. Only completion shows the success
     * snackbar and disables the button; after an error the button stays, so the save can be
     * retried.
     */
    fun submitBeneficiaries() {
        view?.let { v ->
            viewModel.saveBeneficiaries(onStart = {
                viewModel.editingBlocked().value = true
                setShowFabLoading(true, v)
            }, completion = {

                viewModel.editingBlocked().value = false
                // Show snackbar message
                if (isAdded)
                    makeSnackbar(v, R.string.beneficiary_edit_request_ok).show()
                setShowFabLoading(false, v)
                disableFab()
            }, onError = {
                viewModel.editingBlocked().value = false
                setShowFabLoading(false, v)

            })
        }
    }

    /**
     * Switches between the list and the empty message. It is called from the observer and from the
     * adapter's change callback, so it tracks removals as they happen.
     */
    fun setEmptyState(isEmpty: Boolean) {
        if (isEmpty) {
            requireView().findViewById<RecyclerView>(ProductR.id.fragment_beneficiary_edit_list_recycler).visibility = View.GONE
            requireView().findViewById<TextView>(ProductR.id.fragment_beneficiary_edit_list_empty).apply {
                visibility = View.VISIBLE
                // The message depends on whether an empty beneficiary list may be submitted.
                textResource = if (viewModel.configurationRepository.isEmptyBeneficiaryAllowed()) R.string.beneficiary_edit_send_empty_list else R.string.beneficiary_edit_empty_list
            }
        } else {
            requireView().findViewById<RecyclerView>(ProductR.id.fragment_beneficiary_edit_list_recycler).visibility = View.VISIBLE
            requireView().findViewById<TextView>(ProductR.id.fragment_beneficiary_edit_list_empty).apply {
                visibility = View.GONE
            }
        }
    }

    /**
     * Displays the pending request state instead of the editable list
     */
    fun showErrorState(
        view: View,
        beneficiaryApplicationBean: BeneficiaryApplicationBean) {

        // Hides the empty message and the list and shows the error card, so only the
        // pending-request panel remains visible.
        requireView().findViewById<TextView>(ProductR.id.fragment_beneficiary_edit_list_empty).apply {
            visibility = View.GONE
        }

        requireView().findViewById<MaterialCardView>(ProductR.id.fragment_beneficiary_edit_list_error_container).apply {
            visibility = View.VISIBLE
        }

        // Underline the link in the error text
        requireView().findViewById<TextView>(ProductR.id.fragment_beneficiary_edit_list_error_text).apply {
            // Reads the current text back from the same view and replaces it with the underlined
            // version.
            text = TextHelper.underlineLink(requireView().findViewById<TextView>(ProductR.id.fragment_beneficiary_edit_list_error_text).text.toString(), false)
        }

        requireView().findViewById<RecyclerView>(ProductR.id.fragment_beneficiary_edit_list_recycler).apply {
            visibility = View.GONE
        }

        // The no-data panel text depends on whether documents can still be uploaded for the
        // pending request.
        viewModel.showNoData(view) {
            if (viewModel.configurationRepository.isBeneficiaryUploadEnabled() && !viewModel.buildDocumentToUpload().documentList.isNullOrEmpty()) {
                it.findViewById<TextView>(ProductR.id.nodata_text).apply {
                    textResource = R.string.beneficiary_pending_request_doc
                }
            } else if ("brandalpha" == "brandbeta") {
                it.findViewById<TextView>(ProductR.id.nodata_message_text).apply {
                    visibility = View.VISIBLE
                }
                it.findViewById<TextView>(ProductR.id.nodata_text).apply {
                    textResource = R.string.beneficiary_pending_request_telemaco
                }
                it.findViewById<TextView>(ProductR.id.nodata_message_text).apply {
                    textResource = R.string.beneficiary_pending_request_telemaco_warning
                }
                requireView().findViewById<TextView>(ProductR.id.fragment_beneficiary_edit_list_error_text).apply {
                    textResource = R.string.beneficiary_edit_list_error_text_telemaco
                }
            } else {
                it.findViewById<TextView>(ProductR.id.nodata_message_text).apply {
                    visibility = View.GONE
                }
                it.findViewById<TextView>(ProductR.id.nodata_text).apply {
                    textResource = R.string.beneficiary_pending_request
                }
            }
        }
        // The error button downloads the document tied to the bean that produced this state.
        requireView().findViewById<ConstraintLayout>(ProductR.id.fragment_beneficiary_edit_list_error_button).apply {
            setOnClickListener {
                viewModel.downloadBeneficiaryDocument(it.context, beneficiaryApplicationBean)
            }
        }

    }

    /**
     * Beneficiaries array is displayed here
     */
    fun showBeneficiaries(beneficiaryOrderListMap: TreeMap<BeneficiaryOrderKey, List<IBeneficiary>>) {

        // Hide the error
        requireView().findViewById<MaterialCardView>(ProductR.id.fragment_beneficiary_edit_list_error_container).apply {
            visibility = View.GONE
        }

        // Only the first call installs the adapter and layout manager. Later calls only hide the
        // error card and leave the existing adapter and its data as they are.
        requireView().findViewById<RecyclerView>(ProductR.id.fragment_beneficiary_edit_list_recycler).apply {
            if (adapter == null) {
                isNestedScrollingEnabled = false

                // The first callback receives the adapter's current collection and updates the
                // empty state. The second receives a tapped beneficiary and opens the editor for
                // its type.
                adapter = BeneficiaryEditAdapter(beneficiaryOrderListMap,
                        viewModel.configurationRepository.isHeirPercentageBeneficiaryAllowed(), {
                    setEmptyState(it.isEmpty())
                }) {
                        viewModel.openBeneficiaryEdit(this@BeneficiaryEditFragment, it, when {
                            // A null isLegitimateHeir counts as not an heir, so it maps to the
                            // natural screen. Anything other than a NaturalPerson maps to the
                            // legal screen.
                            it is NaturalPerson && it.isLegitimateHeir != true -> BENEFICIARIES_EDIT_NATURAL_ITEM
                            it is NaturalPerson && it.isLegitimateHeir == true -> BENEFICIARIES_EDIT_LEGITIMATE_ITEM
                            else -> BENEFICIARIES_EDIT_LEGAL_ITEM
                        })
                    }

                layoutManager = LinearLayoutManager(this@BeneficiaryEditFragment.context, LinearLayoutManager.VERTICAL, false)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

}
