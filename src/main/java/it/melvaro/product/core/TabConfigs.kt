package it.melvaro.product.core

import it.melvaro.product.ui.documents.me.MeFragment
import it.melvaro.product.profile.contacts.ProfileContactsFragment
import it.melvaro.product.profile.credentials.ProfileCredentialsFragment
import it.melvaro.product.profile.me.ProfileMeFragment
import it.melvaro.product.members.useraccess.PositionViewModel
import it.melvaro.product.ui.activities.firstLevel.FirstLevelActivity
import it.melvaro.product.ui.activities.main.MainActivity
import it.melvaro.product.R

/**
 * Extends the base navigation maps with the profile tabs and the two documents destinations.
 */
object TabConfigs : NavigationDestinations() {


    private val tabs: HashMap<ScreenKey, List<TabItem>>
    private val lazyTabsHolder: Lazy<HashMap<ScreenKey, Destination>>

    /** The navigation table; Kotlin callers read it as a property, others call getLazyTabs(). */
    val lazyTabs: HashMap<ScreenKey, Destination> @JvmName("lazyTabsMap") get() = lazyTabsHolder.value

    init {
        // The PROFILE entry is written into the map returned by super.getTabs(), replacing any
        // existing PROFILE entry.
        tabs = super.tabsByScreen
        tabs[ScreenKey.PROFILE] = listOf(
            TabItem(ProfileMeFragment::class.java, PositionViewModel::class.java, R.string.profile_me_tab_title, R.drawable.ic_profile_me_tab_icon),
            TabItem(ProfileContactsFragment::class.java, PositionViewModel::class.java, R.string.profile_contacts_me_tab_title, R.drawable.ic_profile_contacts_me_tab_icon),
                TabItem(ProfileCredentialsFragment::class.java, PositionViewModel::class.java, R.string.profile_credentials_tab_title,R.drawable.ic_profile_credentials_tab_icon))


        // Built on first getLazyTabs call, so these createIntent calls do not run during object
        // initialisation.
        lazyTabsHolder = lazy {
            val destinations = super.destinations.also {
                it[ScreenKey.DOCUMENTS] = Destination(MeFragment::class.java, MainActivity.createIntent())
                // Only DOCUMENTS_FIRST carries its own key under navigationKey. DOCUMENTS opens
                // MainActivity without it.
                it[ScreenKey.DOCUMENTS_FIRST] = Destination(MeFragment::class.java, FirstLevelActivity.createIntent().putExtra(navigationKey, ScreenKey.DOCUMENTS_FIRST))
            }


            destinations
        }

    }

    /**
     * Returns the same map instance each time, so changes made by a caller are seen by every later
     * caller.
     */
    fun getTabs2(): HashMap<ScreenKey, List<TabItem>> = tabs

    /**
     * The first call builds the map, and later calls return that same instance.
     */
    fun getLazyTabs(): HashMap<ScreenKey, Destination> = lazyTabsHolder.value

    /*
     * Reasons a logout hands to the login screen: an Int under logoutExtraKey, or for a suspended
     * device a bundle (under bundleExtraKey) holding suspendedCodeKey and the seconds left under
     * suspendedDataKey. The codes are request codes no destination uses, so none is mistaken for
     * a screen result.
     */
    fun logoutRequestCode() = requestCode1040
    fun loginRequestCode() = requestCode1037
    fun getPrivacyErrorCode() = requestCode1004
    fun getTosErrorCode() = requestCode1005
    fun suspendedDeviceCode() = requestCode1006
    fun suspendedCodeKey() = "suspended_code"
    fun suspendedDataKey() = "suspended_data"

    /** Marks MainActivity's intent when a test user signed in (LoginFlowHelper.navigateToHome). */
    val collaudoServerExtraKey = "collaudo_server"

