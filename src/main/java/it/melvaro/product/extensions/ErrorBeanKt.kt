/*
 * Maps an ErrorBean's messageCodeList to one ERRORCODEMESSAGE entry by checking codes in a fixed
 * order and returning the first match, or null when none match. Because the checks are ordered, a
 * list holding both OTP_2FA_REQUIRED and OTP_AUTH_ERROR yields OTP_2FA_REQUIRED from get2FAError.
 * OTP_AUTH_ERROR and OTP_EXPIRED are checked by both classifiers, so one bean can answer to
 * either. The other functions are a boolean check and aliases.
 */
package it.melvaro.product.extensions

import it.melvaro.product.bean.application.ErrorBean

fun ErrorBean.get2FAError() = when {
                    messageCodeList.contains(ErrorBean.Companion.ERRORCODEMESSAGE.OTP_2FA_UNREG_DEVICE.code) -> ErrorBean.Companion.ERRORCODEMESSAGE.OTP_2FA_UNREG_DEVICE

                    messageCodeList.contains(ErrorBean.Companion.ERRORCODEMESSAGE.OTP_2FA_ALREADY_UNREG.code) -> ErrorBean.Companion.ERRORCODEMESSAGE.OTP_2FA_ALREADY_UNREG

                    messageCodeList.contains(ErrorBean.Companion.ERRORCODEMESSAGE.OTP_2FA_REQUIRED.code) -> ErrorBean.Companion.ERRORCODEMESSAGE.OTP_2FA_REQUIRED

                    messageCodeList.contains(ErrorBean.Companion.ERRORCODEMESSAGE.OTP_AUTH_ERROR.code) -> ErrorBean.Companion.ERRORCODEMESSAGE.OTP_AUTH_ERROR

                    messageCodeList.contains(ErrorBean.Companion.ERRORCODEMESSAGE.OTP_EXPIRED.code) -> ErrorBean.Companion.ERRORCODEMESSAGE.OTP_EXPIRED

                    messageCodeList.contains(ErrorBean.Companion.ERRORCODEMESSAGE.REG_REQUIRED.code) -> ErrorBean.Companion.ERRORCODEMESSAGE.REG_REQUIRED
                    else -> null
}

/**
 * The SMS check runs before the email check, so a list holding both codes reports
 * OTP_AUTH_REQUIRED_SMS.
 */
fun ErrorBean.getOtpError() = when {
                    messageCodeList.contains(ErrorBean.Companion.ERRORCODEMESSAGE.OTP_AUTH_REQUIRED_SMS.code) -> ErrorBean.Companion.ERRORCODEMESSAGE.OTP_AUTH_REQUIRED_SMS

                    messageCodeList.contains(ErrorBean.Companion.ERRORCODEMESSAGE.OTP_AUTH_REQUIRED_EMAIL.code) -> ErrorBean.Companion.ERRORCODEMESSAGE.OTP_AUTH_REQUIRED_EMAIL

                    messageCodeList.contains(ErrorBean.Companion.ERRORCODEMESSAGE.OTP_AUTH_ERROR.code) -> ErrorBean.Companion.ERRORCODEMESSAGE.OTP_AUTH_ERROR

                    messageCodeList.contains(ErrorBean.Companion.ERRORCODEMESSAGE.OTP_EXPIRED.code) -> ErrorBean.Companion.ERRORCODEMESSAGE.OTP_EXPIRED
                    else -> null
}

fun ErrorBean.isPasswordExpired() = messageCodeList.contains(ErrorBean.Companion.ERRORCODEMESSAGE.PASSWORD_EXPIRED.code)

fun ErrorBean.getTwoFactorAuthError() = get2FAError()

/**
 * Without this name, the JVM signature would clash with the extension above, which also compiles
 * to a static getTwoFactorAuthError(ErrorBean).
 */
@JvmName("getTwoFactorAuthErrorOf")
fun getTwoFactorAuthError(errorBean: ErrorBean) = errorBean.get2FAError()
