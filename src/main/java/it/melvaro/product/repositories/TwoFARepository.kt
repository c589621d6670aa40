/*
 * Keeps the two-factor device state and sends the two-factor requests. It stores a device ID and a
 * PIN-encrypted TOTP seed in sharedPreferenceManager, and a second seed in
 * sharedPreferenceAuthManager, encrypted with a random PIN generated on the device. Seeds are
 * decrypted on demand, turned into a code by TotpCodeGenerator and passed to storeOtp before the
 * requests that need it. Each network method logs an analytics event, looks up the
 * ModelAssociation for an Endpoint and hands the caller's callbacks to getRequest or postRequest.
 * Device registration also stores the returned device ID and credentials before completing.
 */
package it.melvaro.product.repositories

import android.os.Build
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.core.AnalyticsEvent
import it.melvaro.product.core.FingerprintPreferences
import it.melvaro.product.core.SecurePreferences
import it.melvaro.product.bean.ModelAssociation
import it.melvaro.product.bean.application.ABAuthorizeOperation
import it.melvaro.product.bean.application.ABRegDevice
import it.melvaro.product.bean.application.SignInApplicationBean
import it.melvaro.product.bean.application.request.ABLinkFiscaRequest
import it.melvaro.product.bean.application.request.ABRegDeviceRequest
import it.melvaro.product.bean.mapper.ApplicationMapper
import it.melvaro.product.bean.network.requests.RegDevice
import it.melvaro.product.crypto.AuthType
import it.melvaro.product.crypto.LoginCryptor
import it.melvaro.product.extensions.toNetworkBean
import it.melvaro.product.login.Endpoint
import it.melvaro.product.repositories.interfaces.ILoginRepository
import it.melvaro.product.retrofit.ApiService
import it.melvaro.product.state.DefaultSettings
import it.melvaro.product.utils.TotpCodeGenerator
import java.security.SecureRandom

/**
 * The lateinit fields are filled by the application component in inject, so calling any method
 * that touches them before inject throws UninitializedPropertyAccessException.
 */
class TwoFARepository : BaseRepository(), ILoginRepository {

    override lateinit var sharedPreferenceManager: SecurePreferences

    /**
     * Holds the "qrcodeAuth" seed and the generated "autoGenPin", kept apart from the "qrcode"
     * seed and "deviceID" held by sharedPreferenceManager.
     */
    lateinit var sharedPreferenceAuthManager: FingerprintPreferences

    override lateinit var cryptor: LoginCryptor
    lateinit var configurationRepository: ConfigurationRepository

    override fun inject() {
        ProductAppApplication.instance.component.inject(this)
    }

    /***
     * Ritorna il pin generato automaticamente; al primo utilizzo lo genera e lo memorizza.
     */
    private fun getGeneratedPin(): String {
        var pin = ""
        // The PIN is created once and read back afterwards, so a "qrcodeAuth" seed stored earlier
        // stays decryptable with the same PIN.
        if (sharedPreferenceAuthManager.retrieveData("autoGenPin", false)
                .isNullOrBlank().not()
        ) {
            pin = sharedPreferenceAuthManager.retrieveData(
                "autoGenPin",
                true
            ) ?: ""
        } else {
            // The loop appends one random digit per position; with a pin length of 6 it runs six
            // times and yields a string such as "039417", keeping leading zeros because it is
            // built as text.
            val sb = StringBuilder(DefaultSettings.TwoFaDefaults.getPinLength())
            for (i in 1..DefaultSettings.TwoFaDefaults.getPinLength()) {
                sb.append(SecureRandom().nextInt(10))
            }
            // Saved before returning, so the next call takes the first branch and returns this
            // same value.
            sharedPreferenceAuthManager.save(
                "autoGenPin",
                sb.toString()
            )
            pin = sb.toString()
        }
        return pin
    }

    /***
     * Ritorna l'ID del device per la registrazione dell'utente.
     */
    fun getDeviceId(): String? {
        return sharedPreferenceManager.retrieveData("deviceID", true)
    }