    /*
     * Keys and codes the screens name under other names. Each joins the NavigationDestinations
     * key the other side of the exchange uses (the intent extras become the fragment's arguments,
     * see extensions/FragmentNavigationKt); request codes of local exchanges are codes no
     * destination uses.
     */
    /** The ScreenKey a pushed screen was opened for (EditPasswordFragment, isPasswordUpdateRequired). */
    val screenArgumentKey get() = navigationKey
    /** The item a list hands to its detail screen (beneficiary detail, switch choice). */
    val personKey get() = navigationItemKey
    val bundleKey get() = navigationItemKey
    /** The year HistoricalFragment hands to POSITION_SUMMARY under navigationHistoryKey. */
    fun getYearArgumentKey() = navigationHistoryKey
    /** The selected profiles BaseSwitchFragment hands to SWITCH_SUMMARY. */
    fun getArgumentsKey() = navigationSwitchSelectedKey
    /** The result bean an edit screen returns (profile, job, qualification). */
    fun getBeanResultKey() = resultIntentKey
    fun getProfileExtraKey() = resultIntentKey
    val PROFILE_RESULT_KEY get() = resultIntentKey
    /** The text a screen returns for the caller to show (AppConstants.EXTRA_MESSAGE reads it). */
    val resultMessageKey = "extra_message"
    /** The privacy bean SummaryViewModel puts in PRIVACY_DIALOG's extras. */
    fun privacyArgumentKey() = bundleExtraKey
    /** The parsed QR code QRSCAN and TWOFA_ONBOARDING hand to PIN_REGISTRATION. */
    const val qrCodeExtraKey = "qrcode_extra"
    fun getQrCodeExtraKey() = qrCodeExtraKey
    val parcelableKey get() = qrCodeExtraKey
    /** The document FullscreenActivity and its subclasses open. */
    val itemExtraKey = "document"
    /** The page WEBVIEW loads. */
    val urlExtraKey = "url"

    fun getEditUserRequestCode() = requestCode1010
    fun getEditJobRequestCode() = requestCode1028
    val EDIT_CONTACTS_REQUEST_CODE get() = requestCode1003
    /** The fingerprint offer after a sign-in or a registration. */
    fun getFingerprintRequestCode() = requestCode1012
    /** Logout reasons: the user refused the privacy consents, left a forced password change. */
    fun privacyRefusedCode() = requestCode1008
    val navigationDestinationKey get() = requestCode1039
    val defaultTab get() = requestCode1009
    val defaultTabIndex get() = requestCode1013
    val otpRequestCode get() = requestCode1014
    val imageRequestCode get() = requestCode1023
    val pdfRequestCode get() = requestCode1025
    val createDocumentRequestCode get() = requestCode1027
    val openDocumentRequestCode get() = requestCode1027
    val fileChooserRequestCode get() = requestCode1029
    val fileChooserLegacyRequestCode get() = requestCode1031

    /** The same keys and table, as the switch, password-recovery and profile screens name them. */
    object AppContainer {
        val navigationItemKey get() = TabConfigs.navigationItemKey
        val navigationSwitchTypeKey get() = TabConfigs.navigationSwitchTypeKey
        val navigationSwitchSelectedKey get() = TabConfigs.navigationSwitchSelectedKey
        val screenArgumentKey get() = TabConfigs.navigationKey
        val SHOW_ITEM get() = TabConfigs.navigationKey
        @JvmField val resultIntentKey = TabConfigs.resultIntentKey
        val navigationDestinationKey get() = TabConfigs.navigationDestinationKey
        val lazyTabs get() = TabConfigs.lazyTabs
        fun destinations() = TabConfigs.lazyTabs
        fun bundleKey() = TabConfigs.bundleExtraKey
        fun getBundleExtraKey() = TabConfigs.bundleExtraKey
        fun getResultIntentKey() = TabConfigs.resultIntentKey
        fun getProfileExtraKey() = TabConfigs.resultIntentKey
        fun resultKey() = TabConfigs.resultMessageKey
        fun getYearArgumentKey() = TabConfigs.navigationHistoryKey
    }
}
