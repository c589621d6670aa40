/*
 * Abstract base view model that routes screen navigation and holds shared UI state as LiveData:
 * errors, loading, the application bean, the title, the current container type and a per-activity
 * back stack. Each navigation call looks up a ScreenKey in NavigationManager.navigationMap, may
 * record the key on the activity's back stack, and then either starts the target's intent or swaps
 * in its fragment. goToScreen decides between leaving the current activity and switching
 * containers inside it, through showContainer. Logout runs through revokeToken, which clears
 * repositories and settings before moving to the login screen. The lateinit repositories must be
 * assigned before any method that uses them runs.
 */
package it.melvaro.product.address.form

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.ViewIds
import it.melvaro.product.bean.application.ErrorBean
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.core.AnalyticsTracker
import it.melvaro.product.core.FingerprintPreferences
import it.melvaro.product.core.NavigationDestinations.ContainerType
import it.melvaro.product.core.NavigationDestinations.ScreenKey
import it.melvaro.product.core.NavigationManager
import it.melvaro.product.event.LoadingEvent
import it.melvaro.product.extensions.goTo
import it.melvaro.product.extensions.replaceFragmentInActivity
import it.melvaro.product.repositories.ConfigurationRepository
import it.melvaro.product.repositories.FCMRepository
import it.melvaro.product.repositories.LoginRepository
import it.melvaro.product.repositories.SettingsRepository
import it.melvaro.product.repositories.TwoFARepository
import it.melvaro.product.services.AppFirebaseMessagingService
import it.melvaro.product.ui.activities.firstLevel.FirstLevelActivity
import it.melvaro.product.ui.activities.fullscreen.FullscreenActivity
import it.melvaro.product.ui.activities.main.MainActivity
import it.melvaro.product.utils.DeferredActionQueue
import it.melvaro.product.utils.ScreenResolver
import it.melvaro.product.utils.StackItem
import it.melvaro.product.R
import org.greenrobot.eventbus.EventBus
import java.util.Stack

