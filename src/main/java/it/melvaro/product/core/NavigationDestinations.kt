/*
 * Builds a registry of screens: each ScreenKey can map to a Destination naming the fragment class
 * to show, the Intent of the activity that hosts it, whether it is one fragment or a set of tabs,
 * an optional request code and optional extras. The companion object extends the class, so callers
 * can read every key, code and table through NavigationDestinations itself, and they all share
 * that one instance's state. The destination map is built on its first read through destinations
 * or destinations(), while tabsByScreen and every plain key and code are set when the instance is
 * constructed. Many accessors are further names for the same string keys and integer codes, so
 * callers using different names still write and read the same extra or match the same result.
 */
package it.melvaro.product.core

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import it.melvaro.product.bean.db.DocumentItemRealmBean
import it.melvaro.product.advance.AdvanceFragment as AdvanceViewModel
import it.melvaro.product.advance2.HomeAdvanceFragment
import it.melvaro.product.advance2.MedicalAdvanceFragment
import it.melvaro.product.advance2.OtherAdvanceFragment
import it.melvaro.product.advance2.RenovationAdvanceFragment
import it.melvaro.product.backedloan.BackedLoanFragment
import it.melvaro.product.address.form.LazyFragment
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.beneficiaries.BeneficiariesFragment
import it.melvaro.product.ui.beneficiaries.detail.BeneficiaryDetailFragment
import it.melvaro.product.beneficiaries.edit.BeneficiaryEditFragment
import it.melvaro.product.beneficiaries.edit2.LegalBeneficiaryEditFragment
import it.melvaro.product.beneficiaries.edit2.LegitimateHeirBeneficiaryEditFragment
import it.melvaro.product.beneficiaries.edit2.NaturalPersonBirthFragment
import it.melvaro.product.contact.ContactFragment
import it.melvaro.product.contribution.viewmodel.ContributionViewModel
import it.melvaro.product.bonus.add.AddBonusFragment
import it.melvaro.product.members.user.NotDeductedFragment
import it.melvaro.product.members.user.NotDeductedViewModel
import it.melvaro.product.members.userdocs.AddNotDeductedFragment
import it.melvaro.product.members.userlegacy.NotInvestedFragment
import it.melvaro.product.members.userlegacy.NotInvestedViewModel
import it.melvaro.product.notinvested.detail.NotInvestedDetailFragment
import it.melvaro.product.contribution.ui.ContributionFragment
import it.melvaro.product.ui.contribution.taxsaving.TaxSavingFragment
import it.melvaro.product.voluntarycontribution.AddVoluntaryContributionFragment
import it.melvaro.product.ui.documents.info.InfoFragment
import it.melvaro.product.ui.documents.info.InfoViewModel
import it.melvaro.product.ui.documents.me.MeFragment
import it.melvaro.product.ui.documents.me.MeViewModel
import it.melvaro.product.documents.DocumentModulesViewModel
import it.melvaro.product.documents.DocumentsFragment
import it.melvaro.product.summary.SummaryFragment
import it.melvaro.product.omission.members.OmissionsFragment
import it.melvaro.product.privacy.PrivacyDialogFragment
import it.melvaro.product.images.DocumentImagesFragment
import it.melvaro.product.login2.LoginFragment
import it.melvaro.product.otpregistration.OtpRegistrationFragment
import it.melvaro.product.passwordrecovery.PasswordRecoveryFirstFragment
import it.melvaro.product.passwordrecovery.PasswordRecoverySecondFragment
import it.melvaro.product.members.notifications.NotificationsFragment
import it.melvaro.product.operations.OperationsFragment
import it.melvaro.product.operation.division.OperationDetailFragment
import it.melvaro.product.document.DocumentFragment
import it.melvaro.product.members.useraccess.PositionViewModel
import it.melvaro.product.division.DivisionFragment
import it.melvaro.product.historical.HistoricalFragment
import it.melvaro.product.investment.InvestmentFragment
import it.melvaro.product.risk.view.RiskFragment
import it.melvaro.product.members.useraccess.textstyle.PositionFragment
import it.melvaro.product.members.switches.SwitchContainerFragment
import it.melvaro.product.members.switches.control.SwitchFallbackFragment
import it.melvaro.product.investment.profile.choice.InvestmentProfileFragment
import it.melvaro.product.members.switches.documents.SwitchErrorFragment
import it.melvaro.product.investment.lifecycle.LifecycleFragment
import it.melvaro.product.investment.summary.SwitchSummaryFragment
import it.melvaro.product.procedures.ProceduresFragment
import it.melvaro.product.members.profileedit.ProfileViewModel
import it.melvaro.product.members.profileedit.validation.PrivacyFragment
import it.melvaro.product.profile.contacts.ProfileContactsFragment
import it.melvaro.product.profile.credentials.ProfileCredentialsFragment
import it.melvaro.product.editjob2.EditJobFragment
import it.melvaro.product.editjob2.EditQualificationFragment
import it.melvaro.product.editcontacts.EditContactsFragment
import it.melvaro.product.profile.me.ProfileMeFragment
import it.melvaro.product.members.profileedit.credentials.EditPasswordFragment
import it.melvaro.product.members.profileedit.status.EditPasswordRecoveryFragment
import it.melvaro.product.settings.SettingsFragment
import it.melvaro.product.linkfisca.LinkFiscaFragment
import it.melvaro.product.share.ShareFragment
import it.melvaro.product.landing.LandingFragment
import it.melvaro.product.feature.twofa.onboarding.TwofaOnboardingFragment
import it.melvaro.product.twofa.operation.TwofaOperationFragment
import it.melvaro.product.pinregistration.PinRegistrationFragment
import it.melvaro.product.qrscan.QrScanFragment
import it.melvaro.product.documentupload.UploadDocumentsFragment
import it.melvaro.product.text.WebViewFragment
import it.melvaro.product.state.DefaultScreenState
import it.melvaro.product.ui.activities.firstLevel.FirstLevelActivity
import it.melvaro.product.ui.activities.fullscreen.FullscreenActivity
import it.melvaro.product.ui.activities.main.MainActivity
import it.melvaro.product.ui.activities.onBoarding.OnBoardingActivity
import it.melvaro.product.ui.basecomponent.documentupload.DocumentUploadSheet
import it.melvaro.product.R