    fun hasDeviceId(): Boolean {
        // A blank stored value counts as absent here, while hasQrcode and hasQrcodeAuth check only
        // for null.
        return sharedPreferenceManager.retrieveData("deviceID",false).isNullOrBlank().not()
    }

    /***
     * Memorizza l'ID del device per la registrazione dell'utente.
     */
    fun storeDeviceId(deciveId: String) {
        sharedPreferenceManager.save(
            "deviceID",
            deciveId
        )
    }

    /**
     * Clears the stored OTP and both seeds, then saves null under "deviceID"; the server side is
     * not touched, which is what deleteRegisterDevice does.
     */
    fun clearAuthCredential() {
        clearOtp()
        clearQrcodeAuth()
        clearQrcode()
        sharedPreferenceManager.save(
            "deviceID",
            null
        )
    }

    /***
     * Ritorna lo qrcode necessario a generare il totp.
     */
    fun getQrcode(pin: String): String? {
        // Returns null when no seed is stored; otherwise the result of decryptSeed with the
        // caller's PIN, which must match the PIN given to storeQrcode.
        val retrievedValue = sharedPreferenceManager.retrieveData("qrcode", true)
        return retrievedValue?.let { valueToDecrypt ->
            cryptor.decryptSeed(
                valueToDecrypt,
                pin
            )
        }
    }

    /***
     * Ritorna lo qrcode necessario a generare il totp per l'utente quehc deve utilizzare l'apllicazione
     */
    fun getQrcodeAuth(): String? {
        val retrievedValue =
            sharedPreferenceAuthManager.retrieveData("qrcodeAuth", true)
        // getGeneratedPin runs only inside let, so a missing "qrcodeAuth" value returns null
        // without creating a PIN.
        return retrievedValue?.let { valueToDecrypt ->
            cryptor.decryptSeed(
                valueToDecrypt,
                getGeneratedPin()
            )
        }
    }


    fun hasQrcode(): Boolean {
        // True even for an empty stored string, since only null is treated as missing.
        return sharedPreferenceManager.retrieveData("qrcode", false) != null
    }

    fun clearQrcode() {
        sharedPreferenceManager.save(
            "qrcode",
            null
        )
    }

    fun hasQrcodeAuth(): Boolean {
        return sharedPreferenceAuthManager.retrieveData(
            "qrcodeAuth",
            false
        ) != null
    }

    fun clearQrcodeAuth() {
        sharedPreferenceAuthManager.save(
            "qrcodeAuth",
            null
        )
    }

    /***
     * Genera l'otp utilizzato per effettuare la registrazione del device come secondo fattore.
     */
    fun generateTotp(qrcode: String): String {
        // A new generator is built from the seed on every call; nothing is cached between calls.
        return TotpCodeGenerator(qrcode).generateCode()
    }

    fun generateTotpWithPin(pin: String) {
        // When no seed is stored or decryption gives null, an empty string is stored as the OTP,
        // replacing any earlier one.
        val otp = getQrcode(pin)?.let { qrcode ->
            generateTotp(qrcode)
        } ?: ""
        storeOtp(otp)
    }

    /**
     * Same flow as generateTotpWithPin, but the seed comes from the auth store and needs no PIN
     * from the caller.
     */
    fun generateTotpAuth() {
        val otp = getQrcodeAuth()?.let { qrcode ->
            generateTotp(qrcode)
        } ?: ""
        storeOtp(otp)
    }

    /**
     * Note: i metodi che prendono "initWithTotp" servono a generare un otp con l'algoritmo TOTP, utilizzando come seed il qrcode
     */

    /***
     * Esegue la richiesta per ottenere l'operationId.
     */
    fun getOperationId(
        onStart: () -> Unit = {},
        completion: (Any) -> Unit
    ) {

        analyticsManager.logEvent(
            AnalyticsEvent.TWOFA_GET
        )
        // The !! throws NullPointerException if the endpoint has no entry in modelAssociationMap;
        // the same holds for every lookup below.
        val modelAssociation =
            ModelAssociation.modelAssociationMap[Endpoint.TWOFA_OPERATION]!!
        // saveInDb = { it } returns the response unchanged, as in every request of this class.
        getRequest(
            modelAssociation = modelAssociation,
            onStart = onStart,
            completion = completion,
            saveInDb = { it })
    }

