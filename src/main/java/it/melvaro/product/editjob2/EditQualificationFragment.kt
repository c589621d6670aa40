/*
 * Lets the user edit a profile qualification by filling a text field from the bean's stored
 * qualification and replacing that text from a single-choice dialog. The fragment shares an
 * application bean with EditUserViewModel and binds it, with the validation map, into the layout.
 * Saving validates first, then passes through showFingerprintIfNeeded, then runs updateEditUser.
 * That method turns the qualification name into its code, sends the request, and on success
 * returns the new profile to the calling activity and finishes it.
 */
package it.melvaro.product.editjob2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.databinding.ViewDataBinding
import it.melvaro.product.ViewIds
import it.melvaro.product.address.form.BaseActivity
import it.melvaro.product.address.form.BindingFragment
import it.melvaro.product.address.form.HeaderSyncTarget
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.bean.application.request.EditUserApplicationBean
import it.melvaro.product.core.TabConfigs
import it.melvaro.product.alerts.getEditQualificationName
import it.melvaro.product.extensions.hideKeyboard
import it.melvaro.product.utils.hideKeyboard
import it.melvaro.product.R
import picker.dialog.choice.ChoiceOption
import picker.dialog.choice.single.OnOptionSelectedListener
import picker.dialog.choice.single.SingleChoiceDialog

class EditQualificationFragment : BindingFragment<EditUserViewModel>(), HeaderSyncTarget,
    OnOptionSelectedListener {
    override val layoutId = R.layout.fragment_edit_user

    override val headerTitle by lazy { this.getString(R.string.edit_user_header_title) }
    private var viewKey: String? = null
    private var sectionName: String? = null

    override val headerSubtitle: String? get() = viewKey
    override val headerDescription: String? get() = sectionName

    override fun createViewModel() =
        NavigationViewModel.getViewModel(activity as AppCompatActivity, EditUserViewModel::class.java)

    override fun onBindingCreated(binding: ViewDataBinding) {
        // Id delle variabili di binding del layout
        viewModel.validationMap?.let {
            // The validation map is bound only when the model returns one, while the bean is bound
            // even if it is null.
            binding.setVariable(8, it)
        }
        binding.setVariable(
            7,
            viewModel.getApplicationBean()
        )
    }

    override fun onPause() {
        super.onPause()
        // The save button is set up again in onResume, so it stays disabled while the fragment is
        // paused.
        disableFab()
    }

    override fun onResume() {
        super.onResume()

        showFab(
            R.drawable.ic_save,
            R.string.save,
            animate = true,
            onClick = { onSaveClick(it) }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    private fun onSaveClick(view: View) {
        view.hideKeyboard()

        // onError gets the id of the failing field, if there is one, so focus moves there and the
        // button becomes tappable again for another try. onComplete hands the save to
        // showFingerprintIfNeeded with updateEditUser as its block, and onFingerprintSucceeded
        // below also calls updateEditUser.
        viewModel.validateMap(onError = { changedId ->
            changedId?.let { requestFocusById(it) }
            (activity as? BaseActivity<*>)?.setFabInteractive(true)
        }, onComplete = {
            this@EditQualificationFragment.showFingerprintIfNeeded {
                updateEditUser()
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<AppCompatEditText>(
            ViewIds.edit_qualification
        ).also { editText ->
            // Inizializza il testo.
            val editUserBean = viewModel.getApplicationBean() as? EditUserApplicationBean

            editText.setText(
                editUserBean?.personalInfo?.getEditQualificationName()
            )

            // Apre il dialogo
            editText.setOnClickListener {
                // Each click builds a new dialog under the tag "qualification" in the child
                // fragment manager, and the choice comes back through onOptionSelected.
                val dialog = SingleChoiceDialog()
                dialog.addOptions(R.menu.qualification_menu)
                dialog.setTitle(getString(R.string.edit_qualification_hint))
                dialog.setItemLayout(R.layout.item_dialog)
                dialog.show(childFragmentManager, "qualification")
            }
        }
    }

    override fun onOptionSelected(tag: String?, option: ChoiceOption) {
        // The tag is not checked, so any option delivered here overwrites the field with the
        // option's value as text.
        view!!.findViewById<AppCompatEditText>(
            ViewIds.edit_qualification
        ).also { editText ->
            editText.setText(option.value.toString())
        }
    }

    /***
     * Aggiorna i dati dell'anagrafica con le informazioni fornite.
     * Invia la richiesta al server e in caso di successo chiude l'activity restituendo il profilo.
     */
    fun updateEditUser() {
        (viewModel.getApplicationBean() as? EditUserApplicationBean)?.let { editUserBean ->

            //Aggiungi il codice qualifica alla richiesta
            editUserBean.personalInfo?.apply {
                // The field holds the display name and is overwritten in place with its
                // three-digit code. A code already stored is kept; otherwise it becomes null if
                // the name is not in the list.
                val codes = viewModel.getQualificationCodes()
                // For example, if the stored name is the array's first entry, the lookup gives
                // "001". A stored "001" matches no key but is among the values, so it stays as it
                // is.
                qualification = codes[qualification] ?: qualification.takeIf { it in codes.values }
            }

            // The callbacks run at request start, on success with the returned profile, and on
            // failure. Loading is turned off only in the failure callback, while success
            // re-enables the button and closes the screen.
            viewModel.saveEditUser({
                setShowFabLoading(true)
            }, { profile ->
                (activity as? BaseActivity<*>)?.setFabInteractive(true)
                (activity as? BaseActivity<*>)?.hideKeyboard()

                // The profile travels under the key from TabConfigs, and RESULT_OK with finish
                // delivers it to the activity that started this one for a result; if no activity
                // is attached, nothing is returned.
                val intent = Intent().also { currIntent ->
                    currIntent.putExtra(
                        TabConfigs.getBeanResultKey(),
                        profile
                    )
                }

                activity?.run {
                    setResult(
                        Activity.RESULT_OK,
                        intent
                    )
                    finish()
                }
            }, {
                setShowFabLoading(false)
            })
        }
    }

    override fun onFingerprintSucceeded(tag: Int) {
        super.onFingerprintSucceeded(tag)
        updateEditUser()
    }
}