/**
 * Has no abstract members; being abstract only blocks direct construction. Each instance, the
 * companion included, carries its own copies of every field, its own tabsByScreen and its own
 * lazily built destination table, so two instances never share a Destination, Intent or Bundle.
 */
abstract class NavigationDestinations {
    /**
     * Gives the keys and codes to callers that name them on the class. Its own destination table
     * is never read: the app's table is TabConfigs.lazyTabs.
     */
    companion object : NavigationDestinations()

    /**
     * Each constant carries an HTML file name in assetPath, and that name differs from the
     * constant's own name, so read assetPath rather than name.
     */
    enum class AssetPage(val assetPath: String) {
        PASSWORD_RECOVERY("ripristinoPassword.html")
    }

    /**
     * Identifies a screen. Not every constant has an entry in destinations: TIFF_VIEW, NEWS,
     * VIDEO, FINGERPRINT and DOCUMENTS_GROUP_FIRST among others have none, so destinations[key]
     * returns null for them. Java enums are Serializable, so a constant can travel as an Intent
     * extra, as the FirstLevelActivity intents in the table carry theirs.
     */
    enum class ScreenKey {
        LOGIN,
        PASSWORD_RECOVERY_FIRST, PASSWORD_RECOVERY_SECOND, DOCUMENTS_GUEST,
        DOCUMENTS, DOCUMENTS_FIRST, CONTACT, CONTACT_FIRST,
        HOME, PROFILE,
        /**
         * EDIT_PASSWORD, LOGIN_EDIT_PASSWORD, LANDING_EDIT_PASSWORD and ONLINE_EDIT_PASSWORD all
         * open EditPasswordFragment in FirstLevelActivity; their entries differ only in the
         * ScreenKey extra and the request code.
         */
        LANDING_EDIT_PASSWORD,  ONLINE_EDIT_PASSWORD, EDIT_PASSWORD, EDIT_PASSWORD_RECOVERY, EDIT_USER, POSITION, POSITION_FIRST, POSITION_SUMMARY,
        CONTRIBUTION, ADVANCE, OPERATIONS, OPERATIONS_FIRST, OPERATIONS_DETAIL_FIRST,
        BENEFICIARIES, BENEFICIARIES_EDIT_LIST,
        BENEFICIARIES_EDIT_NATURAL_ITEM, BENEFICIARIES_EDIT_LEGAL_ITEM,
        BENEFICIARIES_EDIT_LEGITIMATE_ITEM, BENEFICIARIES_DETAIL_FIRST,
        NOTIFICATIONS, ONBOARDING,
        LOGIN_EDIT_PASSWORD, EDIT_CONTACTS, PROCEDURES_FIRTS, PROCEDURES,
        /**
         * PDF_VIEW and IMAGE_VIEW pair a fragment with FullscreenActivity, FULLSCREEN names that
         * activity with no fragment at all, and TIFF_VIEW has no entry.
         */
        FULLSCREEN, PDF_VIEW, IMAGE_VIEW, TIFF_VIEW,
        BACKED_LOAN_FIRST, OMISSIONS, NOT_INVESTED_DETAIL_FIRST, OTP_REGISTRATION,
        /**
         * None of the three NEWS keys has a destination entry.
         */
        NEWS, NEWS_FIRST, NEWS_DETAIL,
        WEBVIEW, FINGERPRINT, SETTINGS, SWITCH_CONTAINER_FIRST,
        /**
         * SWITCH_ERROR and SWITCH_CHOICE_LIST are the switch keys whose destinations set no
         * intent, so their intent stays null; SWITCH_CONTAINER_FIRST has no entry.
         */
        SWITCH_CONTAINER, SWITCH_ERROR, SWITCH_CHOICE_LIST,
        SWITCH_EDITABLE_INVESTMENT_PROFILE,
        SWITCH_RADIO_INVESTMENT_PROFILE, SWITCH_SUMMARY, ADD_NOT_DEDUCTED,
        CONTRIBUTION_VOLUNTARY,
        ADD_BONUS,
        PRIVACY_DIALOG, PRIVACY_FIRST, SHARE, UPLOAD, EDIT_JOB_INFO,
        QRSCAN, PIN_REGISTRATION,
        /**
         * All three onboarding keys show TwofaOnboardingFragment: TWOFA_ONBOARDING in MainActivity
         * with no request code, the two FIRST keys in FirstLevelActivity with 1034 and 1036.
         */
        TWOFA_ONBOARDING,
        TWOFA_ONBOARDING_FIRST,
        TWOFA_ONBOARDING_FIRST_OP,
        /**
         * TWOFA_OPERATION and TWOFA_OPERATION_FIRST both show TwofaOperationFragment, in
         * MainActivity and FirstLevelActivity, and neither sets a request code.
         */
        TWOFA_OPERATION,
        TWOFA_OPERATION_FIRST,
        /**
         * TWOFA_LANDING shows LandingFragment, while LANDING shows LoginFragment, the same class
         * and activity as LOGIN.
         */
        TWOFA_LANDING, LANDING,
        LINK_FISCA,
        VIDEO,
        VIDEO_FIRST, VIDEO_PLAYER,
        DOCUMENTS_GROUP_FIRST,
        DOCUMENTS_REPORTS_FIRST,
        DOCUMENTS_MODULES_FIRST,
        DOCUMENTS_INFO_FIRST, UPLOAD_DOCUMENTS
    }

