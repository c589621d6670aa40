/*
 * Sends analytics events and screen views to Firebase Analytics. Each specialised log method
 * builds a Bundle of string parameters and passes it to logEvent, which sends the event's
 * eventName. The two top-level functions end in that same method. The three fragment view methods
 * differ only in the base fragment type they accept, and they all log FRAGMENT_EVENT with the same
 * two parameters.
 */
package it.melvaro.product.core

import android.app.Activity
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

import it.melvaro.product.bean.application.DocumentItemApplicationBean
import it.melvaro.product.address.form.BaseFragment
import it.melvaro.product.address.form.BasePreferenceFragment
import it.melvaro.product.address.form.BaseSheetFragment

class AnalyticsTracker(private val firebaseAnalytics: FirebaseAnalytics) {

    fun trackScreen(activity: Activity) {
        // The screen name is the activity's simple class name. The null third argument leaves the
        // screen class override unset.
        firebaseAnalytics.setCurrentScreen(activity, activity::class.simpleName, null)
    }

    /**
     * A null bundle is replaced with an empty one, so Firebase always receives a non-null
     * parameter bundle.
     */
    fun logEvent(event: AnalyticsEvent, bundle: Bundle? = null) = firebaseAnalytics.logEvent(event.eventName, bundle ?: Bundle())

    fun logDocumentOpened(documentItemApplicationBean: DocumentItemApplicationBean) {
        val bundle = Bundle()
        bundle.putString("mimeType", documentItemApplicationBean.mimeType)

        logEvent(AnalyticsEvent.OPEN_DOCUMENT_EVENT, bundle)
    }

    fun logFlagUpdate(flag: String) {
        val bundle = Bundle()
        bundle.putString("enable", flag)

        logEvent(AnalyticsEvent.UPDATE_FLAG_EMAIL_EVENT, bundle)
    }

    fun logFragmentView(fragment: BaseSheetFragment<*>) {
        val bundle = Bundle()
        // The title is computed from the fragment's viewModel at the moment of logging, so it
        // reflects the viewModel's current state.
        bundle.putString("title", fragment.viewModel.computeTitle())
        bundle.putString("className", fragment::class.simpleName)
        logEvent(AnalyticsEvent.FRAGMENT_EVENT, bundle)
    }

    fun logTabFragmentView(fragment: BaseFragment<*>) {
        val bundle = Bundle()
        bundle.putString("title", fragment.viewModel.computeTitle())
        bundle.putString("className", fragment::class.simpleName)
        logEvent(AnalyticsEvent.FRAGMENT_EVENT, bundle)
    }

    fun logDetailFragmentView(fragment: BasePreferenceFragment<*>) {
        val bundle = Bundle()
        bundle.putString("title", fragment.viewModel.computeTitle())
        bundle.putString("className", fragment::class.simpleName)
        logEvent(AnalyticsEvent.FRAGMENT_EVENT, bundle)
    }
}

/**
 * Logs event through tracker, for callers that pass the tracker as an argument.
 */
fun logEvent(tracker: AnalyticsTracker, event: AnalyticsEvent) = tracker.logEvent(event)

/**
 * Logs event, under the name the repositories use.
 */
fun AnalyticsTracker.trackEvent(event: AnalyticsEvent) = logEvent(event)
