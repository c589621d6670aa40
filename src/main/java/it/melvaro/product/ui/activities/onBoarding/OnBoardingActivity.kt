/*
 * Shows a two-slide welcome flow built on AppIntro and then hands over to MainActivity, whether
 * the user presses Done or Skip. Its repositories are injected in the init block, so they are
 * ready before any EventBus event arrives. The activity listens on the default EventBus while it
 * is visible: it registers in onCreate, unregisters in onPause and registers again in onResume, so
 * configuration and security events reach it only in the foreground. A security event may raise a
 * one-shot confirm dialog whose shown state is kept in SettingsRepository.
 */
package it.melvaro.product.ui.activities.onBoarding

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.github.paolorotolo.appintro.AppIntro
import com.github.paolorotolo.appintro.AppIntroFragment
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.event.ConfigurationEvent
import it.melvaro.product.event.SecurityEvent
import it.melvaro.product.extensions.manageConfiguration
import it.melvaro.product.repositories.ConfigurationRepository
import it.melvaro.product.repositories.SettingsRepository
import it.melvaro.product.ui.activities.main.MainActivity
import it.melvaro.product.utils.showConfirmDialog
import it.melvaro.product.R
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.backgroundColorResource

/**
 * Activity che gestisce mediante [AppIntro] lo schermo di Benvenuto.
 */
class OnBoardingActivity : AppIntro() {

    @Inject
    lateinit var configurationRepository: ConfigurationRepository

    @Inject
    lateinit var settingsRepository: SettingsRepository

    /**
     * Runs on the main thread and hands the event's configuration to the manageConfiguration
     * extension, along with the configuration repository.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConfigurationEvent(configurationEvent: ConfigurationEvent) {
        this.manageConfiguration(configurationRepository, configurationEvent.configuration, true)

    }

    init {
        // Runs at construction, before onCreate, so both lateinit repositories are set before the
        // subscriber methods can read them.
        ProductAppApplication.getInstance().component.inject(this)
    }

    companion object {
        /**
         * Built on the application context, so callers need no Activity at hand.
         */
        fun createIntent(): Intent =
            Intent(ProductAppApplication.getInstance(), OnBoardingActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registering here means events posted during creation are received. onResume checks
        // before registering because EventBus rejects a second registration of the same
        // subscriber.
        EventBus.getDefault().register(this)

        var slideName = getString(R.string.on_boarding1)
        var slide = AppIntroFragment.newInstance(
            slideName,
            "",
            "",
            "",
            R.drawable.onboarding_logo,
            ContextCompat.getColor(this, R.color.colorPrimary),
            ContextCompat.getColor(this, R.color.white),
            ContextCompat.getColor(this, R.color.transparent)
        )
        addSlide(slide)

        slideName = getString(R.string.on_boarding2)
        slide = AppIntroFragment.newInstance(
            slideName,
            "",
            "",
            "",
            R.drawable.onboarding_logo,
            ContextCompat.getColor(this, R.color.colorAccent),
            ContextCompat.getColor(this, R.color.white),
            ContextCompat.getColor(this, R.color.transparent)
        )

        addSlide(slide)

        // Override bar/separator color.
        setSeparatorColor(Color.parseColor("#2196F3"))

        // These views come from the AppIntro layout, so the lookups work only after super.onCreate
        // has set that layout.
        findViewById<View>(R.id.done).backgroundColorResource = R.color.transparent
        findViewById<View>(R.id.skip).backgroundColorResource = R.color.transparent
        setDoneText(getString(R.string.login_button_text))
        setSkipText(getString(R.string.skip))

        supportStartPostponedEnterTransition()
    }

    override fun onDonePressed(currentFragment: Fragment) {
        super.onDonePressed(currentFragment)
        // Finishing before starting MainActivity keeps the welcome screen off the back stack;
        // onSkipPressed does the same.
        finish()
        startActivity(Intent(this, MainActivity::class.java))
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)

    }

    override fun onResume() {
        super.onResume()
        // On the first resume the object is still registered from onCreate; each later resume
        // follows an onPause that unregistered it.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSecurityEvent(securityEvent: SecurityEvent) {
        timber.log.Timber.tag(
            OnBoardingActivity::class.simpleName
        ).e("SecurityEvent_" + securityEvent.securityError)
        // No dialog is shown on an activity that is already closing.
        if (!isFinishing) {
            if (settingsRepository.securityPopupNeedToShow()) {
                val title = getString(R.string.attention)
                showConfirmDialog(
                    this,
                    title,
                    getString(R.string.security_generic_error),
                    DialogInterface.OnClickListener { _, _ ->
                        settingsRepository.setSecurityPopupNeedToShow()
                        // The listener's action re-arms the popup flag for next time and closes
                        // every activity in this task.
                        finishAffinity()
                    },
                    R.string.quit,
                    R.string.continue_anyway
                ).show()

                // The flag is cleared right after the dialog is shown, so further security events
                // in a row do not stack more dialogs.
                settingsRepository.setSecurityPopupNotNeedToShow()
            }
        }
    }

    override fun onSkipPressed(currentFragment: Fragment) {
        super.onSkipPressed(currentFragment)

        finish()
        startActivity(Intent(this, MainActivity::class.java))
    }
}
