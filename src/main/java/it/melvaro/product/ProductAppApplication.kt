/*
 * Application object that builds the Dagger graph, creates the one shared ProductViewModel, opens
 * Realm and tracks whether the app is in the foreground or background. Its init block stores the
 * singleton and subscribes to process lifecycle events; the callbacks read viewModel and
 * loginStatus, which are first assigned in onCreate. When the app stops, a 30 second timer moves
 * loginStatus to LOGGED_IN_BACKGROUND if the app is still in the background. On the next resume
 * the status is worked out again and an AuthorizationRequiredEvent is posted. Each resume also
 * runs a security check, and any problem it finds is logged and posted.
 */
package it.melvaro.product

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraXConfig
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDexApplication
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.realm.Realm
import it.melvaro.product.core.AnalyticsEvent
import it.melvaro.product.core.ExtraKey
import it.melvaro.product.crypto.AuthType
import it.melvaro.product.di.DaggerProductAppComponent
import it.melvaro.product.di.ProductAppComponent
import it.melvaro.product.di.ProjectAppSubComponent
import it.melvaro.product.di.module.AppModule
import it.melvaro.product.event.AuthorizationRequiredEvent
import it.melvaro.product.event.SecurityEvent
import it.melvaro.product.state.ConfigFlags
import it.melvaro.product.repositories.LoginRepository
import it.melvaro.product.utils.CrashReportingTree
import it.melvaro.product.utils.FileUtils
import it.melvaro.product.utils.security.SecurityChecker
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.doAsync
import timber.log.Timber

/**
 * Android Application class
 *
 * This is the beginning of the application and can be used to keep an instance of application/context
 * or other class (like singleton) in memory for all of the lifespan of the application
 *
 * @see androidx.multidex.MultiDexApplication
 */
class ProductAppApplication : MultiDexApplication(), LifecycleObserver, CameraXConfig.Provider {
    /**
     * Written by the lifecycle callbacks and updateVisibility, and read by the timer thread in
     * onAppBackgrounded. While a caller keeps FOREGROUND_PERMANENT here, onAppBackgrounded and
     * onAppPaused leave it unchanged.
     */
    var visibility = Visibility.BACKGROUND
        private set
    /**
     * When false, onAppBackgrounded starts no lock timer; updateVisibility sets it back to true,
     * so a false value lasts only until the next foregrounding.
     */
    var backgroundLockEnabled = true
    /**
     * First assigned in onCreate through updateLoginStatus; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var loginStatus: LoginRepository.Companion.LOGIN_STATUS

    /**
     * Built on first access, with the AppModule given this application.
     */
    val component: ProductAppComponent by lazy {
        DaggerProductAppComponent
            .builder()
            .appModule(AppModule(this))
            .build()
    }

    val projectAppSubComponent: ProjectAppSubComponent by lazy {
        component.projectAppSubComponentBuilder().build()
    }

    lateinit var realm: Realm

    val analytics: FirebaseAnalytics by lazy {
        FirebaseAnalytics.getInstance(this)
    }

    lateinit var viewModel: ProductViewModel


