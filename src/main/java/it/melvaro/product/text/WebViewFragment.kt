/*
 * Shows the URL passed in the fragment arguments inside a WebView, with a progress bar, a menu to
 * reload or hand the URL to another app, and back steps through the page history.
 * ProgressWebChromeClient drives the progress bar and starts the system file chooser; it parks the
 * WebView's callback in the fragment so onActivityResult can deliver the picked Uri and clear it.
 * PageWebViewClient lets the WebView load only hosts in AllowedHosts, sends other links to an
 * external intent, and logs a WEB_LINK_ERROR analytics event when the title, URL, HTTP status or
 * page HTML looks like an error page. The companion functions choose whether a link opens
 * externally, in the in-app WebView screen or in a custom tab, based on a "webPagesInApp"
 * preference that defaults to true.
 */
package it.melvaro.product.text

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity

import it.melvaro.product.R
import it.melvaro.product.address.form.BaseActivity
import it.melvaro.product.address.form.BaseFragment
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.core.AnalyticsEvent
import it.melvaro.product.core.ExtraKey
import it.melvaro.product.core.NavigationDestinations
import it.melvaro.product.core.TabConfigs
import it.melvaro.product.extensions.getMimeType
import it.melvaro.product.extensions.toUrlString
import it.melvaro.product.state.AllowedHosts
import it.melvaro.product.utils.IntentFactory
import it.melvaro.product.utils.ResponseCode
import it.melvaro.product.utils.snackbar
import it.melvaro.product.utils.customtabs.CustomTabActivityHelper
import kotlinx.android.synthetic.main.fragment_webview.*
import org.jetbrains.anko.doAsync

class WebViewFragment : BaseFragment<TextViewModel>() {

    override val layoutId: Int = R.layout.fragment_webview
    /**
     * Casts the host with a plain `as`, so a host that is not an AppCompatActivity throws
     * ClassCastException.
     */
    override fun createViewModel() = NavigationViewModel.getViewModel(activity as AppCompatActivity, TextViewModel::class.java)

    /**
     * Pending WebView file-chooser callback, set by ProgressWebChromeClient.onShowFileChooser and
     * answered then nulled in onActivityResult; it is public so the nested client can write it.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    private var legacyFilePathCallback: ValueCallback<Uri>? = null
    /**
     * Set to true by the first onPageFinished and never reset; until then, leaving for an external
     * link or a download also calls onBackPressed on the host, which pops this screen.
     */
    var isPageFinished: Boolean = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // A missing intent or any non-OK result, such as a cancelled picker, becomes null, which
        // the WebView treats as "no file chosen".
        val result = if (intent == null || resultCode != Activity.RESULT_OK) null else intent.data
        when (requestCode) {
            TabConfigs.fileChooserRequestCode -> {
                // A single Uri is wrapped in a one-element array for the newer callback type; null
                // is passed on as null.
                filePathCallback?.onReceiveValue(result?.let { arrayOf(it) })
                filePathCallback = null
            }
            TabConfigs.fileChooserLegacyRequestCode -> {
                legacyFilePathCallback?.onReceiveValue(result)
                legacyFilePathCallback = null
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.webview_menu, menu)
    }