    /**
     * FRAGMENT is the Destination default. In the table every TAB entry leaves fragmentClass null
     * and fills tabs instead; ONBOARDING and FULLSCREEN are FRAGMENT entries that also have a null
     * fragmentClass, so a null fragment does not by itself mean TAB.
     */
    enum class ContainerType {
        TAB, FRAGMENT
    }
    /**
     * These keys are plain vals, set in declaration order while the instance is constructed.
     * navigationKey names the extra that carries a ScreenKey on the table's intents built with
     * this class's own key, e.g. CONTACT_FIRST and ADD_BONUS.
     */
    val navigationKey = "navigation"
    val navigationStackKey = "navigation_stack"
    /**
     * Also returned by personKey and itemExtraKey, so all three names reach "navigation_item".
     */
    val navigationItemKey = "navigation_item"
    val navigationFromLoginKey = "navigation_from_login"
    /**
     * getYearArgumentKey() returns this same key.
     */
    val navigationHistoryKey = "navigation_history"
    /**
     * getResultIntentKey() and getBeanResultKey() both return this key, so a result stored under
     * either name is found under the other.
     */
    val resultIntentKey = "result_intent"
    val logoutExtraKey = "logout_extra"
    val logoutDataExtraKey = "logout_data_extra"
    /**
     * Four accessors below return this key: getBundleExtraKey(), privacyArgumentKey(), the
     * bundleKey property and bundleKey().
     */
    val bundleExtraKey = "bundle_extra"
    val navigationSwitchTypeKey = "navigation_switch_type"
    /**
     * getArgumentsKey() returns this key, "navigation_switch_selected".
     */
    val navigationSwitchSelectedKey = "navigation_switch_selected"
    val beneficiaryEditKey = "navigation_beneficiary_edit"
    val beneficiaryEditItemResultKey = "beneficiary_edit_item_result"

    /**
     * Keys and codes under the other names callers use. Where a value equals an existing key or
     * code, the sender and the reader of that extra use different names for it.
     */
    val screenArgumentKey get() = navigationKey
    /**
     * personKey and itemExtraKey both read navigationItemKey, so a value written as a person is
     * read back as an item and the other way round.
     */
    val personKey get() = navigationItemKey
    val itemExtraKey get() = navigationItemKey
    /**
     * parcelableKey returns this same "qr_code" name, so anything put under parcelableKey shares
     * it with the QR code extra.
     */
    val qrCodeExtraKey = "qr_code"
    val parcelableKey get() = qrCodeExtraKey
    @JvmName("qrCodeExtraKeyName")
    fun getQrCodeExtraKey() = qrCodeExtraKey
    /**
     * Same JVM clash as above: the bundleExtraKey property owns getBundleExtraKey() on the JVM, so
     * the function is emitted as bundleExtraKeyName().
     */
    @JvmName("bundleExtraKeyName")
    fun getBundleExtraKey() = bundleExtraKey
    /**
     * Returns bundleExtraKey, so privacy arguments share the "bundle_extra" name with every other
     * use of that key.
     */
    fun privacyArgumentKey() = bundleExtraKey
    val bundleKey get() = bundleExtraKey
    fun bundleKey() = bundleExtraKey
    /**
     * The resultIntentKey property already takes getResultIntentKey() on the JVM, hence the rename
     * to resultIntentKeyName().
     */
    @JvmName("resultIntentKeyName")
    fun getResultIntentKey() = resultIntentKey
    fun getBeanResultKey() = resultIntentKey
    /**
     * Unlike the other result keys its value, "extra_message", does not follow the "navigation_"
     * or "_extra" pattern; resultKey() is its only other name.
     */
    val resultMessageKey = "extra_message"
    fun resultKey() = resultMessageKey
    /**
     * getProfileExtraKey() returns this value, "profile_result".
     */
    val PROFILE_RESULT_KEY = "profile_result"
    fun getProfileExtraKey() = PROFILE_RESULT_KEY
    /**
     * Returns the switch selection key, not a general arguments key: the name it is read by and
     * the value "navigation_switch_selected" differ in meaning.
     */
    fun getArgumentsKey() = navigationSwitchSelectedKey
    // HistoricalFragment puts the chosen year on POSITION_SUMMARY under navigationHistoryKey.
    fun getYearArgumentKey() = navigationHistoryKey
    // The ScreenKey a pushed screen was opened for travels under navigationKey (its arguments).
    val SHOW_ITEM get() = navigationKey
    val urlExtraKey = "url"
    val collaudoServerExtraKey = "collaudo_server"
    /**
     * Both functions return string literals rather than fields; every call returns an equal
     * string, so comparisons must use == and not ===.
     */
    fun suspendedCodeKey() = "suspended_code"
    fun suspendedDataKey() = "suspended_data"

    /**
     * These are getters rather than initialized vals because the codes they return are declared
     * further down; a plain initializer here would run in the constructor before those fields are
     * set and would store 0.
     */
    val EDIT_CONTACTS_REQUEST_CODE get() = editContactsRequestCode
    fun getEditUserRequestCode() = editQualificationRequestCode
    fun getEditJobRequestCode() = editJobInfoRequestCode
    fun getFingerprintRequestCode() = enableFingerprintRequestCode
    /**
     * defaultTab reads 1013 and defaultTabIndex reads 1014, both fingerprint request codes.
     */
    val defaultTab get() = defaultAuthFingerprintRequestCode
    val defaultTabIndex get() = defaultFingerprintRequestCode
    /**
     * otpRequestCode reads 1004; the OTP_REGISTRATION destination carries
     * otpRegistrationRequestCode, 1007, so a result from that destination arrives with 1007.
     */
    val otpRequestCode get() = requestCode1004
    /**
     * The image chooser, PDF picker and both web file choosers use 1005, 1006, 1008 and 1009, so
     * each of those results can be told apart by code.
     */
    val imageRequestCode get() = uploadImageChooserRequestCode
    val pdfRequestCode get() = uploadPdfPickerRequestCode
    val fileChooserRequestCode get() = webViewFileChooserRequestCode
    val fileChooserLegacyRequestCode get() = webViewLegacyFileChooserRequestCode
    /**
     * createDocumentRequestCode and openDocumentRequestCode both read 1023, so a handler cannot
     * tell their results apart by code alone.
     */
    val createDocumentRequestCode get() = saveDocumentCopyRequestCode
    val openDocumentRequestCode get() = saveDocumentCopyRequestCode

