/*
 * MainViewModel drives the main activity's navigation drawer. It turns drawer item ids into
 * ScreenKey destinations through goToScreen and picks the first selected item from a deep link and
 * the login status. It also exposes the selected item, the header name, the login flag and the 2FA
 * registration flag as LiveData that is written only when the value changes. The repositories and
 * apiService are lateinit and are set by the component injection in initViewModel, so reading them
 * before that injection throws. Game links go through userRepository, and a retry callback is
 * handed to checkAction.
 */
package it.melvaro.product.ui.activities.main

import android.app.Application
import android.content.Context
import android.content.DialogInterface
import androidx.core.view.children
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.material.navigation.NavigationView
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.ViewIds
import it.melvaro.product.address.form.BaseActivity
import it.melvaro.product.address.form.DocumentDownloader
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.bean.application.DocumentItemApplicationBean
import it.melvaro.product.bean.application.ErrorBean
import it.melvaro.product.bean.application.LinkGameUrlBean
import it.melvaro.product.bean.application.ProfileApplicationBean
import it.melvaro.product.bean.application.request.GameRequestBean
import it.melvaro.product.core.NavigationDestinations
import it.melvaro.product.core.NavigationDestinations.ScreenKey
import it.melvaro.product.core.TabConfigs
import it.melvaro.product.navigation.NavigationMenuHost
import it.melvaro.product.repositories.DocumentsRepository
import it.melvaro.product.repositories.LoginRepository
import it.melvaro.product.repositories.UserRepository
import it.melvaro.product.retrofit.ApiService
import it.melvaro.product.state.DefaultDocumentUploadState
import it.melvaro.product.utils.IntentFactory
import it.melvaro.product.utils.ScreenResolver
import it.melvaro.product.utils.showConfirmDialog
import it.melvaro.product.R
import java.util.EmptyStackException
import javax.inject.Inject