abstract class NavigationViewModel(application: Application = Application()) :
    AndroidViewModel(application) {

    lateinit var loginRepository: LoginRepository
    lateinit var twoFARepository: TwoFARepository
    lateinit var settingsRepository: SettingsRepository
    lateinit var configurationRepository: ConfigurationRepository
    lateinit var analyticsManager: AnalyticsTracker
    lateinit var sharedPreferenceAuthManager: FingerprintPreferences
    lateinit var fcmRepository: FCMRepository

    /**
     * Set by checkAction and deleteDevice whenever a call returns an ErrorBean.
     */
    val errorLiveData = MutableLiveData<ErrorBean>()
    val loadingLiveData = MutableLiveData<Boolean>()
    open val applicationBeanLiveData = MutableLiveData<ApplicationBean>()

    val titleLiveData = MutableLiveData<String>()
    /**
     * Holds the last container applied by showContainer, which compares against it to skip
     * repeated work.
     */
    var navigationContainerLiveData = MutableLiveData<ContainerType>()
        private set
    /**
     * Written through activity.viewModel in pushToBackStack, so each activity's own view model
     * keeps its own stack.
     */
    var backStackLiveData = MutableLiveData<Stack<StackItem>>()
        private set

    /**
     * initViewModel runs before loading is set to false and before the empty stack exists;
     * pushToBackStack's safe push depends on that empty stack being present.
     */
    init {
        initViewModel()
        loadingLiveData.run {
            value = false
        }
        backStackLiveData.run {
            value = Stack()
        }
    }


    /**
     * Recomputes the title and sets it on every call, so observers get the current value; setting
     * a LiveData value this way must happen on the main thread.
     */
    open fun getTitle(): LiveData<String> {
        titleLiveData.value = computeTitle()
        return titleLiveData
    }


    abstract fun computeTitle(): String

    /**
     * Records the key only when the host activity is a BaseActivity. The fragment is added to the
     * back stack only when resultValue is true and the host is not MainActivity.
     */
    open fun goTo(
        fragment: Fragment,
        navItems: ScreenKey,
        resultValue: Boolean = fragment.javaClass.name != MainActivity::class.java.name
    ) {

        (fragment.activity as? BaseActivity<*>)?.run {
            pushToBackStack(this, navItems, resultValue)
        }


        // The !! throws if the key has no navigation entry.
        val tab = NavigationManager.navigationMap[navItems]!!
        if (tab.fragmentClass != null) {
            // newInstance builds a new fragment on every call through reflection, so the fragment
            // class needs a no-argument constructor.
            fragment.goTo(
                tab.fragmentClass?.newInstance(),
                tab.intent,
                requestCode = tab.requestCode,
                addToBackStack = resultValue && fragment.activity?.javaClass?.name != MainActivity::class.java.name
            )
        } else {
            fragment.goTo(
                null,
                intent = tab.intent,
                requestCode = tab.requestCode,
                addToBackStack = resultValue && fragment.activity?.javaClass?.name != MainActivity::class.java.name
            )
        }
    }

    /**
     * By default resultValue is true only when called from a FirstLevelActivity. Entry extras are
     * passed only in the fragment branch.
     */
    open fun goTo(
        activity: BaseActivity<*>,
        navItems: ScreenKey,
        resultValue: Boolean = activity.javaClass.name == FirstLevelActivity::class.java.name
    ) {
        pushToBackStack(activity, navItems, resultValue)

        val tab = NavigationManager.navigationMap[navItems]!!
        if (tab.fragmentClass != null) {
            activity.goTo(
                tab.fragmentClass?.newInstance(),
                tab.intent,
                requestCode = tab.requestCode,
                addToBackStack = resultValue && activity.javaClass.name != MainActivity::class.java.name,
                data = tab.extras
            )

        } else {
            activity.goTo(
                null,
                intent = tab.intent,
                requestCode = tab.requestCode,
                addToBackStack = resultValue && activity.javaClass.name != MainActivity::class.java.name
            )
        }
    }


    /**
     * The clear-task and new-task flags and the optional bundle are written onto the LOGIN entry's
     * intent, which goToScreen then reads back under the same key.
     */
    open fun goToLogin(activity: BaseActivity<*>, bundle: Bundle?) {
        DeferredActionQueue.reset()
        NavigationManager.navigationMap[ScreenKey.LOGIN]?.run {
            intent?.run {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or
                        Intent.FLAG_ACTIVITY_NEW_TASK
                bundle?.let {
                    putExtra(NavigationManager.bundleExtraKey, bundle)
                }
            }

        }
        goToScreen(activity, ScreenKey.LOGIN)

    }

    /**
     * A null code still produces an empty bundle, so the login intent always gets the bundle
     * extra.
     */
    open fun goToLoginWithResult(activity: BaseActivity<*>, integer: Int?) {
        val bundle = Bundle()
        integer?.let {
            bundle.putInt(NavigationManager.logoutExtraKey, integer)

        }
        goToLogin(activity, bundle)
    }

    fun goToPasswordEdit(activity: BaseActivity<*>) {
        // The expired flag is set before navigating, so later calls do nothing once it is true.
        if (!loginRepository.isPasswordExipred) {
            loginRepository.setPasswordExpired(true)
            goToScreen(activity, ScreenKey.ONLINE_EDIT_PASSWORD)
        }
    }


    fun goToScreen(
        activity: BaseActivity<*>,
        navItems: ScreenKey,
        resultValue: Boolean = true
    ) {
        // The resolver runs before the entry is read.
        ScreenResolver.resolver.resolveScreen(activity, navItems)
       val tab=  NavigationManager.navigationMap[navItems]!!
        // If the target intent or its component is null, the class name is null and never equals
        // the activity name, so this branch is taken.
        if (activity.javaClass.name != tab.intent?.component?.className) {
            // With true, the default of the activity goTo is used instead, which depends on the
            // activity type. For example, true from a FirstLevelActivity stays true, while true
            // from any other activity becomes false. With false, false is passed through.
            if (resultValue) goTo(activity, navItems) else goTo(activity, navItems, resultValue)
        } else {
            // Target is hosted by this activity. A FRAGMENT entry shows the main container and
            // then replaces the fragment, and goTo handles the back-stack push.
            if (tab.container == ContainerType.FRAGMENT) {
                activity.viewModel.showContainer(activity, tab.container, resultValue)
                goTo(activity, navItems, resultValue)
            } else {

                // For TAB entries, the key is pushed first, then the tab layout is shown. The
                // second path segment of the notification click action, or an empty string, is
                // passed to navigateTo.
                pushToBackStack(activity, navItems, resultValue)
                activity.viewModel.showContainer(activity, tab.container, resultValue)
                activity.navigateTo(tab,AppFirebaseMessagingService.getSecondPathSegment(activity.intent.getStringExtra(AppFirebaseMessagingService.clickActionKey)?:""))
            }

        }

    }

    fun goToSettings(activity: BaseActivity<*>) {
        goToScreen(activity, ScreenKey.SETTINGS)

    }

    fun trackScreen(activity: BaseActivity<*>) {
        analyticsManager.trackScreen(activity)
    }


    open fun initView(
        v: View,
        bundle: Any? = null
    ) {
    }

    abstract fun initViewModel()
    open fun logout(activity: BaseActivity<*>, result: Bundle, withLogout: Boolean = true) {
        revokeToken(withLogout) {
            goToLogin(activity, result)
        }
    }

    open fun logout(
        activity: BaseActivity<*>,
        integer: Int? = null,
        withLogout: Boolean = true
    ) {
        revokeToken(withLogout) {
            goToLoginWithResult(activity, integer)
        }
    }

    open fun pushToBackStack(
        activity: BaseActivity<*>,
        navItems: ScreenKey,
        resultValue: Boolean
    ) {
        // Nothing is recorded when resultValue is false.
        val tab = NavigationManager.navigationMap[navItems]!!
        if (resultValue) {
            // Only screens hosted by this activity, or without a target activity, are recorded
            if (activity.javaClass.name == tab.intent?.component?.className || tab.intent?.component?.className == null)
                activity.viewModel.backStackLiveData.value?.push(
                    StackItem(
                        navItems
                    )
                )
        }

    }

    open fun showLoading() {
        EventBus.getDefault().post((LoadingEvent(true)))
        loadingLiveData.value = true
    }

    open fun hideLoading() {
        EventBus.getDefault().post((LoadingEvent(false)))
        loadingLiveData.value = false
    }

    fun showContainer(activity: BaseActivity<*>, container: ContainerType, showHome: Boolean) {
        // If the container is unchanged and the tab layout is visible, nothing is redone. If the
        // TabLayout is not found, the visibility is null, so the switch still runs.
        if (navigationContainerLiveData.value == container && activity.findViewById<TabLayout>(ViewIds.tabLayout)?.visibility == View.VISIBLE) return
        when (container) {
            ContainerType.FRAGMENT -> {
                // Fragment mode hides the navigation. The second flag is true for every activity
                // except FirstLevelActivity.
                if (activity !is FullscreenActivity) {
                    activity.setNavigationVisibility(
                        false,
                        activity !is FirstLevelActivity

                    )
                }

                activity.setMainContainerVisible(true)

            }
            ContainerType.TAB -> {

                (activity as? FirstLevelActivity)?.apply {
                    // In a FirstLevelActivity, the main container's fragment is replaced with
                    // null. That change is added to the back stack only when showHome is true.
                    replaceFragmentInActivity(
                        null,
                        R.id.main_container,
                        addToBackStack = showHome
                    )
                }

                if (activity !is FullscreenActivity) {
                    activity.setNavigationVisibility(
                        true,
                        activity !is FirstLevelActivity
                    )
                }
                activity.setMainContainerVisible(false)

            }
        }
        // Stored last, so the early return above sees the container that was actually applied.
        navigationContainerLiveData.value = container
    }

    /**
     * Each track method forwards its fragment to a different AnalyticsTracker log call.
     */
    fun trackFragment(fragment: BaseSheetFragment<*>) {
        analyticsManager.logFragmentView(fragment)
    }

    fun trackDialogFragment(fragment: BaseFragment<*>) {
        analyticsManager.logTabFragmentView(fragment)
    }

    fun trackChildFragment(fragment: BasePreferenceFragment<*>) {
        analyticsManager.logDetailFragmentView(fragment)
    }


    /**
     * The caller's lambda runs first, then the no-data container is shown and its image animated.
     * Missing views are skipped through safe calls.
     */
    fun showNoData(view: View, applyNoData: (View) -> Unit) {
        applyNoData.invoke(view)
        view.findViewById<LinearLayout>(ViewIds.nodata_container)?.visibility = View.VISIBLE
        val anim = AnimationUtils.loadAnimation(view.context, R.anim.pop_animation)
        view.findViewById<ImageView>(ViewIds.nodata_image)?.startAnimation(anim)
    }

    fun deleteDevice(onComplete: (Any?) -> Unit) {

        // The first callback shows the loader. The second hides it and then either publishes an
        // error or clears stored credentials and calls onComplete with the result.
        twoFARepository.deleteRegisterDevice(
            {
                showLoading()
            },
            {
                hideLoading()
                if (it is ErrorBean) {
                    errorLiveData.value = it
                } else {

                    twoFARepository.apply {
                        clearAuthCredential()
                    }
                    onComplete(it)
                }
            })
    }

    /**
     * Starts MainActivity as a new task and clears the existing one.
     */
    open fun authorizationRequired(activity: BaseActivity<*>, integer: Int? = null) {
        val intent = Intent(activity.context, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or
                Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(intent)
    }

    /**
     * An ErrorBean gets the retry lambda attached before it is published. An ApplicationBean goes
     * to onApplicationBean. Any other type is ignored. The default handler casts data to
     * MutableLiveData, so callers that keep the default must pass a mutable one.
     */
    fun checkAction(
        data: LiveData<out Any> = applicationBeanLiveData,
        bean: Any,
        onApplicationBean: (ApplicationBean) -> Unit =
            { applicationBean -> (data as MutableLiveData<ApplicationBean>).value = applicationBean },
        retry: () -> Unit = {}
    ) {
        if (bean is ErrorBean) {
            bean.retryCallback = retry
            errorLiveData.value = bean
        } else if (bean is ApplicationBean)

            onApplicationBean(bean)
    }


    companion object {

        /**
         * Scoped to the activity, so every caller with the same activity and class gets the same
         * instance.
         */
        fun <T : NavigationViewModel> getViewModel(
            activity: AppCompatActivity,
            modelClass: Class<T>
        ): T =
            ViewModelProvider(activity).get(modelClass)

        /**
         * Scoped to the fragment, so this instance is separate from the activity-scoped one.
         */
        fun <T : NavigationViewModel> getViewModel(fragment: Fragment, modelClass: Class<T>): T =
            ViewModelProvider(fragment).get(modelClass)
    }

    open fun clearCredentials() {
        loginRepository.clearCredential()
    }

    /**
     * Runs the callback synchronously, then returns the LiveData itself, not a snapshot of its
     * value.
     */
    fun get(
        data: LiveData<ApplicationBean> = applicationBeanLiveData,
        callback: () -> Unit = {}
    ): LiveData<ApplicationBean> {
        callback()
        return data
    }

    /**
     * The loader is shown at once and all cleanup waits for the FCM revoke callback. Queue,
     * credentials, settings and QR auth are all reset, and login status is updated, before
     * onComplete runs, so logout's move to the login screen comes after the state is cleared.
     */
    private fun revokeToken(withLogout: Boolean, onComplete: () -> Unit) {
        showLoading()
        fcmRepository.revokeToken {

            DeferredActionQueue.reset()
            if (withLogout) {
                loginRepository.postLogout()
            }
            clearCredentials()
            settingsRepository.resetSettings()
            twoFARepository.clearQrcodeAuth()

            ProductAppApplication.instance.updateLoginStatus()
            hideLoading()
            onComplete()
        }
    }


}