    override fun checkFingerprintRequired(): Boolean {
        // Going back in the WebView history consumes the call and returns true; only when there is
        // no history does the base behaviour run.
        if (webview.canGoBack()) {
            webview.goBack()
            return true
        }
        return super.checkFingerprintRequired()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.webview_reload -> {
                webview.reload()
                return true
            }
            R.id.webview_open_in_browser -> {
                // With no URL argument or no attached activity, the item is still reported as
                // handled but nothing opens.
                val url = arguments?.getString(TabConfigs.urlExtraKey) ?: return true
                val packageManager = activity?.packageManager ?: return true
                val intent = IntentFactory.createOpenUrlIntent(url.toUrlString())
                // Checks that some app can handle the view intent before starting it, showing a
                // snackbar instead of risking ActivityNotFoundException.
                if (intent.resolveActivity(packageManager) != null)
                    startActivity(intent)
                else
                    view?.snackbar(R.string.activity_not_found_exception)?.show()
                return true
            }
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true)
        (activity as? BaseActivity<*>)?.also {
            webview.webViewClient = PageWebViewClient(it, this)
        }
        webview.webChromeClient = ProgressWebChromeClient(progress_bar, this)
        webview.settings.apply {
            builtInZoomControls = true
            javaScriptEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
            allowFileAccess = true
        }
        webview.apply {
            scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
            isScrollbarFadingEnabled = false
            // The `!!` throws NullPointerException if the fragment was created without the URL
            // argument.
            loadUrl(arguments?.getString(TabConfigs.urlExtraKey)!!)
            setDownloadListener { url, _, _, _, _ ->
                if (isAdded) try {
                    startActivity(IntentFactory.createOpenUrlIntent(url))
                } catch (e: ActivityNotFoundException) {
                    view?.snackbar(R.string.activity_not_found_exception)?.show()
                }
                // If the download started before any page finished loading, the now empty screen
                // is closed.
                if (!isPageFinished) (activity as? BaseActivity<*>)?.onBackPressed()
            }
            requestFocus(View.FOCUS_DOWN)
        }
    }

    private class ProgressWebChromeClient(private val progressBar: ProgressBar, private val fragment: WebViewFragment) : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // Example trace: progress 40 shows the bar, sets loading to true and the value to 40;
            // progress 100 hides the bar and sets loading to false.
            if (progressBar.visibility == View.GONE)
                progressBar.visibility = View.VISIBLE
            if (newProgress >= 100) progressBar.visibility = View.GONE
            fragment.setLoading(newProgress < 100)
            progressBar.progress = newProgress
        }

        override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>,
                                       fileChooserParams: FileChooserParams): Boolean {
            // Only one chooser may be pending, so an unanswered earlier callback is answered with
            // null before the new one replaces it.
            if (fragment.filePathCallback != null) {
                fragment.filePathCallback?.onReceiveValue(null)
                fragment.filePathCallback = null
            }
            fragment.filePathCallback = filePathCallback
            val intent = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) null else
                fileChooserParams.createIntent()
            // Returning true promises the WebView that the callback will be answered; on failure
            // the callback is cleared and false is returned.
            try {
                fragment.startActivityForResult(intent, TabConfigs.fileChooserRequestCode)
            } catch (e: ActivityNotFoundException) {
                fragment.filePathCallback = null
                fragment.view?.snackbar(R.string.activity_not_found_exception)?.show()
                return false
            }
            return true
        }
    }

    private class PageWebViewClient(private val activity: BaseActivity<*>, val fragment: WebViewFragment) : WebViewClient() {

		// Reports an error page once if the title or the url contains an error keyword
		fun reportErrorPage(view: WebView?, url:String?): Boolean =

				ErrorPageKeyword.values().filter {
					// Title matching is a case-insensitive substring test over every keyword; a
					// title like "Errore 404" matches both ERRORE and E404, yet logs one event
					// because logging only checks that the list is non-empty.
					view?.title?.contains(it.keyword, true) == true
				}.apply {
					if (isNotEmpty()) {
						val bundle = Bundle()
						bundle.putString(ExtraKey.URL.value, fragment.arguments?.getString(TabConfigs.urlExtraKey))
						fragment.viewModel.loginRepository.analyticsManager.logEvent(AnalyticsEvent.WEB_LINK_ERROR, bundle)
					}
				}.isNotEmpty() ||
				ErrorPageKeyword.values().filter {
					url?.contains(it.keyword, true) == true
				}.apply {
					if (isNotEmpty()) {
						val bundle = Bundle()
						bundle.putString(ExtraKey.URL.value, fragment.arguments?.getString(TabConfigs.urlExtraKey))
						fragment.viewModel.loginRepository.analyticsManager.logEvent(AnalyticsEvent.WEB_LINK_ERROR, bundle)
					}
				}.isNotEmpty()

		override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Publishes the page title to the host activity's view model.
            activity.viewModel.titleLiveData.value = view?.title
            fragment.isPageFinished = true
            fragment.setLoading(false)
			// The HTML scan runs only when neither the title nor the URL matched, which avoids
			// logging the same page twice.
			if (!reportErrorPage(view, url)) {
				// Scans the page HTML for error keywords in the background
				view?.evaluateJavascript(" (function() { return ('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>'); })();") { html ->
					doAsync {
						// Only keywords with exact set to true count here, so "404", "errore" and
						// "error" in markup are ignored, while "Page Not Found" anywhere in the
						// HTML matches NOT_FOUND.
						val result = ErrorPageKeyword.values().filter {
							html.contains(it.keyword, true) && it.exact
						}
						// isAdded is checked again on the background thread because the fragment
						// may have been detached while the page was scanned.
						if (result.isNotEmpty() && fragment.isAdded) {
							val bundle = Bundle()
							bundle.putString(ExtraKey.URL.value, fragment.arguments?.getString(TabConfigs.urlExtraKey))
							fragment.viewModel.loginRepository.analyticsManager.logEvent(AnalyticsEvent.WEB_LINK_ERROR, bundle)
						}
					}
				}
			}
        }

        override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
            // Any status other than the OK code is logged, including a null response; WebView
            // reports these for every resource, not only the main page.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && errorResponse?.statusCode != ResponseCode.OK.code) {
                val bundle = Bundle()
                bundle.putString(ExtraKey.URL.value, fragment.arguments?.getString(TabConfigs.urlExtraKey))
                fragment.viewModel.loginRepository.analyticsManager.logEvent(AnalyticsEvent.WEB_LINK_ERROR, bundle)
            }
            super.onReceivedHttpError(view, request, errorResponse)
        }

        /**
         * String overload, which the WebView calls on older API levels; it follows the same rule
         * as the request overload below.
         */
        @Suppress("OverridingDeprecatedMember")
        override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
            // Returning false lets the WebView load allowed hosts itself; any other URL goes to an
            // external app, and true cancels the load inside the WebView.
            val host = AllowedHosts.hosts.contains(Uri.parse(url).host ?: "")
            return if (host) false else {
                fragment.setLoading(false)
                // Off-site navigation before the first page has finished, such as an immediate
                // redirect, closes this screen before the external app opens.
                if (!fragment.isPageFinished) activity.onBackPressed()
                try {
                    activity.startActivity(IntentFactory.createOpenUrlIntent(url))
                } catch (e: ActivityNotFoundException) {
                    fragment.view?.snackbar(R.string.activity_not_found_exception)?.show()
                }
                true
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val uri = request?.url
            val host = AllowedHosts.hosts.contains(uri?.host ?: "")
            return if (host) false else {
                fragment.setLoading(false)
                if (!fragment.isPageFinished) activity.onBackPressed()
                // A request without a URL still cancels the WebView load but opens nothing.
                if (uri != null) try {
                    activity.startActivity(IntentFactory.createOpenUrlIntent(uri.toString()))
                } catch (e: ActivityNotFoundException) {
                    fragment.view?.snackbar(R.string.activity_not_found_exception)?.show()
                }
                true
            }
        }
    }

    override fun setLoading(loading: Boolean) {
    }

    companion object {

        /**
         * The exact flag limits which keywords the HTML scan uses; title and URL checks use every
         * keyword.
         */
        enum class ErrorPageKeyword(val keyword: String, val exact: Boolean = true) {
            E404("404", false),
            ERRORE("errore", false),
            ERROR("error", false),
            NON_TROVATA("pagina non trovata"),
            NOT_FOUND("page not found")
        }

        fun openLink(link: String, activity: AppCompatActivity?) {
            // A null activity makes the safe call below do nothing; the preference defaults to
            // true, so a missing key means pages open in the app.
            if (activity == null || activity.getSharedPreferences("it.previnet.eurofer", Context.MODE_PRIVATE)?.getBoolean(
                            "webPagesInApp", true) != true)
                activity?.startActivity(IntentFactory.createOpenUrlIntent(link))
            else {
                val uri = Uri.parse(link)
                // Reuses the shared WebView destination intent, replacing its URL extra so it
                // always carries the latest link.
                val func = {
                    val destination = TabConfigs.lazyTabs[NavigationDestinations.ScreenKey.WEBVIEW]!!
                    destination.intent?.removeExtra(TabConfigs.urlExtraKey)
                    destination.intent?.putExtra(TabConfigs.urlExtraKey, link)
                    activity.startActivity(destination.intent)
                }
                // PDFs go straight to the in-app WebView screen; any other type goes to a custom
                // tab, with the same WebView launch passed as the OpenCallback.
                when (uri.getMimeType(activity)) {
                    "pdf" -> func.invoke()
                    else -> CustomTabActivityHelper.openCustomTab(
                            activity,
                            CustomTabActivityHelper.createDefaultSession(),
                            uri,
                            object : CustomTabActivityHelper.OpenCallback {
                                override fun onOpen(activity: Activity, uri: Uri) = func.invoke()
                            })
                }
            }
        }

		fun openLinkInApp(link: String, activity: BaseActivity<*>?, alwaysOutside: Boolean = false) {
			// Reads the preference through the activity's settings repository rather than a named
			// preferences file.
			val sharedPreferences = activity?.viewModel?.settingsRepository?.sharedPreferences
			if (activity == null || sharedPreferences?.getBoolean("webPagesInApp", true) != true)
				activity?.startActivity(IntentFactory.createOpenUrlIntent(link))
			else {
				val uri = Uri.parse(link)
				// Updates the shared destination intent's URL extra, then navigates through the
				// activity view model's goToScreen.
				val func = {
					val destination = TabConfigs.lazyTabs[NavigationDestinations.ScreenKey.WEBVIEW]!!
					destination.intent?.removeExtra(TabConfigs.urlExtraKey)
					destination.intent?.putExtra(TabConfigs.urlExtraKey, link)
					activity.viewModel.goToScreen(activity, NavigationDestinations.ScreenKey.WEBVIEW)
				}
				when (uri.getMimeType(activity)) {
					"pdf" -> if (alwaysOutside) {
						activity.startActivity(IntentFactory.createOpenUrlIntent(link))
					} else func.invoke()
					else -> CustomTabActivityHelper.openCustomTab(
							activity,
							CustomTabActivityHelper.createSession(activity.customTabActivityHelper.session),
							uri,
							object : CustomTabActivityHelper.OpenCallback {
								// With alwaysOutside set, the custom tab callback opens the link
								// externally instead of in the WebView screen.
								override fun onOpen(activity: Activity, uri: Uri) = if (!alwaysOutside) func.invoke()
								else activity.startActivity(IntentFactory.createOpenUrlIntent(link))
							})
				}
			}
		}
    }
}