    /** Codes a logout passes on to the login screen (see NavigationViewModel.logout). */
    fun loginRequestCode() = twofaErrorLogoutCode
    /**
     * The property and the function logoutRequestCode() both give 1040.
     */
    val logoutRequestCode get() = logoutCode
    fun logoutRequestCode() = logoutRequestCode
    /**
     * Despite the name, this returns the Int 1029 (expiredPasswordLogoutCode), not a String key.
     */
    val navigationDestinationKey get() = expiredPasswordLogoutCode
    fun getPrivacyErrorCode() = privacyErrorLogoutCode
    fun getTosErrorCode() = tosLogoutCode
    fun privacyRefusedCode() = privacyRefusedLogoutCode
    /**
     * 1042 is held in no field; it is one above editPasswordRecoveryRequestCode, 1041, and equals
     * none of the declared codes.
     */
    fun suspendedDeviceCode() = 1042

    /** The destination table, for callers that call it. */
    fun destinations() = destinations

    /**
     * Request codes pair a launched screen with its result. Some destinations share a code: both
     * password recovery steps use passwordRecoveryStepRequestCode, the switch flow screens use switchFlowRequestCode,
     * and QRSCAN and PIN_REGISTRATION both use deviceRegistrationRequestCode. The three beneficiary edit screens
     * share beneficiaryEditRequestCode. A result handler cannot tell those screens apart by code
     * alone. All values stay below 65536, the limit androidx fragments enforce for a requestCode.
     */
    val editPasswordRequestCode = 1000
    /**
     * Callers reach several codes in this block only through aliases declared above, e.g.
     * editContactsRequestCode through EDIT_CONTACTS_REQUEST_CODE and requestCode1004 through
     * otpRequestCode.
     */
    val passwordRecoveryStepRequestCode = 1001
    val loginEditPasswordRequestCode = 1002
    val editContactsRequestCode = 1003
    /**
     * Named after its own value, so changing the number leaves the name stale for every caller of
     * otpRequestCode.
     */
    val requestCode1004 = 1004

    val uploadImageChooserRequestCode = 1005
    val uploadPdfPickerRequestCode = 1006
    val otpRegistrationRequestCode = 1007
    val webViewFileChooserRequestCode = 1008
    val webViewLegacyFileChooserRequestCode = 1009
    val editQualificationRequestCode = 1010
    /**
     * Only loginRequestCode-style aliases and the table read these codes;
     * fingerprintLoginRequestCode has no alias above, while enableFingerprintRequestCode is
     * returned by getFingerprintRequestCode().
     */
    val fingerprintLoginRequestCode = 1011
    val enableFingerprintRequestCode = 1012
    val defaultAuthFingerprintRequestCode = 1013
    val defaultFingerprintRequestCode = 1014
    val switchFlowRequestCode = 1015

    /**
     * 1016 is skipped; the next code after switchFlowRequestCode is 1017.
     */
    val addNotDeductedRequestCode = 1017
    val requestCode1018 = 1018
    val smartLockSaveRequestCode = 1019
    val smartLockSaveMigratedRequestCode = 1022

    /**
     * Declaration order differs from numeric order here: 1020 and 1021 come after 1022.
     */
    val smartLockReadRequestCode = 1020
    val addBonusRequestCode = 1021
    // Same value as smartLockSaveMigratedRequestCode, used by the beneficiary edit screens
    val beneficiaryEditRequestCode = 1022

    /**
     * 1024 is skipped; the next code is requestCode1025.
     */
    val saveDocumentCopyRequestCode = 1023
    val requestCode1025 = 1025
    val documentUploadRequestCode = 1026
    /**
     * Logout codes share the 1000 range with request codes but equal none of them: 1027, 1029,
     * 1031, 1035, 1037, 1040 and 1042 never match a request code, so one handler can switch on
     * both kinds without collision.
     */
    val twofaErrorLogoutCode = 1027
    val editJobInfoRequestCode = 1028
    val expiredPasswordLogoutCode = 1029

    /**
     * 1030 is skipped between expiredPasswordLogoutCode and this code.
     */
    val privacyErrorLogoutCode= 1031
    val enableFingerprintTwofaRequestCode = 1032
    val deviceRegistrationRequestCode = 1033
    val twofaOnboardingRequestCode = 1034

    val tosLogoutCode = 1035
    val twofaOnboardingOperationRequestCode = 1036
    val privacyRefusedLogoutCode = 1037
    val landingEditPasswordRequestCode = 1038
    val onlineEditPasswordRequestCode= 1039
    val logoutCode = 1040
    val editPasswordRecoveryRequestCode= 1041

