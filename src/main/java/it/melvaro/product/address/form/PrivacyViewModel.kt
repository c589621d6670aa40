/*
 * View-model logic for a privacy-consent form: it loads the privacy data, shows its email and
 * phone in the form, checks those contacts against the consent flags, and saves the data back. The
 * loaded data is kept as a PrivacyApplicationBeanObservable in the inherited cityResult LiveData,
 * and every other step reads it through getPrivacyObservable. loadPrivacy must therefore run
 * first; until it fills cityResult, initView clears the contact fields, and updatePrivacy and
 * postPrivacy do nothing. The loading flag is one LiveData shared by privacy loading, document
 * downloads and the choice between database and service.
 */
package it.melvaro.product.address.form

import android.app.Application
import android.content.Context
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import it.melvaro.product.bean.DefaultBean
import it.melvaro.product.bean.application.DocumentItemApplicationBean
import it.melvaro.product.bean.application.ErrorBean
import it.melvaro.product.bean.application.PrivacyApplicationBean
import it.melvaro.product.bean.application.PrivacyApplicationBeanObservable
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.operation.detail.createEmailValidation
import it.melvaro.product.operation.detail.createPhoneValidation
import it.melvaro.product.repositories.DocumentsRepository
import it.melvaro.product.repositories.PrivacyRepository
import it.melvaro.product.utils.InputTextValidation
import it.melvaro.product.R

/***
 *  Classe che gestisce la pagina della privacy.
 */
