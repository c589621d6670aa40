/*
 * Hosts a screen on BaseActivity whose FirstLevelViewModel is fetched through
 * NavigationViewModel.getViewModel in onPreCreate. In onCreate it shows the Up button and locks
 * the drawer closed. Configuration events posted on EventBus are handled on the main thread and
 * passed to manageConfiguration, but only while the activity is resumed. The FAB contract is met
 * by a private flag that setFabTextVisible writes and canHideFab reads, plus a LiveData that is
 * exposed as fabState. Up hides the keyboard and then either pops the fragment back stack or
 * leaves for the parent activity.
 */
package it.melvaro.product.ui.activities.firstLevel

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.core.app.NavUtils
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.MutableLiveData
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.ViewIds
import it.melvaro.product.address.form.AttachmentClickListener
import it.melvaro.product.address.form.BaseActivity
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.event.ConfigurationEvent
import it.melvaro.product.extensions.hideKeyboard
import it.melvaro.product.extensions.manageConfiguration
import it.melvaro.product.ui.basecomponent.PanelState
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FirstLevelActivity : BaseActivity<FirstLevelViewModel>(),
    AttachmentClickListener {

    override val context
        get() = this


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConfigurationEvent(configurationEvent: ConfigurationEvent) {
        // An event that arrives while the activity is not resumed is dropped, not queued, so a
        // configuration sent in the background is never applied here.
        if (resumed)
            manageConfiguration(viewModel.configurationRepository, configurationEvent.configuration, true)
    }

    override fun onPreCreate() {
        viewModel = NavigationViewModel.getViewModel(this, FirstLevelViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        // Locking the drawer closed stops it from being opened by a swipe on this screen.
        findViewById<DrawerLayout>(ViewIds.drawer_layout).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    override fun setFabTextVisible(visible: Boolean) {
        // canHideFab returns only this flag, so the FAB may be hidden only after
        // setFabTextVisible(true).
        active = visible
    }

    private val viewState = MutableLiveData<PanelState>()

    override fun canHideFab(): Boolean {
        return active
    }

    private var active: Boolean = false

    override val fabState: MutableLiveData<PanelState>
        get() = viewState

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            hideKeyboard()
            val fm = supportFragmentManager
            // When fragments are on the back stack, Up behaves like Back: it pops one entry and
            // the activity stays open.
            if (fm.backStackEntryCount > 0) {
                onBackPressed()
                return true
            }
            onBackPressed()
            // With an empty back stack, Back is triggered first and then navigateUpFromSameTask
            // goes to the parent activity declared for this one.
            NavUtils.navigateUpFromSameTask(this)
            return true
        }
        hideKeyboard()
        return super.onOptionsItemSelected(item)
    }

    private var arguments: Bundle?=null

    override fun onRestoreState(savedState: Bundle?) {
        // The restored bundle is stored in arguments, and nothing in this class reads it.
        arguments = savedState
    }
    companion object {



        /**
         * The intent is built from the application instance and carries no extras.
         */
        fun createIntent() = Intent(ProductAppApplication.instance, FirstLevelActivity::class.java)
    }


}