class MainViewModel @JvmOverloads constructor(application: Application = Application()) :
    NavigationViewModel(application), NavigationMenuHost, DocumentDownloader {
    @Inject
    override lateinit var documentsRepository: DocumentsRepository
    @Inject
    lateinit var userRepository: UserRepository
    @Inject
    lateinit var apiService: ApiService
    private var currentTitle: String = ""
    /**
     * Holds the selected drawer item id. It stays null until resolveStartNavigation or
     * setSelectedNavigationItem writes it, and resolveStartNavigation uses that null to run its
     * choice only once.
     */
    private val navigationIdLiveData = MutableLiveData<Int>()
    private val headerLiveData = MutableLiveData<String>()
    private val loggedInLiveData = MutableLiveData<Boolean>()
    private val deviceRegisteredLiveData = MutableLiveData<Boolean>()

    /**
     * Exposes the inherited loadingLiveData under the DocumentDownloader contract, so download
     * progress and general loading share one LiveData.
     */
    override val downloading = loadingLiveData
    override fun computeTitle(): String {
        return currentTitle
    }

    override fun initViewModel() {
        ProductAppApplication.instance.component.inject(this)
    }

    /**
     * Pushes nothing when the requested screen is already on top of the back stack. With
     * singleTop, the current entry is first popped when the destination targets this activity or
     * names no component. Example: on HOME in MainActivity, a singleTop push of a screen whose
     * intent has no component pops HOME and pushes the new entry, so the stack depth stays the
     * same.
     */
    override fun pushToBackStack(
        activity: BaseActivity<*>,
        navItems: NavigationDestinations.ScreenKey,
        singleTop: Boolean
    ) {
        // The !! throws NullPointerException when navItems has no entry in TabConfigs.lazyTabs.
        val destination =
            TabConfigs.lazyTabs.get(navItems)!!
        try {
            // If the stack is empty and peek throws EmptyStackException, the outer catch still
            // performs the push, so the first screen is always added.
            if (navItems != activity.viewModel.backStackLiveData.value?.peek()?.navigationItem) {
                if (singleTop) {
                    try {
                        // The current entry is dropped unless the destination belongs to another activity
                        if (activity::class.java.name == destination.intent?.component?.className ||
                            destination.intent?.component?.className == null
                        ) {
                            // A pop on an empty stack is swallowed by the catch below, so the push
                            // on the next step still runs.
                            activity.viewModel.backStackLiveData.value?.pop()
                        }
                    } catch (e: EmptyStackException) {
                    }
                }
                super.pushToBackStack(activity, navItems, singleTop)
            }
        } catch (e: EmptyStackException) {
            super.pushToBackStack(activity, navItems, singleTop)
        }

    }

    /**
     * Writes only on change, because setting a LiveData value notifies its observers even when the
     * value is the same.
     */
    override fun getHeaderUserName(header: String): LiveData<String> {
        if (headerLiveData.value != header) {
            headerLiveData.value = header
        }
        return headerLiveData
    }

    override fun setSelectedNavigationItem(itemId: Int, force: Boolean) {
        // Assigns when nothing is selected yet, when the id differs, or when force is set. Forcing
        // re-emits the same id so that observers run again.
        if (navigationIdLiveData.value == null || (navigationIdLiveData.value != itemId || force)) {
            navigationIdLiveData.value = itemId
        }
    }

    fun resolveStartNavigation(
        activity: MainActivity,
        linkTo: String?,
        linkSelected: Int?
    ): LiveData<Int> {
        // Only the first call picks a start item; later calls return the existing LiveData
        // unchanged.
        if (navigationIdLiveData.value == null) {
            val levelGuest = ScreenResolver.resolve(
                linkTo ?: "")
            val finalScreen =
                if (DefaultDocumentUploadState.ConfigFlags.isEnabled()) R.id.nav_landing else R.id.nav_home
            // The order of precedence is: an explicit linkSelected, then a login that needs 2FA,
            // then a login that needs authentication, then a deep link the user's status allows,
            // then the logged-in start screen, and finally the header entry. Example: with no
            // linkSelected, status LOGGED_IN, no resolved link and the flag off, the result is
            // R.id.nav_home.
            navigationIdLiveData.value = linkSelected ?: if (ProductAppApplication.instance.loginStatus == LoginRepository.Companion.LOGIN_STATUS.LOGGED_IN_2FA_AUTH_REQUIRED) {
                R.id.nav_landing_twofa
            } else if (ProductAppApplication.instance.loginStatus == LoginRepository.Companion.LOGIN_STATUS.LOGGED_IN_AUTH_REQUIRED) {
                R.id.nav_landing
            } else if (levelGuest != null && ProductAppApplication.instance.loginStatus.status >= levelGuest.level.status) {
                ScreenResolver.navigationIdFor(activity, linkTo!!)
            } else {
                if (ProductAppApplication.instance.loginStatus == LoginRepository.Companion.LOGIN_STATUS.LOGGED_IN) {
                    finalScreen
                } else {
                    // Guests start on the header entry, which onNavigationItemSelected turns into
                    // the login or profile screen.
                    R.id.navigation_header_view
                }
            }
        }
        return navigationIdLiveData
    }

    override fun getDocument(
        documentItemApplicationBean: DocumentItemApplicationBean,
        context: Context,
        onCallStart: () -> Unit,
        onCallTerminate: () -> Unit,
        onComplete: () -> Unit
    ) {
        // Passes every argument unchanged to the inherited implementation.
        super.getDocument(
            documentItemApplicationBean,
            context,
            onCallStart,
            onCallTerminate,
            onComplete
        )
    }

    fun getNavigationIdLiveData(): MutableLiveData<Int> {
        return navigationIdLiveData
    }

    fun getDeviceRegistered(): LiveData<Boolean> {
        // Re-reads the registration flag from twoFARepository on every call and posts it only when
        // it differs.
        if (deviceRegisteredLiveData.value != twoFARepository.isDeviceRegistered()) {
            deviceRegisteredLiveData.value = twoFARepository.isDeviceRegistered()
        }
        return deviceRegisteredLiveData
    }

    fun getDeviceRegisteredLiveData(): MutableLiveData<Boolean> {
        return deviceRegisteredLiveData
    }

    fun getLoggedIn(): LiveData<Boolean> {
        // Re-reads the login flag from loginRepository on every call and posts it only when it
        // differs.
        if (loggedInLiveData.value != loginRepository.isLoggedIn()) {
            loggedInLiveData.value = loginRepository.isLoggedIn()
        }
        return loggedInLiveData
    }

    fun getLoggedInLiveData(): MutableLiveData<Boolean> {
        return loggedInLiveData
    }

    /** Called as the drawer starts opening: re-reads login and 2FA registration, so its header and entries are current. */
    fun onDrawerOpening() { getLoggedIn(); getDeviceRegistered() }

    fun requestLinkGame(
        gameRequestBean: GameRequestBean,
        onStart: () -> Unit,
        onCompletion: (LinkGameUrlBean) -> Unit,
        onError: () -> Unit
    ) {
        // The completion callback receives an untyped result, and its runtime type decides which
        // callback fires.
        userRepository.postLinkGame(
            onStart = onStart,
            gameRequestBean = gameRequestBean,
            completion = { it: Any ->
                this.checkAction(bean = it) {
                    requestLinkGame(
                        gameRequestBean = gameRequestBean,
                        onStart = onStart,
                        onCompletion = onCompletion,
                        onError = onError
                    )
                }
                if (it is LinkGameUrlBean) {
                    onCompletion(it)
                } else if (it is ErrorBean) {
                    onError()
                }
            }
        )
    }

    /**
     * Ids not matched below do nothing, and the method returns true for every id.
     */
    fun onNavigationItemSelected(activity: BaseActivity<*>, itemId: Int): Boolean {
        when (itemId) {
            R.id.nav_home -> {
                goToScreen(activity, ScreenKey.HOME)
            }
            R.id.nav_share -> {
                goToScreen(activity, ScreenKey.SHARE)
            }
            R.id.nav_profile -> {
                goToScreen(activity, ScreenKey.PROFILE)
            }
            R.id.navigation_header_view -> {
                // Tries to mark the profile entry as checked. If the view or item lookup throws,
                // for example through a !!, it unchecks every menu entry instead.
                try {
                    val menu =
                        activity.findViewById<NavigationView>(ViewIds.navigation)!!
                    menu.menu.findItem(R.id.nav_profile)!!.isChecked = true
                } catch (exception: Exception) {
                    val menu =
                        activity.findViewById<NavigationView>(ViewIds.navigation)!!
                    menu.menu.children.forEach {
                        it.isChecked = false
                    }
                }
                // The header opens the profile for logged-in users and the login screen otherwise.
                if (loginRepository.isLoggedIn()) {
                    goToScreen(activity, ScreenKey.PROFILE)
                } else {
                    goToScreen(activity, ScreenKey.LOGIN)
                }
            }
            R.id.nav_procedure -> {
                goToScreen(activity, ScreenKey.PROCEDURES)
            }

            R.id.nav_videos -> {
                goToScreen(activity, ScreenKey.VIDEO)
            }

            R.id.nav_news -> {
                goToScreen(activity, ScreenKey.NEWS)
            }

            R.id.nav_contributions -> {
                goToScreen(activity, ScreenKey.CONTRIBUTION)
            }

            R.id.nav_beneficiaries -> {
                goToScreen(activity, ScreenKey.BENEFICIARIES)
            }

            R.id.nav_advances -> {
                goToScreen(activity, ScreenKey.ADVANCE)
            }

            R.id.nav_game -> {
                // The cast throws ClassCastException if the stored profile is not a
                // ProfileApplicationBean. Missing nested info leaves the matching request fields
                // null.
                val profileBean = userRepository.getMeFromDB() as ProfileApplicationBean
                val name = profileBean.personalInfo?.name
                val surname = profileBean.personalInfo?.surname
                val email = profileBean.contactInfo?.email
                val idGame = profileBean.subscriptionInfo?.subscriptionNumber
                // Maps the profile fields onto the request: surname to cognome, name to nome, plus
                // email, and the subscription number to id.
                val gameRequest = GameRequestBean().apply {
                    this.cognome = surname
                    this.nome = name
                    this.email = email
                    this.id = idGame
                }
                // The start and error callbacks do nothing. On success the returned url is opened,
                // and !! throws if it is null.
                requestLinkGame(gameRequest, {}, {
                    activity.startActivity(IntentFactory.createOpenUrlIntent(it.url!!))
                }, {})

            }

            R.id.nav_contacts -> {
                goToScreen(activity, ScreenKey.CONTACT)
            }

            R.id.nav_documentation -> {
                // Logged-in users see their own documents, and guests see the guest documents
                // screen.
                if (loginRepository.isLoggedIn()) {
                    goToScreen(activity, ScreenKey.DOCUMENTS)
                } else {
                    goToScreen(activity, ScreenKey.DOCUMENTS_GUEST)
                }
            }

            R.id.nav_logout -> {
                // Logout runs only from the dialog's confirm button; dismissing the dialog leaves
                // the session untouched.
                val alertDialog = showConfirmDialog(
                    activity.context,
                    activity.getString(R.string.logout),
                    activity.getString(R.string.confirm_logout),
                    DialogInterface.OnClickListener { _, _ ->
                        logout(activity)
                    }
                )
                alertDialog.show()
            }

            R.id.nav_login -> {
                goToScreen(activity, ScreenKey.LOGIN)
            }

            R.id.nav_regdevice -> {
                goToScreen(activity, ScreenKey.TWOFA_ONBOARDING)
            }
            R.id.nav_landing_twofa -> {
                goToScreen(activity, ScreenKey.TWOFA_LANDING)
            }
            R.id.nav_authorize_operation -> {
                goToScreen(activity, ScreenKey.TWOFA_OPERATION)
            }
            R.id.nav_upload -> {
                goToScreen(activity, ScreenKey.UPLOAD_DOCUMENTS)
            }
            R.id.nav_operations -> {
                goToScreen(activity, ScreenKey.OPERATIONS)
            }
            R.id.nav_position -> {
                goToScreen(activity, ScreenKey.POSITION)
            }
            R.id.nav_landing -> {
                goToScreen(activity, ScreenKey.LANDING)
            }
        }
        return true
    }

    /**
     * Picks the drawer menu resource: the user menu when logged in, the guest menu otherwise.
     */
    fun getMenuResource(loggedIn: Boolean): Int {
        return if (loggedIn) {
            R.menu.user_navigation_menu
        } else {
            R.menu.guest_navigation_menu
        }
    }

}