abstract class PrivacyViewModel(application: Application = Application()) :
        AddressViewModel(application), DocumentDownloader {
    /**
     * Lateinit, so it must be assigned before any document download reads it, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var documentsRepository: DocumentsRepository

    /***
     * Repository della privacy
     */
    lateinit var privacyRepository: PrivacyRepository

    /**
     * Points to the same LiveData object as loadingLiveData, not a copy, so changes to either are
     * seen by both.
     */
    private val busyLiveData: MutableLiveData<Boolean> = loadingLiveData

    /**
     * Download progress and privacy loading therefore report through one flag.
     */
    override val downloading: MutableLiveData<Boolean> get() = busyLiveData

    /**
     * overrides del metodo per il riempiemto automatico dei campi prevalorizzati di email e telefono
     */
    override fun initView(v: View, obj: Any?) {
        // The parent setup runs first so that the validation inputs exist before they are filled.
        super.initView(v, obj)
        // If the privacy data is not loaded yet, set is called with null and the field is cleared
        // rather than left alone.
        validationMap?.get(R.id.privacy_email)?.inputObservable?.set(
                getPrivacyObservable()?.communication?.email
        )
        validationMap?.get(R.id.privacy_phone)?.inputObservable?.set(
                getPrivacyObservable()?.communication?.phone
        )
    }

    /**
     * Builds the map once, the first time validationStates is empty, and stores it there; later
     * calls return the same map, so input and error state persist between calls.
     */
    override val validationMap: Map<Int, InputTextValidation>? get() {
        if (validationStates.value == null) {
            (validationStates as MutableLiveData).value = mapOf(
                    R.id.privacy_email to createEmailValidation(this, true),
                    R.id.privacy_phone to createPhoneValidation(this, true)
            )
        }
        return validationStates.value
    }

    /**
     * listViewIds is not read. isOk is true when an error was found, not when validation passed.
     * If either the email or phone entry is missing from the map, both checks are skipped and
     * onComplete runs.
     */
    override fun validateMap(
            listViewIds: List<Int>?,
            onError: (Int?) -> Unit,
            onComplete: () -> Unit
    ) {
        // Set to true once any error is found.
        var isOk = false

        // reset degli errori
        validationMap?.values?.forEach {
            // Clears old messages so only errors from this pass are shown.
            it.errorObservable.set(null)
        }

        // scroller del primo errore
        var errorId: Int? = null

        // validazione di email e telefono
        validationMap
                ?.get(R.id.privacy_email)
                ?.let { emailValidation ->
                    validationMap
                            ?.get(R.id.privacy_phone)
                            ?.let { phoneValidation ->

                                // validazione newsletter e campagna promozionale
                                if (getPrivacyObservable()
                                                ?.communication
                                                ?.flagPeriodic == true
                                        || getPrivacyObservable()
                                                ?.communication
                                                ?.flagNewsletter == true
                                ) {
                                    // validazione dell'email

                                    if (emailValidation.inputObservable.get().isNullOrBlank()
                                            || emailValidation.validate().not()
                                    ) {
                                        // The email error is recorded first, so it wins as the
                                        // field to scroll to.
                                        errorId = R.id.privacy_email
                                        emailValidation.errorObservable.set(emailValidation.errorString)
                                        // Newsletter or periodic consent requires a valid,
                                        // non-blank email.
                                        isOk = true
                                    }
                                }
                                // For position consent, one valid contact is enough; an error is
                                // raised only when both email and phone fail. Example: email blank
                                // and phone valid passes.
                                if (getPrivacyObservable()
                                                ?.communication
                                                ?.flagPosition == true
                                ) {
                                    // validazione dell'email

                                    if (emailValidation.inputObservable.get().isNullOrBlank()
                                            || emailValidation.validate().not()
                                    ) {

                                        // validazione del telefono
                                        if (phoneValidation.inputObservable.get().isNullOrBlank()
                                                || phoneValidation.validate().not()
                                        ) {
                                            // Both fields are marked because either one would
                                            // satisfy the rule.
                                            emailValidation.errorObservable.set(emailValidation.errorString)
                                            phoneValidation.errorObservable.set(phoneValidation.errorString)

                                            // analisi del primo errore
                                            if (isOk.not()) {
                                                // The phone is used as the target only when no email
                                                // error came earlier. Example: newsletter and
                                                // position consent on, both fields blank: errorId
                                                // stays on the email and both fields show errors.
                                                errorId = R.id.privacy_phone
                                                isOk = true
                                            }
                                        }
                                    }
                                }

                            }
                }

        // Exactly one callback runs. Whenever isOk is set, errorId has also been set, so onError
        // gets the view id of the first field in error.
        if (isOk) {
            errorId?.run {
                onError(this)
            }
        } else {
            onComplete()
        }
    }

    /***
     * Ritorna l'observable della privacy
     */
    open fun getPrivacyObservable(): PrivacyApplicationBeanObservable? =
            cityResult.value as? PrivacyApplicationBeanObservable

    /***
     * Ritorna il liveData con l'observable della privacy
     */
    fun loadPrivacy(
            activity: BaseActivity<*>,
            onTerminate: () -> Unit,
            useRemote: Boolean
    ): LiveData<ApplicationBean> {
        // lettura dal db se il dato è già presente o se non è stato chiesto il servizio, altrimenti chiamata al servizio
        if ((cityResult.value != null && useRemote.not()) || loadingLiveData.value != false) {
            // Uses the database when data is already loaded and no remote read was asked for, or
            // when the loading flag is not exactly false (null or true). Example: no data,
            // useRemote true and flag false calls the service; the same with flag null reads the
            // database. This path never calls onTerminate. A database result that is not a
            // PrivacyApplicationBean leaves cityResult unchanged.
            privacyRepository.getPrivacyFromDb {
                (it as? PrivacyApplicationBean)?.run {
                    (cityResult as? MutableLiveData<ApplicationBean>)?.value =
                            PrivacyApplicationBeanObservable.build(this)
                }
            }
        } else {
            get(cityResult) {
                // chiamata al servizio
                privacyRepository.getPrivacy(
                        {
                            // inizio chiamata
                            showLoading()
                        },
                        {
                            // termine chiamata
                            hideLoading()

                            // Runs after the loading indicator is hidden, on every finished
                            // service call.
                            onTerminate()
                        },
                        {
                            // A valid bean clears the previous error and replaces the data. Retry
                            // calls the service again with useRemote true, so it skips the
                            // database branch unless the loading flag is not false.
                            checkAction(
                                    bean = it,
                                    onApplicationBean = {
                                        (it as? PrivacyApplicationBean)?.run {
                                            // reset gestione degli errori
                                            errorLiveData.value = null

                                            // impostazione del risultato
                                            (cityResult as? MutableLiveData<ApplicationBean>)?.value =
                                                    PrivacyApplicationBeanObservable.build(this)
                                        }
                                    },
                                    retry = {
                                        loadPrivacy(activity, onTerminate, true)
                                    }
                            )
                        }
                )
            }
        }

        // Returns the same LiveData in both branches; its value may arrive later through the
        // callbacks.
        return cityResult
    }

    /***
     * Permette di scaricare un documento
     */
    override fun getDocument(
            documentItemApplicationBean: DocumentItemApplicationBean,
            context: Context,
            onCallStart: () -> Unit,
            onCallTerminate: () -> Unit,
            onComplete: () -> Unit
    ) {
        // Passes every argument unchanged to the inherited implementation.
        super.getDocument(documentItemApplicationBean, context, onCallStart, onCallTerminate, onComplete)
    }


    /**
     * Does nothing and calls no callback when no privacy data is loaded.
     */
    fun updatePrivacy(onStart: () -> Unit, onComplete: () -> Unit, onError: (e: ErrorBean) -> Unit) {
        // bind della privacy
        getPrivacyObservable()?.run {

            // normalizzazione campi privacy
            this.communication?.let { communicationBean ->
                if (communicationBean.email?.isBlank() == true) {
                    // Blank values such as "" or "  " are turned into null on the shared bean
                    // itself, so the form data changes as well as the request.
                    communicationBean.email = null
                }
            }

            this.communication?.let { communicationBean ->
                if (communicationBean.phone?.isBlank() == true) {
                    communicationBean.phone = null
                }
            }

            // invio richiesta di update della privacy
            privacyRepository.updatePrivacy(this, {
                // onStart is the caller's hook at the start of the request; this method does not
                // show the loader itself.
                onStart()
            }, {
                hideLoading()

                // A result that is neither a PrivacyApplicationBean nor an ErrorBean calls no
                // callback.
                when (it) {
                    is PrivacyApplicationBean -> {
                        onComplete()
                    }
                    is ErrorBean -> {
                        onError(it)
                    }
                }
            })
        }
    }


    /**
     * Same flow as updatePrivacy, but it sends a save request, and success comes back as a
     * DefaultBean.
     */
    fun postPrivacy(onStart: () -> Unit, onComplete: () -> Unit, onError: (e: ErrorBean) -> Unit) {
        // bind della privacy
        getPrivacyObservable()?.run {

            // normalizzazione campi privacy
            this.communication?.let { communicationBean ->
                if (communicationBean.email?.isBlank() == true) {
                    // Same blank-to-null rule as the update flow, also changing the shared bean.
                    communicationBean.email = null
                }
            }

            this.communication?.let { communicationBean ->
                if (communicationBean.phone?.isBlank() == true) {
                    communicationBean.phone = null
                }
            }

            // invio richiesta di save della privacy
            privacyRepository.postPrivacy(this, {
                onStart()
            }, {
                // The loader is hidden before either callback runs, whatever the result.
                hideLoading()

                // Results of any other type end silently, with no callback.
                when (it) {
                    is DefaultBean -> {
                        onComplete()
                    }
                    is ErrorBean -> {
                        onError(it)
                    }
                }
            })
        }
    }


}