    /**
     * lazy defers building the table until destinations or destinations() is first read, so the
     * activity createIntent() calls run then and not when the class is loaded. The default lazy
     * mode is synchronized, so concurrent first reads still build the map once per instance and
     * later reads get that same map.
     */
    private val destinationsLazy = lazy {
        // Each entry holds one Intent built here; putExtra changes that Intent and returns it, so
        // the stored Intent already carries its ScreenKey, and any extra a caller adds to it later
        // stays on it for every later read of that entry. If a key appears twice, hashMapOf keeps
        // the later pair. PRIVACY_DIALOG holds one empty Bundle as its extras, likewise shared by
        // every reader.
        hashMapOf(
            ScreenKey.ONBOARDING to Destination(fragmentClass = null, intent = OnBoardingActivity.createIntent()),

            ScreenKey.FULLSCREEN to Destination(fragmentClass = null, intent = FullscreenActivity.createIntent()),

            ScreenKey.PDF_VIEW to Destination(
                fragmentClass = DocumentFragment::class.java,
                intent = FullscreenActivity.createIntent()
            ),
            ScreenKey.IMAGE_VIEW to Destination(
                fragmentClass = DocumentImagesFragment::class.java,
                intent = FullscreenActivity.createIntent()
            ),
            ScreenKey.LOGIN to Destination(fragmentClass = LoginFragment::class.java, intent = MainActivity.createIntent()),
            ScreenKey.OTP_REGISTRATION to Destination(
                fragmentClass = OtpRegistrationFragment::class.java,
                intent = FirstLevelActivity.createIntent().putExtra(navigationKey, ScreenKey.OTP_REGISTRATION),
                requestCode= otpRegistrationRequestCode
            ),
            ScreenKey.CONTACT to Destination(fragmentClass = ContactFragment::class.java, intent = MainActivity.createIntent()),
            ScreenKey.CONTACT_FIRST to Destination(
                fragmentClass = ContactFragment::class.java,
                intent = FirstLevelActivity.createIntent().putExtra(navigationKey, ScreenKey.CONTACT_FIRST)
            ),
            ScreenKey.HOME to Destination(fragmentClass = SummaryFragment::class.java, intent = MainActivity.createIntent()),
            ScreenKey.OPERATIONS to Destination(
                fragmentClass = OperationsFragment::class.java,
                intent = MainActivity.createIntent()
            ),
            ScreenKey.SHARE to Destination(fragmentClass = ShareFragment::class.java, intent = MainActivity.createIntent()),


            ScreenKey.BENEFICIARIES to Destination(fragmentClass = BeneficiariesFragment::class.java, intent = MainActivity.createIntent()),
            ScreenKey.BENEFICIARIES_EDIT_LIST to Destination(
                fragmentClass = BeneficiaryEditFragment::class.java,
                intent = FirstLevelActivity.createIntent().putExtra(navigationKey,
                    ScreenKey.BENEFICIARIES_EDIT_LIST)
            ),

            ScreenKey.BENEFICIARIES_EDIT_NATURAL_ITEM to Destination(
                fragmentClass = NaturalPersonBirthFragment::class.java,
                intent = FirstLevelActivity.createIntent().putExtra(navigationKey, ScreenKey.BENEFICIARIES_EDIT_NATURAL_ITEM),
                requestCode = beneficiaryEditRequestCode
            ),

            ScreenKey.BENEFICIARIES_EDIT_LEGAL_ITEM to Destination(
                fragmentClass = LegalBeneficiaryEditFragment::class.java,
                intent = FirstLevelActivity.createIntent().putExtra(navigationKey,
                    ScreenKey.BENEFICIARIES_EDIT_LEGAL_ITEM),
                requestCode = beneficiaryEditRequestCode
            ),
            ScreenKey.BENEFICIARIES_EDIT_LEGITIMATE_ITEM to Destination(
                fragmentClass = LegitimateHeirBeneficiaryEditFragment::class.java,
                intent = FirstLevelActivity.createIntent().putExtra(navigationKey,
                    ScreenKey.BENEFICIARIES_EDIT_LEGITIMATE_ITEM),
                requestCode = beneficiaryEditRequestCode
            ),
            ScreenKey.NOTIFICATIONS to Destination(
                fragmentClass = NotificationsFragment::class.java,
                intent = MainActivity.createIntent()
            ),
            ScreenKey.PROCEDURES to Destination(
                fragmentClass = ProceduresFragment::class.java,
                intent = MainActivity.createIntent()
            ),

            ScreenKey.PROCEDURES_FIRTS to Destination(
                fragmentClass = ProceduresFragment::class.java,
                intent = FirstLevelActivity.createIntent().putExtra(TabConfigs.navigationKey, ScreenKey.PROCEDURES_FIRTS)
            ),

            ScreenKey.POSITION to Destination(fragmentClass = null, intent = MainActivity.createIntent(), container = ContainerType.TAB, tabs = TabConfigs.getTabs2()[ScreenKey.POSITION]),
            ScreenKey.POSITION_SUMMARY to Destination(fragmentClass = PositionFragment::class.java, intent = FirstLevelActivity.createIntent().putExtra(navigationKey, ScreenKey.POSITION_SUMMARY)),
            ScreenKey.EDIT_PASSWORD to Destination(fragmentClass = EditPasswordFragment::class.java, intent = FirstLevelActivity.createIntent().putExtra(TabConfigs.navigationKey, ScreenKey.EDIT_PASSWORD), requestCode = TabConfigs.editPasswordRequestCode),
            ScreenKey.EDIT_USER to Destination(fragmentClass = EditQualificationFragment::class.java, intent = FirstLevelActivity.createIntent().putExtra(TabConfigs.navigationKey, ScreenKey.EDIT_USER), requestCode = TabConfigs.editQualificationRequestCode),
            ScreenKey.EDIT_CONTACTS to Destination(fragmentClass = EditContactsFragment::class.java, intent = FirstLevelActivity.createIntent().putExtra(TabConfigs.navigationKey, ScreenKey.EDIT_CONTACTS), requestCode = TabConfigs.editContactsRequestCode),
            ScreenKey.EDIT_JOB_INFO to Destination(
                fragmentClass = EditJobFragment::class.java,
                intent = FirstLevelActivity.createIntent().putExtra(TabConfigs.navigationKey, ScreenKey.EDIT_JOB_INFO),
                requestCode = TabConfigs.editJobInfoRequestCode
            ),
            ScreenKey.LOGIN_EDIT_PASSWORD to Destination(fragmentClass = EditPasswordFragment::class.java, intent = FirstLevelActivity.createIntent().putExtra(TabConfigs.navigationKey, ScreenKey.LOGIN_EDIT_PASSWORD), requestCode = TabConfigs.loginEditPasswordRequestCode),
            ScreenKey.PASSWORD_RECOVERY_FIRST to Destination(fragmentClass = PasswordRecoveryFirstFragment::class.java, intent = FirstLevelActivity.createIntent().putExtra(TabConfigs.navigationKey, ScreenKey.PASSWORD_RECOVERY_FIRST), requestCode = TabConfigs.passwordRecoveryStepRequestCode),
            ScreenKey.PASSWORD_RECOVERY_SECOND to Destination(fragmentClass = PasswordRecoverySecondFragment::class.java, intent = FirstLevelActivity.createIntent().putExtra(TabConfigs.navigationKey, ScreenKey.PASSWORD_RECOVERY_SECOND), requestCode = TabConfigs.passwordRecoveryStepRequestCode),
            ScreenKey.PROFILE to Destination(fragmentClass = null, intent = MainActivity.createIntent(), container = ContainerType.TAB, tabs = TabConfigs.getTabs2()[ScreenKey.PROFILE]),
            ScreenKey.SWITCH_CONTAINER to Destination(fragmentClass = SwitchContainerFragment::class.java, intent = FirstLevelActivity.createIntent().putExtra(TabConfigs.navigationKey, ScreenKey.SWITCH_CONTAINER), requestCode = TabConfigs.switchFlowRequestCode),
            ScreenKey.SWITCH_ERROR to Destination(fragmentClass = SwitchErrorFragment::class.java, requestCode = TabConfigs.switchFlowRequestCode),
            ScreenKey.SWITCH_CHOICE_LIST to Destination(fragmentClass = SwitchFallbackFragment::class.java, requestCode = TabConfigs.switchFlowRequestCode),
            ScreenKey.SWITCH_EDITABLE_INVESTMENT_PROFILE to Destination(fragmentClass = InvestmentProfileFragment::class.java, intent = FirstLevelActivity.createIntent().putExtra(TabConfigs.navigationKey, ScreenKey.SWITCH_EDITABLE_INVESTMENT_PROFILE), requestCode = TabConfigs.switchFlowRequestCode),
            ScreenKey.SWITCH_RADIO_INVESTMENT_PROFILE to Destination(fragmentClass = LifecycleFragment::class.java, intent = FirstLevelActivity.createIntent().putExtra(TabConfigs.navigationKey, ScreenKey.SWITCH_RADIO_INVESTMENT_PROFILE), requestCode = TabConfigs.switchFlowRequestCode),
            ScreenKey.SWITCH_SUMMARY to Destination(fragmentClass = SwitchSummaryFragment::class.java, intent = FirstLevelActivity.createIntent().putExtra(TabConfigs.navigationKey, ScreenKey.SWITCH_SUMMARY), requestCode = TabConfigs.switchFlowRequestCode),
            ScreenKey.CONTRIBUTION to Destination(fragmentClass = null, intent = MainActivity.createIntent(), container = ContainerType.TAB, tabs = TabConfigs.getTabs2()[ScreenKey.CONTRIBUTION]),
            ScreenKey.ADD_BONUS to Destination(
                fragmentClass = AddBonusFragment::class.java,
                intent = FirstLevelActivity.createIntent().putExtra(navigationKey, ScreenKey.ADD_BONUS),
                requestCode = addBonusRequestCode
            ),
            ScreenKey.ADVANCE to Destination(fragmentClass = null, intent = MainActivity.createIntent(), container = ContainerType.TAB, tabs = TabConfigs.getTabs2()[ScreenKey.ADVANCE]),
            ScreenKey.DOCUMENTS to Destination(fragmentClass = null, intent = MainActivity.createIntent(), container = ContainerType.TAB, tabs = TabConfigs.getTabs2()[ScreenKey.DOCUMENTS]),
            ScreenKey.DOCUMENTS_GUEST to Destination(fragmentClass = null, intent = MainActivity.createIntent(), container = ContainerType.TAB, tabs = TabConfigs.getTabs2()[ScreenKey.DOCUMENTS_GUEST]),
            ScreenKey.POSITION_FIRST to Destination(
                fragmentClass = null,
                intent = FirstLevelActivity.createIntent()
                    .putExtra(TabConfigs.navigationKey, ScreenKey.POSITION_FIRST),
                container = ContainerType.TAB, tabs = TabConfigs.getTabs2()[ScreenKey.POSITION]
            ),
            ScreenKey.OPERATIONS_FIRST to Destination(fragmentClass = OperationsFragment::class.java, intent = FirstLevelActivity.createIntent().putExtra(TabConfigs.navigationKey, ScreenKey.OPERATIONS_FIRST)),
            ScreenKey.OPERATIONS_DETAIL_FIRST to Destination(fragmentClass = OperationDetailFragment::class.java, intent = FirstLevelActivity.createIntent().putExtra(TabConfigs.navigationKey, ScreenKey.OPERATIONS_DETAIL_FIRST)),

            ScreenKey.BENEFICIARIES_DETAIL_FIRST to Destination(fragmentClass = BeneficiaryDetailFragment::class.java, intent = FirstLevelActivity.createIntent().putExtra(TabConfigs.navigationKey, ScreenKey.BENEFICIARIES_DETAIL_FIRST)),
            ScreenKey.BENEFICIARIES_DETAIL_FIRST to Destination(fragmentClass = BeneficiaryDetailFragment::class.java, intent = FirstLevelActivity.createIntent().putExtra(TabConfigs.navigationKey, ScreenKey.BENEFICIARIES_DETAIL_FIRST)),


            ScreenKey.DOCUMENTS_FIRST to Destination(fragmentClass = null, intent = FirstLevelActivity.createIntent().putExtra(navigationKey, ScreenKey.DOCUMENTS_FIRST), container = ContainerType.TAB, tabs = TabConfigs.getTabs2()[ScreenKey.DOCUMENTS]),
            ScreenKey.BACKED_LOAN_FIRST to Destination(fragmentClass = BackedLoanFragment::class.java, intent = FirstLevelActivity.createIntent().putExtra(TabConfigs.navigationKey, ScreenKey.BACKED_LOAN_FIRST)),

            ScreenKey.OMISSIONS to Destination(fragmentClass = OmissionsFragment::class.java, intent = FirstLevelActivity.createIntent().putExtra(TabConfigs.navigationKey, ScreenKey.OMISSIONS)),

            ScreenKey.CONTRIBUTION_VOLUNTARY to Destination(fragmentClass = AddVoluntaryContributionFragment::class.java, intent = FirstLevelActivity.createIntent().putExtra(navigationKey, ScreenKey.CONTRIBUTION_VOLUNTARY)),
            ScreenKey.ADD_NOT_DEDUCTED to Destination(
                fragmentClass = AddNotDeductedFragment::class.java,
                intent = FirstLevelActivity.createIntent().putExtra(navigationKey, ScreenKey.ADD_NOT_DEDUCTED),
                requestCode = TabConfigs.addNotDeductedRequestCode
            ),
            ScreenKey.NOT_INVESTED_DETAIL_FIRST to Destination(fragmentClass = NotInvestedDetailFragment::class.java, intent = FirstLevelActivity.createIntent().putExtra(TabConfigs.navigationKey, ScreenKey.NOT_INVESTED_DETAIL_FIRST)),
            ScreenKey.WEBVIEW to Destination(fragmentClass = WebViewFragment::class.java, intent = FirstLevelActivity.createIntent().putExtra(TabConfigs.navigationKey, ScreenKey.WEBVIEW)),
            ScreenKey.UPLOAD to Destination(fragmentClass = DocumentUploadSheet::class.java, requestCode = documentUploadRequestCode),
            ScreenKey.SETTINGS to Destination(fragmentClass = SettingsFragment::class.java, intent = FirstLevelActivity.createIntent().putExtra(TabConfigs.navigationKey, ScreenKey.SETTINGS)),
            ScreenKey.TWOFA_LANDING to Destination(fragmentClass = LandingFragment::class.java, intent = MainActivity.createIntent()),
            ScreenKey.LINK_FISCA to Destination(fragmentClass = LinkFiscaFragment::class.java, intent = FirstLevelActivity.createIntent().putExtra(TabConfigs.navigationKey, ScreenKey.LINK_FISCA)),
            ScreenKey.LANDING to Destination(fragmentClass = LoginFragment::class.java, intent = MainActivity.createIntent()),
            ScreenKey.LANDING_EDIT_PASSWORD to Destination(
                fragmentClass = EditPasswordFragment::class.java,
                intent = FirstLevelActivity.createIntent().putExtra(
                    TabConfigs.navigationKey,
                    ScreenKey.LANDING_EDIT_PASSWORD
                ),
                requestCode = TabConfigs.landingEditPasswordRequestCode
            ),
            ScreenKey.TWOFA_OPERATION to Destination(fragmentClass = TwofaOperationFragment::class.java, intent = MainActivity.createIntent()),
            ScreenKey.TWOFA_OPERATION_FIRST to Destination(fragmentClass = TwofaOperationFragment::class.java, intent = FirstLevelActivity.createIntent().putExtra(TabConfigs.navigationKey, ScreenKey.TWOFA_OPERATION_FIRST)),
            ScreenKey.TWOFA_ONBOARDING to Destination(fragmentClass = TwofaOnboardingFragment::class.java, intent = MainActivity.createIntent()),
            ScreenKey.TWOFA_ONBOARDING_FIRST to Destination(fragmentClass = TwofaOnboardingFragment::class.java, intent = FirstLevelActivity.createIntent().putExtra(TabConfigs.navigationKey, ScreenKey.TWOFA_ONBOARDING_FIRST), requestCode = twofaOnboardingRequestCode),
            ScreenKey.TWOFA_ONBOARDING_FIRST_OP to Destination(fragmentClass = TwofaOnboardingFragment::class.java, intent = FirstLevelActivity.createIntent().putExtra(
                TabConfigs.navigationKey, ScreenKey.TWOFA_ONBOARDING_FIRST_OP), requestCode = twofaOnboardingOperationRequestCode),
            ScreenKey.QRSCAN to Destination(fragmentClass = QrScanFragment::class.java, intent = FirstLevelActivity.createIntent().putExtra(TabConfigs.navigationKey, ScreenKey.QRSCAN),
                requestCode = deviceRegistrationRequestCode),
            ScreenKey.PIN_REGISTRATION to Destination(fragmentClass = PinRegistrationFragment::class.java, intent = FirstLevelActivity.createIntent().putExtra(TabConfigs.navigationKey, ScreenKey.PIN_REGISTRATION),
                requestCode = deviceRegistrationRequestCode),
            ScreenKey.PRIVACY_DIALOG to Destination(fragmentClass = PrivacyDialogFragment::class.java, intent = MainActivity.createIntent(), extras = Bundle()),
            ScreenKey.ONLINE_EDIT_PASSWORD to Destination(fragmentClass = EditPasswordFragment::class.java, intent = FirstLevelActivity.createIntent().putExtra(TabConfigs.navigationKey, ScreenKey.ONLINE_EDIT_PASSWORD), requestCode = TabConfigs.onlineEditPasswordRequestCode),

            ScreenKey.EDIT_PASSWORD_RECOVERY to Destination(
                fragmentClass = EditPasswordRecoveryFragment::class.java,
                intent = FirstLevelActivity.createIntent().putExtra(TabConfigs.navigationKey, ScreenKey.EDIT_PASSWORD_RECOVERY),
                requestCode = TabConfigs.editPasswordRecoveryRequestCode
            ),

            ScreenKey.PRIVACY_FIRST to Destination(fragmentClass = PrivacyFragment::class.java, intent = FirstLevelActivity.createIntent().putExtra(TabConfigs.navigationKey, ScreenKey.PRIVACY_FIRST)),
            ScreenKey.UPLOAD_DOCUMENTS to Destination(fragmentClass = UploadDocumentsFragment::class.java, intent = MainActivity.createIntent())
        )
    }

