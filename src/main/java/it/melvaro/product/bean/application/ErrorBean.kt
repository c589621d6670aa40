/*
 * Describes one failed request: the endpoint and HTTP method it used, a numeric code, message
 * codes, message text or a string resource id, log ids, an extra integer and the ACTION to take
 * next. retryCallback defaults to a no-op, so a holder can always invoke it to run the request
 * again; messageCodeList starts empty. The nested enums list the possible follow-up actions and
 * the known server message codes, and each code constant holds its exact string in its code
 * property.
 */
package it.melvaro.product.bean.application

import it.melvaro.product.network.request.path.PathProvider
import it.melvaro.product.retrofit.ApiService

import java.io.Serializable

/**
 * code and message are nullable but have no default, so every constructor call must pass them
 * along with endpoint, messageResId and action.
 */
data class ErrorBean(
    val endpoint: PathProvider,
    var requestMethod: ApiService.HttpMethod = ApiService.HttpMethod.GET,
    var code: Int?,
    var messageCodeList: List<String> = emptyList(),
    var message: String?,
    var messageResId: Int,
    var errorLogIdList: List<String>? = null,
    var data: Int? = null,
    var action: ACTION,
    var retryCallback: () -> Unit = {}
) : Serializable {
    companion object {
        enum class ACTION {
            NONE,
            LOGOUT,
            REFRESH_TOKEN
        }
        /**
         * Constant names do not always match their strings; for example, OTP_2FA_REQUIRED carries
         * "OTP_REQUIRED". Compare incoming text against code, not against name.
         */
        enum class ERRORCODEMESSAGE(val code: String) {
            USER_SUSPENDED("USER_SUSPENDED"),
            SUSPENDED_DEVICE("suspendedDevice"),
            DEVICE_NOT_REGISTERED("deviceNotRegistered"),
            DEVICE_NOT_REGISTRABLE("deviceNotRegistrable"),
            NEW_PASSWORD_VALIDATION_ERROR("NEW_PASSWORD_VALIDATION_ERROR"),
            OLD_PASSWORD_VALIDATION_ERROR("OLD_PASSWORD_VALIDATION_ERROR"),
            REG_REQUIRED("REG_REQUIRED"),
            OTP_2FA_REQUIRED("OTP_REQUIRED"),
            OTP_2FA_ALREADY_UNREG("registerDevice.alreadyUnregistered"),
            OTP_2FA_UNREG_DEVICE("unregisteredDevice"),
            OTP_AUTH_REQUIRED_SMS("OTP_REQUIRED_SMS"),
            OTP_AUTH_REQUIRED_EMAIL("OTP_REQUIRED_EMAIL"),
            OTP_AUTH_ERROR("OTP_NOT_VALID"),
            OTP_EXPIRED("OTP_EXPIRED"),
            OTP_CHANNEL("otp.channel"),
            PASSWORD_RECOVERY_AUTH_ERROR1("user.notFound"),
            PASSWORD_RECOVERY_AUTH_ERROR2("user.not.found"),
            PASSWORD_RECOVERY_AUTH_ERROR1_OTP("user.notFound.otp"),
            PASSWORD_RECOVERY_AUTH_ERROR2_OTP("user.not.found.otp"),
            PRIVACY_NOT_ACCEPTED("PRIVACY_NOT_ACCEPTED"),
            SWITCH_IN_WORKING("switch.in.working"),
            SWITCH_MIN_MONTH("switch.mesiMinimi.er"),
            SWITCH_ALREADY_PRESENT("switch.already.present"),
            SWITCH_OP_USCITA_PRESENT("op.uscita.present"),
            SWITCH_PROFILO_NOT_MODIFIED("profilo.not.modified"),
            SWITCH_SCELTA_ERROR("switch.scelta.error"),
            SWITCH_EMAIL_MISSING("switch.email.missing"),
            SWITCH_RITA_100("switch.rita.100.present.error"),
            REG_DEVICE_ERROR("REG_DEVICE_ERROR"),
            REGISTERDEVICE_PENDING("registerDevice.pending"),
            IDDISPOSIZIONE_NOTFOUND("idDisposizione.notFound"),
            PASSWORD_EXPIRED("passwordExpired"),
            NUMISCRIZIONE_REQUIRED("numIscrizione.required"),
            /**
             * This shares the string "user.notFound" with PASSWORD_RECOVERY_AUTH_ERROR1, so a
             * search through values() by code reaches that earlier constant first.
             */
            USER_NOT_FOUND("user.notFound"),
            PASSWORD_RECOVERY_LINK_INVALID("recuperoPasswordLink.invalid.error")
        }
    }
}
