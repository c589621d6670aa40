package it.melvaro.product.editjob2

import android.app.Application
import androidx.lifecycle.MutableLiveData
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.address.form.AddressViewModel
import it.melvaro.product.address.form.HeaderUpdater
import it.melvaro.product.bean.application.ProfileApplicationBean
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.bean.application.request.EditUserApplicationBean
import it.melvaro.product.repositories.ProfileEditRepositiory
import it.melvaro.product.utils.InputTextValidation
import it.melvaro.product.R
import javax.inject.Inject

class EditUserViewModel(application: Application = Application()) :
    AddressViewModel(application), HeaderUpdater {

    @Inject
    lateinit var profileEditRepositiory: ProfileEditRepositiory

    private val title: String =
        ProductAppApplication.instance.getString(R.string.fragment_edit_user)

    private val qualificationMap: MutableLiveData<Map<String, String>> = MutableLiveData()

    override fun computeTitle(): String = title

    override fun initViewModel() {
        // Must run before profileEditRepositiory is used, because the lateinit field throws until
        // then.
        ProductAppApplication.instance.component.inject(this) // Dependency injection
    }

    /**
     * Inizializza la mappa di validazione solo quando null.
     */
    override val validationMap: Map<Int, InputTextValidation>? get() {

        // Built only on the first call. Later calls return the same map.
        validationStates.value ?: let {
            // Only an exact match with an entry of R.array.qualification passes.
            val qualification =
                ProductAppApplication.instance.resources.getStringArray(R.array.qualification)
            (validationStates as MutableLiveData<Map<Int, InputTextValidation>>).value = mutableMapOf(
                R.id.edit_qualification to InputTextValidation(
                    ProductAppApplication.instance.getString(R.string.error_qualification),
                    validation = { charSequence, observableField, s ->
                        // Il valore deve essere una delle qualifiche disponibili
                        InputTextValidation.validateOption(
                            qualification.toList(),
                            charSequence,
                            observableField,
                            s
                        ) { option, content -> option == content }
                    }
                )
            )
        }
        return validationStates.value
    }

    /**
     * Salva le informazioni sull'anagrafica.
     */
    fun saveEditUser(
        onStart: () -> Unit,
        completion: (ProfileApplicationBean) -> Unit,
        onError: () -> Unit
    ) {
        // Requires getApplicationBean to have run first. A null or differently typed bean throws
        // here.
        val editUser =
            (cityResult as MutableLiveData<ApplicationBean>).value as EditUserApplicationBean

        // afterChange repeats the whole save, while completion or onError still runs for this
        // response.
        profileEditRepositiory.putEditUser({ onStart() }, editUser) { response ->

            checkAction(response = response, afterChange = {
                saveEditUser(onStart, completion, onError)
            })

            // Controlla il risultato e trasmette le informazioni fuori.
            if (response is ProfileApplicationBean) {
                completion(response)
            } else {
                onError()
            }
        }
    }

    /**
     * Ritorna l'applicationBean utilizzato per la richiesta al server.
     */
    fun getApplicationBean(): ApplicationBean? {
        // The first call builds the bean from the repository's current user. Later calls reuse it,
        // so field edits persist until saving.
        cityResult.value ?: let {
            (cityResult as MutableLiveData<ApplicationBean>).value =
                EditUserApplicationBean.build(profileEditRepositiory.getUser())
        }

        return cityResult.value
    }

    /**
     * Codes are cached once non-empty. An empty map is rebuilt on every call.
     */
    fun getQualificationCodes(): Map<String, String> =
        qualificationMap.value
            ?.takeIf {
                it.isNotEmpty()
            }
            ?: let {
                mutableMapOf<String, String>().also { output ->
                    val qualifications =
                        ProductAppApplication.instance.resources.getStringArray(R.array.qualification)
                    // If a name appears twice, it keeps the code of its last position.
                    qualifications.forEachIndexed { index, qualification ->
                        // Genera gli zeri iniziali per ottenere un codice di tre cifre
                        val zero = (2 downTo (index + 1).toString().length).fold("") { zero, _ ->
                            "$zero${0}"
                        }
                        output[qualification] = "$zero${index + 1}"
                    }
                }.also {
                    qualificationMap.value = it
                }
            }
}