    /***
     * Esegue la richiesta per confermare la richiesta ottenuta in precedenza.
     */
    fun postAuthorizeOperation(
        initWithTotp: Boolean,
        abAuthorizeOperation: ABAuthorizeOperation,
        onStart: () -> Unit = {},
        completion: (Any) -> Unit
    ) {

        analyticsManager.logEvent(
            AnalyticsEvent.TWOFA_POST
        )

        // The OTP is refreshed from the auth seed and stored before postRequest is called, so it
        // is already in place when the request starts.
        if (initWithTotp) {
            generateTotpAuth()
        }
        // requestBy is cleared on the caller's object before mapping, so the network bean is built
        // without it and the caller sees the change.
        abAuthorizeOperation.requestBy = null
        val requestBody = networkMapper.toNetworkBean(abAuthorizeOperation)
        postRequest(
            modelAssociation = ModelAssociation.modelAssociationMap[Endpoint.TWOFA_OPERATION_POST]!!,
            networkBean = requestBody,
            onStart = onStart,
            completion = completion,
            saveInDb = { it }
        )
    }

    /**
     * Like postAuthorizeOperation, it can refresh the stored OTP first, then sends a GET to the
     * VALIDATE endpoint.
     */
    fun getValidatePin(
        initWithTotp: Boolean,
        onStart: () -> Unit = {},
        completion: (Any) -> Unit
    ) {


        analyticsManager.logEvent(
            AnalyticsEvent.TWOFA_VALIDATE_PIN
        )

        if (initWithTotp) {
            generateTotpAuth()
        }

        getRequest(
            modelAssociation = ModelAssociation.modelAssociationMap[Endpoint.VALIDATE]!!,
            onStart = onStart,
            completion = completion,
            saveInDb = { it }
        )
    }

    /***
     * Esegue la richiesta per ricevere il QR Code necessario per la registrazione di un dispositivo come secondo fattore.
     */
    fun getQrCode(
        onStart: () -> Unit = {},
        completion: (Any) -> Unit
    ) {

        analyticsManager.logEvent(
            AnalyticsEvent.TWOFA_GET_QRCODE
        )
        val modelAssociation =
            ModelAssociation.modelAssociationMap[Endpoint.QRCODE]!!
        getRequest(
            modelAssociation = modelAssociation,
            onStart = onStart,
            completion = completion,
            saveInDb = { it }
        )
    }

    /***
     * Esegue la richiesta per registrare un utente come secondo fattore.
     * Gestione del salvataggio del DeviceId avviene chiamando internamente storeDeviceId()
     */
    fun postDeviceRegistration(
        onStart: () -> Unit = {}, abRegDeviceRequest: ABRegDeviceRequest, qrcode: String,
        completion: (Any) -> Unit
    ) {

        analyticsManager.logEvent(
            AnalyticsEvent.TWOFA_DEVICE_REGISTRATION
        )

        val requestBody = networkMapper.toNetworkBean(abRegDeviceRequest)
        // A safe cast: if the mapper returns another type, the device name is not set and the body
        // is still sent as mapped.
        val postBody = requestBody as? RegDevice
        // The device name sent is Build.MANUFACTURER and Build.MODEL joined by one space.
        postBody?.deviceId = "${Build.MANUFACTURER} ${Build.MODEL}"
        // The code is generated from the plain seed passed in, not from a stored value, so no PIN
        // is involved.
        val otp = generateTotp(qrcode)
        storeOtp(otp)

        postRequest(
            requestMethod = ApiService.HttpMethod.POST,
            modelAssociation = ModelAssociation.modelAssociationMap[Endpoint.REG_DEVICE]!!,
            networkBean = requestBody,
            onStart = onStart,
            completion = { response: Any ->
                when (response) {
                    is ABRegDevice -> {
                        // The device ID is saved only when the response carries one; a null ID
                        // leaves any earlier stored ID in place.
                        response.deviceId?.let {
                            storeDeviceId(it)
                        }
                        // The mapped bean is stored through storeCredentialAfterLogin before the
                        // caller's completion receives it.
                        val retrievedValue =
                            ApplicationMapper.map(applicationMapper, response) as? SignInApplicationBean
                        retrievedValue?.let {
                            // Memorizza le credenziali ricevute
                            storeCredentialAfterLogin(it)
                            completion(it)
                        }

                    }
                    else -> {
                        // Any other response is passed through unchanged.
                        completion(response)
                    }
                }
            },
            saveInDb = { it }
        )
    }