    /**
     * A HashMap, so get returns null for any ScreenKey without an entry, and the map can be
     * changed in place by any holder of it.
     */
    val destinations: HashMap<ScreenKey, Destination> by destinationsLazy

    /**
     * A plain class, not a data class: equality is identity, so two Destinations with equal fields
     * are not equal. requestCode is the only var, and because the table keeps one Destination per
     * key for the instance's lifetime, assigning it changes the code every later reader of that
     * entry sees.
     */
    class Destination(
        val fragmentClass: Class<out Fragment>?,
        val intent: Intent? = null,
        val container: ContainerType = ContainerType.FRAGMENT,
        val tabs: List<TabItem>? = null,
        var requestCode: Int? = null,
        val extras: Bundle? = null
    )

    /**
     * fragment must extend LazyFragment and viewModel must extend NavigationViewModel.
     * AdvanceViewModel is the import alias of it.melvaro.product.advance.AdvanceFragment, which
     * fits viewModel only because that type extends NavigationViewModel. label is set only on the
     * documents tabs, where it holds the DOCSECTION type.
     */
    class TabItem(
        val fragment: Class<out LazyFragment<*>>,
        val viewModel: Class<out NavigationViewModel>,
        val titleRes: Int,
        val iconRes: Int,
        val label: String? = null
    )

