/*
 * Lists the analytics events the app can record, each tied to the fixed string that
 * AnalyticsTracker.logEvent sends to Firebase Analytics as the event name. Callers pick a constant
 * and the tracker reads its eventName, so the constant name is only used in code and the string is
 * what gets recorded.
 */
package it.melvaro.product.core

/**
 * eventName is the recorded name. A constant can be renamed freely, but if this string changes,
 * later events appear under the new name, apart from the ones logged before.
 */
enum class AnalyticsEvent(val eventName: String) {
    /**
     * Shared by all three fragment view methods of AnalyticsTracker, which attach the screen title
     * and the fragment class name.
     */
    FRAGMENT_EVENT("app_view"),
    LOGIN_EVENT("app_login"),
    APP_MIGRATED("app_migrated"),
    APP_MIGRATED_LOGIN_SUCCESS("app_migrated_login_success"),
    APP_MIGRATED_LOGIN_FAILURE("app_migrated_login_failure"),
    REFRESH_TOKEN_EVENT("refresh_token"),
    LOGOUT_EVENT("app_logout"),
    RECOVER_PASSWORD_EVENT("app_recover_password"),
    RECOVER_SUBSCRIPTION_NUMBER_EVENT("app_subscription_number"),
    RECOVER_PASSWORD_CONFIRM_EVENT("app_confirm_recover_password"),
    UPDATE_PASSWORD_EVENT("app_update_password"),
    UPDATE_PASSWORD_LINK_EVENT("app_update_password_link"),
    UPDATE_USER_EVENT("app_update_user"),
    /**
     * Logged by logFlagUpdate, with the flag value under the key enable.
     */
    UPDATE_FLAG_EMAIL_EVENT("app_update_flag_email"),
    UPDATE_ADDRESS_EVENT("app_update_address"),
    /**
     * Logged by logDocumentOpened, with the document's mimeType as its only parameter.
     */
    OPEN_DOCUMENT_EVENT("app_open_document"),
    TOS_ACCEPTED_EVENT("app_tos_accepted"),
    PRIVACY_ACCEPTED_EVENT("app_privacy_accepted"),
    PRIVACY_UPDATED_EVENT("app_privacy_updated"),
    OTP_REGISTRATION("app_register_otp"),
    OTP_SMS("app_otp_sms"),
    OTP_EMAIL("app_otp_email"),
    OTP_INVALID("app_otp_invalid"),
    OTP_EXPIRED("app_otp_expired"),
    SWITCH("app_switch"),
    SWITCH_DELETE("app_switch_deleted"),
    SWITCH_UPDATED("app_switch_updated"),
    CONFIGURATION_ALERT("app_configuration_alert"),
    WEB_LINK_ERROR("web_link_error"),
    ADD_NOT_DEDUCTED("app_add_not_deducted"),
    ADD_VOLUNTARY_CONTRIBUTION("app_add_voluntary_contribution"),
    /**
     * The constant name and the recorded string differ here, so reports list this event as
     * app_add_employee_awards.
     */
    ADD_BONUS("app_add_employee_awards"),
    SMART_LOCK_SAVED("smart_lock_saved"),
    SMART_LOCK_UNLOCK("smart_lock_unlock"),
    APP_SHARE_MESSAGE("app_share_message"),
    APP_SECURITY_PROBLEM("app_security_problem"),
    APP_DB_ENCRYPT_MIGRATION("app_db_encrypt_migration"),
    APP_DB_ENCRYPT_MIGRATION_ERROR("app_db_encrypt_migration_error"),
    APP_BENEFICIARIES_EDIT_ERROR("app_update_beneficiaries_error"),
    APP_BENEFICIARIES_EDIT("app_update_beneficiaries"),
    TWOFA_DEVICE_REGISTRATION("twofa_device_registration"),
    TWOFA_GET_QRCODE("twofa_get_qrcode"),
    TWOFA_GET("twofa_get"),
    TWOFA_POST("twofa_post"),
    TWOFA_DEVICE_DELETE("twofa_device_delete"),
    TWOFA_LINK_FISCA("twofa_link_fisca"),
    TWOFA_VALIDATE_PIN("twofa_validate_pin"),
    PUSH_NOTIFICATION_SUBSCRIBE("app_notification_subscribe"),
    PUSH_NOTIFICATION_UNSUBSCRIBE("app_notification_unsubscribe"),
    UPLOAD_DOCS_MAIL_COMPOPER_OPEN("app_upload_docs_mail_composer_open"),
    UPLOAD_DOCS_MAIL_COMPOPER_SEND("app_upload_docs_mail_composer_send"),
    UPLOAD_DOCS_MAIL_COMPOPER_ERROR("app_upload_docs_mail_composer_error")
}