    /***
     * Esegue la richiesta per abilitare il FISCA.
     */
    fun postLinkFisca(
        linkFiscaRequest: ABLinkFiscaRequest, onStart: () -> Unit = {},
        completion: (Any) -> Unit
    ) {

        analyticsManager.logEvent(
            AnalyticsEvent.TWOFA_LINK_FISCA
        )

        // user and password must be non-null, or !! throws before any request is made; fisca is
        // overwritten with the header built by buildAuthHeader with AuthType.EDIT_PASSWORD.
        linkFiscaRequest.fisca =
            cryptor.buildAuthHeader(
                linkFiscaRequest.user!!,
                linkFiscaRequest.password!!,
                AuthType.EDIT_PASSWORD
            )
        val requestBody = networkMapper.toNetworkBean(linkFiscaRequest)
        postRequest(
            modelAssociation = ModelAssociation.modelAssociationMap[Endpoint.TWOFA_LINK_FISCA]!!,
            networkBean = requestBody,
            onStart = onStart,
            completion = completion,
            saveInDb = { it }
        )
    }

    /***
     * Esegue la richiesta per cancellare il device corrente dal TwoFa.
     */
    fun deleteRegisterDevice(
        onStart: () -> Unit = {},
        completion: (Any) -> Unit
    ) {

        analyticsManager.logEvent(
            AnalyticsEvent.TWOFA_DEVICE_DELETE
        )
        // Sent as DELETE with no body; local credentials stay until clearAuthCredential is called.
        postRequest(
            requestMethod = ApiService.HttpMethod.DELETE,
            modelAssociation = ModelAssociation.modelAssociationMap[Endpoint.UNREGISTER]!!,
            onStart = onStart,
            completion = completion,
            saveInDb = { it }
        )
    }

    /***
     * Memorizza il qrcode ricevuto necessario al successivo recupero .
     */
    fun storeQrcode(seed: String, pin: String) {
        // Only the encrypted seed is stored, so the same PIN must later be passed to getQrcode to
        // read it.
        sharedPreferenceManager.save(
            "qrcode",
            cryptor.encryptSeed(seed, pin)
        )
    }

    fun storeQrcodeAuth(qrcode: String) {
        // Encrypts with the generated PIN, creating and storing that PIN on the first call.
        sharedPreferenceAuthManager.save(
            "qrcodeAuth",
            cryptor.encryptSeed(qrcode, getGeneratedPin())
        )
    }

    /***
     * Verifica se il device corrente è registrato, cioè possiene il device_id e il qrcode
     * contrassegnato con la chiave
     */
    fun isDeviceRegistered(): Boolean {
        // Both the device ID and the "qrcode" seed must be present; the "qrcodeAuth" seed is not
        // checked.
        return hasDeviceId() && hasQrcode()
    }

    /***
     * Verifica se il device corrente è registrato, cioè possiene il device_id e il qrcode
     * contrassegnato con la chiave, e se l'utente è quello precedente
     */
    fun isDeviceRegisteredAndUserAllowed(username: String): Boolean {
        // Thanks to &&, isPreviousUser is called only when the device is already registered.
        return isDeviceRegistered() && isPreviousUser(username)
    }
}