    /**
     * Built eagerly in the constructor, unlike the destination table: six screens with 4, 4, 3, 2,
     * 4 and 4 tabs. The TAB entries of the destination table take their tabs from
     * TabConfigs.getTabs2(), not from this map. DOCUMENTS_GUEST is DOCUMENTS without its first
     * tab, so index 0 is MeFragment in DOCUMENTS but DocumentsFragment in DOCUMENTS_GUEST. All
     * PROFILE tabs share ProfileViewModel and all POSITION tabs share PositionViewModel.
     */
    val tabsByScreen: HashMap<ScreenKey, List<TabItem>> = hashMapOf(
        ScreenKey.PROFILE to listOf(
            TabItem(
                ProfileMeFragment::class.java,
                ProfileViewModel::class.java,
                R.string.profile_me_tab_title,
                R.drawable.ic_profile_me_tab_icon
            ),
            TabItem(
                ProfileContactsFragment::class.java,
                ProfileViewModel::class.java,
                R.string.profile_contacts_me_tab_title,
                R.drawable.ic_profile_contacts_me_tab_icon
            ),
            TabItem(
                ProfileCredentialsFragment::class.java,
                ProfileViewModel::class.java,
                R.string.profile_credentials_tab_title,
                R.drawable.ic_profile_credentials_tab_icon
            ),
            TabItem(
                PrivacyFragment::class.java,
                ProfileViewModel::class.java,
                R.string.profile_communication_tab_title,
                R.drawable.ic_profile_communication
            )
        ),
        ScreenKey.POSITION to listOf(
            TabItem(DivisionFragment::class.java,
                PositionViewModel::class.java,
                R.string.position_ripartition_tab_title,
                R.drawable.ic_position_ripartition_tab_icon
            ),

            TabItem(
                InvestmentFragment::class.java,
                PositionViewModel::class.java,
                R.string.position_investment_tab_title,
                R.drawable.ic_position_investment
            ),
            TabItem(
                RiskFragment::class.java,
                PositionViewModel::class.java,
                R.string.position_risk_tab_title,
                R.drawable.ic_position_risk_tab_icon
            ),

            // Last tab: historical view when enabled, otherwise the position summary
            if (DefaultScreenState.DeviceType.isHistoricalEnabled()){
                // isHistoricalEnabled() is read once, when this map is built during construction;
                // for the companion that is when the class is first initialized, so a later change
                // to that setting does not alter this list.
                TabItem(
                    HistoricalFragment::class.java,
                    PositionViewModel::class.java,
                    R.string.historical_tab_title,
                    R.drawable.ic_historical_tab_icon
                )
            }else {
                // PositionFragment is also the fragment of the POSITION_SUMMARY destination, so
                // with history disabled the same class appears both as the last POSITION tab and
                // as a standalone screen.
                TabItem(
                    PositionFragment::class.java,
                    PositionViewModel::class.java,
                    R.string.position_tab_title,
                    R.drawable.ic_position_tab_icon
                )
            }
        ),
        ScreenKey.DOCUMENTS to listOf(
            TabItem(
                MeFragment::class.java,
                MeViewModel::class.java,
                R.string.documents_me_tab_title,
                R.drawable.ic_documents_me,
                DocumentItemRealmBean.DOCSECTION.ME.type
            ),
            TabItem(
                DocumentsFragment::class.java,
                DocumentModulesViewModel::class.java,
                R.string.documents_modules_tab_title,
                R.drawable.ic_documents_modules,
                DocumentItemRealmBean.DOCSECTION.MODULES.type
            ),
            TabItem(
                InfoFragment::class.java,
                InfoViewModel::class.java,
                R.string.documents_info_tab_title,
                R.drawable.ic_documents_info,
                DocumentItemRealmBean.DOCSECTION.INFO.type
            )
        ),
        ScreenKey.DOCUMENTS_GUEST to listOf(
            TabItem(
                DocumentsFragment::class.java,
                DocumentModulesViewModel::class.java,
                R.string.documents_modules_tab_title,
                R.drawable.ic_documents_modules,
                DocumentItemRealmBean.DOCSECTION.MODULES.type
            ),
            TabItem(
                InfoFragment::class.java,
                InfoViewModel::class.java,
                R.string.documents_info_tab_title,
                R.drawable.ic_documents_info,
                DocumentItemRealmBean.DOCSECTION.INFO.type
            )
        ),
        ScreenKey.CONTRIBUTION to listOf(
            TabItem(
                TaxSavingFragment::class.java,
                ContributionViewModel::class.java,
                R.string.contribution_taxsaving_tab_title,
                R.drawable.ic_contributions_fiscal_save
            ),
            TabItem(
                ContributionFragment::class.java,
                ContributionViewModel::class.java,
                R.string.contribution_contribution_tab_title,
                R.drawable.ic_contributions_contribution
            ),
            TabItem(
                NotDeductedFragment::class.java,
                NotDeductedViewModel::class.java,
                R.string.contribution_notdeducted_tab_title,
                R.drawable.ic_contributions_not_deducted
            ),
            TabItem(
                NotInvestedFragment::class.java,
                NotInvestedViewModel::class.java,
                R.string.contribution_notinvested_tab_title,
                R.drawable.ic_contributions_not_invested
            )
        ),
        ScreenKey.ADVANCE to listOf(
            TabItem(
                MedicalAdvanceFragment::class.java,
                AdvanceViewModel::class.java,
                R.string.advance_medicaladvance_tab_title,
                R.drawable.ic_advance_medical
            ),
            TabItem(
                HomeAdvanceFragment::class.java,
                AdvanceViewModel::class.java,
                R.string.advance_homeadvance_tab_title,
                R.drawable.ic_advance_home
            ),
            TabItem(
                RenovationAdvanceFragment::class.java,
                AdvanceViewModel::class.java,
                R.string.advance_renovation_tab_title,
                R.drawable.ic_advance_renovation
            ),
            TabItem(
                OtherAdvanceFragment::class.java,
                AdvanceViewModel::class.java,
                R.string.advance_otheradvance_tab_title,
                R.drawable.ic_advance_other
            )
        )
    )


}