    /**
     * Runs during construction, before onCreate, so instance is already set when the
     * ProductViewModel init block reads instance.component.
     */
    init {
        instance = this
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * Resets the lock flag, clears the expired-password flag and lowers stateLiveData. When
     * refreshLoginStatus is true it also reloads the configuration and syncs the FCM token.
     */
    fun updateVisibility(visibility: Visibility, refreshLoginStatus: Boolean) {
        this.visibility = visibility
        backgroundLockEnabled = true

        viewModel.twoFARepository.hasQrcodeAuth()

        viewModel.loginRepository.setPasswordExpired(false)
        if(refreshLoginStatus) {
            viewModel.refreshConfiguration()
            viewModel.syncFcmToken()
        }
        // LiveData.setValue must run on the main thread, which is where ON_START delivers
        // onAppForegrounded.
        viewModel.stateLiveData.value = false
    }

    /**
     * The checks run in order: not logged in gives GUEST, and a registered 2FA device wins over
     * fingerprint. For example, a logged-in user with a registered device and fingerprint enabled
     * gets LOGGED_IN_2FA_AUTH_REQUIRED.
     */
    fun updateLoginStatus() {
        loginStatus = if(!viewModel.loginRepository.isLoggedIn()) {
            LoginRepository.Companion.LOGIN_STATUS.GUEST
        } else {
            if(viewModel.twoFARepository.isDeviceRegistered()) {
                LoginRepository.Companion.LOGIN_STATUS.LOGGED_IN_2FA_AUTH_REQUIRED
            } else {
                if(viewModel.settingsRepository.isFingerprintEnabled()) {
                    LoginRepository.Companion.LOGIN_STATUS.LOGGED_IN_AUTH_REQUIRED
                } else {
                    LoginRepository.Companion.LOGIN_STATUS.LOGGED_IN
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        if(visibility != Visibility.FOREGROUND_PERMANENT) {
            visibility = Visibility.BACKGROUND

            // Skips the lock when no check applies. With fingerprint off, the lock only goes on if
            // the user is logged in and the device is registered; with fingerprint on, it always
            // goes on.
            if (!viewModel.settingsRepository.isFingerprintEnabled() &&
                (!viewModel.twoFARepository.isDeviceRegistered() || !viewModel.loginRepository.isLoggedIn()))
                return
            if (backgroundLockEnabled) {
                // The sleep blocks a background thread for 30 seconds and then reads visibility
                // again. An ON_START or ON_RESUME in the meantime sets FOREGROUND, so nothing
                // changes. Each backgrounding starts its own timer.
                doAsync {
                    Thread.sleep(30000L)
                    if (visibility == Visibility.BACKGROUND) {
                        loginStatus = LoginRepository.Companion.LOGIN_STATUS.LOGGED_IN_BACKGROUND
                    }
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        updateVisibility(Visibility.FOREGROUND, true)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onAppPaused() {
        // The background state is marked as early as pause, unless the app is held permanently in
        // the foreground.
        if(visibility != Visibility.FOREGROUND_PERMANENT)
            visibility = Visibility.BACKGROUND
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onAppResumed() {
        // This sets FOREGROUND without a check, so a FOREGROUND_PERMANENT value is replaced here.
        visibility = Visibility.FOREGROUND

        // LOGGED_IN_BACKGROUND only marks that the timer fired. The real status is computed again
        // from the repositories before the screens are asked to re-authorize.
        if(loginStatus == LoginRepository.Companion.LOGIN_STATUS.LOGGED_IN_BACKGROUND) {
            updateLoginStatus()
            EventBus.getDefault().post(AuthorizationRequiredEvent(true))
        }

        //security check on app in foreground
        doAsync {
            // Runs off the main thread on every resume. A non-null result is sent to analytics
            // under the ID key and also posted as a SecurityEvent.
            SecurityChecker.detectProblem()?.let {
                val bundle = Bundle()
                bundle.putString(ExtraKey.ID.value, it)
                viewModel.loginRepository.analyticsManager.logEvent(AnalyticsEvent.APP_SECURITY_PROBLEM, bundle)
                EventBus.getDefault().post(SecurityEvent(it))
            }
        }
    }

    /**
     * The order matters: the tree is planted before any logging, and the component injects this
     * object before the view model is built. loginStatus is set before Realm opens and before any
     * lifecycle callback can read it.
     */
    override fun onCreate() {
        //multi-dex
        super.onCreate()

        //setup logger
        Timber.plant(crashReportingTree)

        //setup DI component and view model
        component.inject(this)
        // The view model is created directly rather than through a ViewModelProvider, so this one
        // instance lasts as long as the process.
        viewModel = ProductViewModel(this)

        updateLoginStatus()

        //setup realm
        realm = viewModel.initRealm(this)

        //enable/disable dark mode
        if(!ConfigFlags.isDarkModeSupported()) {
            // Dark mode is forced off when the flag disallows it. Otherwise it is forced on when
            // the user enabled it, or it follows the system setting.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        } else if(viewModel.settingsRepository.getDarkModeEnabled()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }

        //on the first run clear the external files
        //on external the procedure require also the WRITE_EXTERNAL_STORAGE permission!
        if(viewModel.settingsRepository.getLastAppVersion() == null && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
            checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED))
            // A missing last app version marks the first run. External files are only cleared
            // below API 23, where storage permission is granted at install, or when the permission
            // has been granted.
            FileUtils.clearExternalFiles()
        //clear all cache files
        FileUtils.clearCache()
        //update last app version
        viewModel.settingsRepository.setLastAppVersion()
        //clear the password if no username is stored
        instance.baseContext.getSharedPreferences("it.melvaro.w_argon.Amundi", Context.MODE_PRIVATE).let {
            // If these preferences hold no username, the stored password is cleared.
            if(!it.contains("username")) {
                viewModel.loginRepository.clearPassword()
            }
        }

        if(viewModel.loginRepository.isLoggedIn()) {
            // For a logged-in user, the Crashlytics user id is set to the value the cryptor builds
            // for the stored user with the FIREBASE auth type.
            FirebaseCrashlytics.getInstance().setUserId(
                    viewModel.loginRepository.cryptor.buildAuthHeader(
                            viewModel.loginRepository.user,
                            "",
                            AuthType.FIREBASE
                    )
            )
        }
    }

    /**
     * Lets CameraX start with the default Camera2 setup when it is first used.
     */
    override fun getCameraXConfig(): CameraXConfig = Camera2Config.defaultConfig()

    companion object {
        // Created in the companion init when the class loads, so it exists before onCreate plants
        // it.
        lateinit var crashReportingTree: CrashReportingTree

        //singleton (set on app creation)
        lateinit var instance: ProductAppApplication
            private set

        // Kotlin already gives the getter of instance the JVM name getInstance, so this function
        // needs another JVM name to avoid a signature clash.
        @JvmName("instanceForKotlinCallers")
        fun getInstance() = instance

        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true) //enable vector resources
            crashReportingTree = CrashReportingTree()
        }

        enum class Visibility {
            BACKGROUND,
            FOREGROUND,
            FOREGROUND_PERMANENT
        }
    }
}
