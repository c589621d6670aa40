/*
 * Shows a document full screen, with the app bar and system bars toggled by a tap and hidden again
 * on a timer. onCreate shows the UI and lets openDocumentView pick the PDF or image screen from
 * the "document" extra. Every touch passes through gestureDetector, and a single tap runs
 * toggleUi, which switches between hideUi and showUi according to uiVisible. The three runnables
 * share one Handler. Each show or hide removes the other side's pending runnable, so the latest
 * request wins.
 */
package it.melvaro.product.ui.activities.fullscreen

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.GestureDetector
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import com.google.android.material.appbar.AppBarLayout
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.ViewIds
import it.melvaro.product.address.form.BaseActivity
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.bean.application.DocumentItemApplicationBean
import it.melvaro.product.bean.application.request.DocumentItemPageToUploadAB
import it.melvaro.product.bean.db.DocumentItemRealmBean
import it.melvaro.product.core.NavigationDestinations.ScreenKey
import it.melvaro.product.ui.basecomponent.PanelState
import it.melvaro.product.utils.SingleTapListener
import it.melvaro.product.R

open class FullscreenActivity : BaseActivity<FullscreenViewModel>() {

    override val layoutId = R.layout.activity_fullscreen

    /**
     * currentActivity is never reassigned, so dataSource always returns this activity.
     */
    override val dataSource: BaseActivity<*>
        get() = currentActivity

    private var currentActivity: BaseActivity<*> = this

    override fun onPreCreate() {
        viewModel = NavigationViewModel.getViewModel(this, FullscreenViewModel::class.java)
    }

    override val context
        get() = this
    private val handler = Handler()

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The detector's result is ignored and the event always continues through normal dispatch,
        // so taps still reach the views.
        gestureDetector.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    val gestureDetector by lazy { GestureDetector(context, SingleTapListener(::toggleUi)) }


    private val showUiRunnable = Runnable {
        findViewById<AppBarLayout>(ViewIds.appbar).setExpanded(true, true)
        // Each completed show restarts a 2000 ms countdown to hideUi.
        scheduleAutoHide(2000)
    }

    private val hideSystemUiRunnable = Runnable {
        // These flags hide the status and navigation bars. IMMERSIVE_STICKY lets a swipe reveal
        // them for a moment without clearing the flags.
        findViewById<FrameLayout>(ViewIds.main_container).systemUiVisibility = (View.SYSTEM_UI_FLAG_LOW_PROFILE
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)


    }

    private val autoHideRunnable = Runnable {
        hideUi()
    }
    private var uiVisible = false

    private fun scheduleAutoHide(delay: Int) {
        // Removing the callback first keeps at most one auto-hide pending.
        handler.removeCallbacks(autoHideRunnable)
        handler.postDelayed(autoHideRunnable, delay.toLong())
    }

    private fun hideUi() {
        findViewById<AppBarLayout>(ViewIds.appbar).setExpanded(false, true)
        uiVisible = false
        // A show still pending from a recent tap is cancelled, so it cannot re-expand the app bar
        // after it collapses.
        handler.removeCallbacks(showUiRunnable)
        // The system bars are hidden 200 ms after the app bar starts collapsing.
        handler.postDelayed(hideSystemUiRunnable, 200)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        uiVisible = true
        showUi()
        openDocumentView()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // For example, onCreate posts showUiRunnable for t=200 and this line posts the hide for
        // t=1000. At t=200 the runnable replaces it with a hide at t=2200, so the first auto-hide
        // happens at about 2200 ms.
        scheduleAutoHide(1000)
    }

    open fun openDocumentView() {
        if (
            (intent?.extras?.getParcelable<Parcelable>("document") as? DocumentItemApplicationBean)?.mimeType == DocumentItemRealmBean.MIMETYPE.PDF.type
            || intent?.extras?.getParcelable<Parcelable>("document") is DocumentItemPageToUploadAB
        ) (viewModel as FullscreenViewModel).goTo(this, ScreenKey.PDF_VIEW)//pdf viewer
        else (viewModel as FullscreenViewModel).goTo(this, ScreenKey.IMAGE_VIEW)//image viewer
    }

    private fun showUi() {
        // Only layout flags are set, so the bars reappear while the content keeps being laid out
        // behind them.
        findViewById<FrameLayout>(ViewIds.main_container).systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
        uiVisible = true
        // A pending bar hide from a recent hideUi is cancelled so it cannot undo this show.
        handler.removeCallbacks(hideSystemUiRunnable)
        handler.postDelayed(showUiRunnable, 200)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var boolean = false
        when (item.itemId) {
            // Respond to the action bar's Up/Home button
            android.R.id.home -> {
                // Up closes this activity instead of navigating to a parent.
                finish()
                boolean = true
            }
            else -> {
                boolean = super.onOptionsItemSelected(item)
            }
        }
        return boolean
    }

    private fun toggleUi() {
        // uiVisible changes at once in hideUi and showUi, so a second quick tap reverses the first
        // before its delayed runnable runs.
        if (uiVisible)
            hideUi()
        else showUi()
    }


    override fun setFabTextVisible(visible: Boolean) {
        active = visible
    }

    private val viewState = MutableLiveData<PanelState>()

    //full screen start

    override fun canHideFab(): Boolean {
        return active
    }

    private var active: Boolean = false

    override val fabState: MutableLiveData<PanelState>
        get() = viewState

    private var arguments: Bundle? = null

    override fun onRestoreState(savedState: Bundle?) {
        arguments = savedState
    }

    companion object {
        fun createIntent() = Intent(ProductAppApplication.instance, FullscreenActivity::class.java)
    }


}
