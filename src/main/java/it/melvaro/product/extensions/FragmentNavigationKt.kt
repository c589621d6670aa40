/*
 * Extension functions route navigation for activities and fragments. goTo chooses between showing
 * a dialog, swapping a fragment into a container, or starting an activity. Fragment swaps go to
 * replaceFragmentInActivity, which builds and commits the FragmentTransaction. Fragments marked
 * HeaderSyncTarget are first wrapped in a DocumentsHeaderFragment, and isPasswordUpdateRequired
 * later looks inside that wrapper. Before each activity start, a click-action extra on the current
 * activity's intent is moved to the outgoing intent. The other helpers remove fragments, swap
 * child fragments and show dialogs, and thin wrappers at the end delegate to them.
 */
package it.melvaro.product.extensions

import android.content.Intent
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.viewpager.widget.ViewPager
import it.melvaro.product.core.NavigationDestinations
import it.melvaro.product.core.TabConfigs
import it.melvaro.product.address.form.BaseActivity
import it.melvaro.product.address.form.DocumentsHeaderFragment
import it.melvaro.product.address.form.DocumentsHeaderViewModel
import it.melvaro.product.address.form.HeaderSyncTarget
import it.melvaro.product.login2.LoginFragment
import it.melvaro.product.members.profileedit.credentials.EditPasswordFragment
import it.melvaro.product.members.switches.SwitchContainerFragment
import it.melvaro.product.services.AppFirebaseMessagingService
import it.melvaro.product.ui.activities.firstLevel.FirstLevelActivity
import it.melvaro.product.ui.activities.main.MainActivity
import it.melvaro.product.R
import timber.log.Timber

/**
 * The route comes from the arguments. A DialogFragment is shown as a dialog. Otherwise, when there
 * is no intent or the intent targets the host activity's class, a non-null fragment is swapped in
 * place, and any other intent starts an activity. The addToBackStack default compares the receiver
 * fragment's class name, not the host activity's. For example, goTo(null, an intent for another
 * activity, requestCode = 5) starts that activity for result 5.
 */
fun Fragment.goTo(
    fragment: Fragment?,
    intent: Intent? = null,
    containerId: Int = R.id.main_container,
    requestCode: Int? = null,
    addToBackStack: Boolean = javaClass.name != MainActivity::class.java.name,
    data: Bundle? = null
) {
    Timber.tag(this::class.simpleName).d(
        "NavigationEXt ${javaClass.name} ${intent?.component?.shortClassName} ${MainActivity::class.java.name}")

    if (fragment is DialogFragment) {
        // A missing requestCode is passed as -1, so the dialog still gets this fragment as its
        // target.
        showDialogInActivity(
            fragment,
            data,
            requestCode ?: -1
        )
    } else if (
        intent == null ||
        (activity?.javaClass?.name) == intent.component?.className) {
        if (fragment != null) {
            // The intent's extras become the fragment's arguments; with no intent the arguments
            // are set to null.
            fragment.arguments = intent?.extras
            // Inside a SwitchContainerFragment only the fragment's class is published to the view
            // model's fragmentClassData, and the return skips every transaction. The cast assumes
            // that view model is a DocumentsHeaderViewModel.
            if (this is SwitchContainerFragment) {
                // hand the fragment class to the view model instead of navigating
                (this as? SwitchContainerFragment)?.viewModel?.let {
                    (it as DocumentsHeaderViewModel).fragmentClassData?.value = fragment::class
                }
                return
            }

            // HeaderSyncTarget fragments are shown inside a new DocumentsHeaderFragment tagged
            // with the inner fragment's simple name, so the container holds the header rather than
            // the fragment itself.
            if (fragment is HeaderSyncTarget) {
                val header = DocumentsHeaderFragment()
                header.currentFragment = fragment
                if (requestCode != null) {
                    // Results go to the enclosing header when this fragment already sits inside
                    // one, otherwise to this fragment.
                    if (parentFragment is DocumentsHeaderFragment) {
                        header.setTargetFragment(parentFragment, requestCode)
                    } else {
                        header.setTargetFragment(this, requestCode)
                    }
                }
                (activity as? AppCompatActivity)?.replaceFragmentInActivity(header, containerId, fragment::class.simpleName, addToBackStack)
            } else {
                (activity as? AppCompatActivity)?.replaceFragmentInActivity(fragment, containerId, addToBackStack = addToBackStack)
            }
            return
        }
        // The click-action extra is copied to the outgoing intent and then removed from the
        // current intent, so a later navigation from the same activity does not forward it again.
        activity?.intent?.let { activityIntent ->
            if (activityIntent.hasExtra(AppFirebaseMessagingService.clickActionKey)) {
                intent?.putExtra(AppFirebaseMessagingService.clickActionKey,
                    activity?.intent?.getStringExtra(AppFirebaseMessagingService.clickActionKey)
                )
                activity?.intent?.removeExtra(AppFirebaseMessagingService.clickActionKey)
            }
        }
        if (requestCode == null) {
            startActivity(intent)
        } else {
            startActivityForResult(
                intent,
                requestCode
            )
        }
    } else {
        // Same click-action forwarding as above, here for intents that target a different
        // activity.
        activity?.intent?.let { activityIntent ->
            if (activityIntent.hasExtra(AppFirebaseMessagingService.clickActionKey)) {
                intent?.putExtra(AppFirebaseMessagingService.clickActionKey,
                    activity?.intent?.getStringExtra(AppFirebaseMessagingService.clickActionKey)
                )
                activity?.intent?.removeExtra(AppFirebaseMessagingService.clickActionKey)
            }
        }
        if (requestCode == null) {
            startActivity(intent)
        } else {
            startActivityForResult(
                intent,
                requestCode
            )
        }
    }
}

/**
 * True only when the top fragment is a DocumentsHeaderFragment wrapping an EditPasswordFragment
 * whose SHOW_ITEM argument differs from EDIT_PASSWORD. An empty manager, a top fragment that is
 * not a header, or a header with no current fragment all give false.
 */
fun AppCompatActivity.isPasswordUpdateRequired(): Boolean {
    return supportFragmentManager.fragments.lastOrNull()?.let {
        val lastFragment =
            (it as? DocumentsHeaderFragment)?.currentFragment ?: return false
        if (lastFragment is EditPasswordFragment && lastFragment::class.simpleName == EditPasswordFragment::class.simpleName) {
            val showItem =
                lastFragment.arguments?.get(TabConfigs.AppContainer.SHOW_ITEM)
            // A missing SHOW_ITEM argument reads as null, which also differs from EDIT_PASSWORD
            // and so gives true.
            return showItem != NavigationDestinations.ScreenKey.EDIT_PASSWORD
        } else return false
    } ?: false
}

/**
 * Routes the same way as the Fragment version, with three differences: dialogs get no request code
 * or target, there is no SwitchContainerFragment case, and the header wrapper gets no target
 * fragment. By default the back stack is used only when the receiver is a FirstLevelActivity.
 */
fun AppCompatActivity.goTo(
    fragment: Fragment?,
    intent: Intent? = null,
    containerId: Int = R.id.main_container,
    requestCode: Int? = null,
    addToBackStack: Boolean = this::class.java.name == FirstLevelActivity::class.java.name,
    data: Bundle? = null
) {
    Timber.tag(this::class.simpleName).d("NavigationEXt ${this::class.java.name} ${intent?.component?.shortClassName} ${MainActivity::class.java.name}")

    if (fragment is DialogFragment) {
        showDialogInActivity(
            fragment,
            data
        )
    } else if (
        intent == null ||
        this::class.java.name == intent.component?.className) {
        if (fragment != null) {
            fragment.arguments = intent?.extras
            if (fragment is HeaderSyncTarget) {
                val header = DocumentsHeaderFragment()
                header.currentFragment = fragment
                replaceFragmentInActivity(
                    header,
                    containerId,
                    fragment::class.simpleName,
                    addToBackStack
                )
            } else {
                replaceFragmentInActivity(
                    fragment,
                    containerId,
                    addToBackStack = addToBackStack
                )
            }
            return
        }
        this.intent?.let { activityIntent ->
            if (activityIntent.hasExtra(AppFirebaseMessagingService.clickActionKey)) {
                intent?.putExtra(AppFirebaseMessagingService.clickActionKey,
                    this.intent?.getStringExtra(AppFirebaseMessagingService.clickActionKey)
                )
                this.intent?.removeExtra(AppFirebaseMessagingService.clickActionKey)
            }
        }
        if (requestCode == null) {
            startActivity(intent)
        } else {
            startActivityForResult(
                intent,
                requestCode
            )
        }
    } else {
        this.intent?.let { activityIntent ->
            if (activityIntent.hasExtra(AppFirebaseMessagingService.clickActionKey)) {
                intent?.putExtra(AppFirebaseMessagingService.clickActionKey,
                    this.intent?.getStringExtra(AppFirebaseMessagingService.clickActionKey)
                )
                this.intent?.removeExtra(AppFirebaseMessagingService.clickActionKey)
            }
        }
        if (requestCode == null) {
            startActivity(intent)
        } else {
            startActivityForResult(
                intent,
                requestCode
            )
        }
    }
}

/**
 * Builds one transaction on the support manager and commits it. The default tag is the fragment's
 * simple name, and it is null for a null fragment.
 */
fun AppCompatActivity.replaceFragmentInActivity(
    fragment: Fragment?,
    @IdRes containerId: Int,
    tag: String? = fragment?.let {
        it::class.simpleName
    },
    addToBackStack: Boolean
) {
    // isAtLeast(INITIALIZED) is false only for a DESTROYED lifecycle, so only a destroyed activity
    // skips the transaction.
    if (lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
        supportFragmentManager.beginTransaction().apply {
            // Nothing is recorded on the back stack while the manager holds no fragments, so the
            // first fragment placed is not a back-stack entry.
            if (addToBackStack && supportFragmentManager.fragments.isNotEmpty()) {
                addToBackStack(null)
            }
            // A null fragment pops the last back-stack entry instead of replacing anything. The
            // pop is queued, and the transaction then commits with no operations.
            if (fragment == null && supportFragmentManager.fragments.size > 0) {
                supportFragmentManager.popBackStack()
            }

            fragment?.let {
                // Animations are set before replace because setCustomAnimations applies only to
                // operations added after it.
                chooseAnimationType(it, supportFragmentManager)
                if (tag == null) {
                    replace(containerId, it)
                } else {
                    replace(containerId, it, tag)
                }
            }

            // A header wrapping a LoginFragment is committed synchronously, so it is in place when
            // this call returns. Every other swap commits asynchronously.
            if (fragment is DocumentsHeaderFragment && fragment.currentFragment is LoginFragment) {
                commitNow()
            } else {
                commit()
            }
        }
    }
}

/**
 * Does nothing when no child fragment carries the tag.
 */
fun Fragment.removeChildFragment(fragmentTag: String) {
    val fragmentManager = childFragmentManager
    val fragment = fragmentManager.findFragmentByTag(fragmentTag)
    fragment?.let {
        fragmentManager.beginTransaction().apply {
            remove(fragment)
            commit()
        }
    }
}

/**
 * Replaces whatever is in the child container (R.id.container by default) and does not touch the
 * back stack.
 */
fun Fragment.replaceChildFragment(
    fragment: Fragment,
    @IdRes containerId: Int = R.id.container,
    tag: String? = fragment.let {
        it::class.simpleName
    }
) {
    val fragmentManager = childFragmentManager
    fragmentManager.beginTransaction().apply {
        chooseAnimationType(fragment, fragmentManager)
        if (tag == null) {
            replace(containerId, fragment)
        } else {
            replace(containerId, fragment, tag)
        }
        commit()
    }
}

/**
 * DocumentsHeaderFragment swaps get no custom animation; every other fragment fades in and out.
 */
fun FragmentTransaction.chooseAnimationType(
    fragment: Fragment, fragmentManager: FragmentManager
) {
    if (fragment.javaClass.name == DocumentsHeaderFragment::class.java.name)
        return
    val parentActivity = (fragment.activity ?: fragment.parentFragment?.activity) as? BaseActivity<*>
    if (parentActivity != null) {
        val viewPager: ViewPager = parentActivity.findViewById(R.id.pager)
        viewPager.visibility
    }
    setCustomAnimations(
        R.anim.fade_in, R.anim.fade_out
    )
}

fun AppCompatActivity.removeFragmentFromActivity(fragment: Fragment) {
    try {
        supportFragmentManager.beginTransaction().apply {
            remove(fragment)
            commit()
        }
    } catch (ex: Exception) {
    }
}

/**
 * Returns true when a fragment with the tag exists and the pop ran. The pop takes the top
 * back-stack entry, whichever fragment it holds. A missing tag, or an exception during the pop,
 * gives false.
 */
fun AppCompatActivity.removeFragmentFromActivity(tag: String): Boolean {
    var isTagExists = true
    try {
        if (supportFragmentManager.findFragmentByTag(tag) != null) {
            supportFragmentManager.popBackStackImmediate()
        } else {
            isTagExists = false
        }
    } catch (ex: Exception) {
        isTagExists = false
    }
    return isTagExists
}

/**
 * Removes every fragment the support manager holds in one transaction, and does nothing once the
 * activity is destroyed.
 */
fun AppCompatActivity.removeFragmentFromActivity(@IdRes containerId: Int) {
    try {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            supportFragmentManager.beginTransaction().apply {
                supportFragmentManager.fragments.forEach {
                    remove(it)
                }
                commit()
            }
        }
    } catch (ex: Exception) {
    }
}

/**
 * Shows the dialog with data as its arguments, tagged with its class's simple name; no target
 * fragment is set.
 */
fun AppCompatActivity.showDialogInActivity(fragment: DialogFragment, data: Bundle?) {
    fragment.arguments = data
    fragment.show(supportFragmentManager.beginTransaction(), fragment::class.simpleName)
}

/**
 * The dialog is shown through this fragment's child manager with this fragment as its target, so
 * results come back under requestCode.
 */
fun Fragment.showDialogInActivity(
    fragment: DialogFragment,
    data: Bundle?,
    requestCode: Int
) {
    fragment.arguments = data
    fragment.setTargetFragment(this, requestCode)
    fragment.show(childFragmentManager, fragment::class.simpleName)
}

/**
 * goTo from an activity; show decides the back stack and extras go to the fragment.
 */
fun AppCompatActivity.navigateFromActivity(
    fragment: Fragment?,
    intent: Intent? = null,
    requestCode: Int? = null,
    show: Boolean = this::class.java.name == FirstLevelActivity::class.java.name,
    extras: Bundle? = null
) = goTo(fragment, intent, requestCode = requestCode, addToBackStack = show, data = extras)

/**
 * goTo from a fragment; show decides the back stack.
 */
fun Fragment.navigateFromFragment(
    fragment: Fragment?,
    intent: Intent? = null,
    requestCode: Int? = null,
    show: Boolean = javaClass.name != MainActivity::class.java.name,
    extras: Bundle? = null
) = goTo(fragment, intent, requestCode = requestCode, addToBackStack = show, data = extras)

/**
 * Shows fragment in the child container of host.
 */
fun navigateToFragment(host: Fragment, fragment: Fragment) = host.replaceChildFragment(fragment)

fun AppCompatActivity.removeFragmentByTag(tag: String): Boolean = removeFragmentFromActivity(tag)

/**
 * Both removeFragmentByTag functions would compile to static methods taking an AppCompatActivity
 * and a String in the same file class, so this one needs a distinct JVM name.
 */
@JvmName("removeFragmentByTagIn")
fun removeFragmentByTag(activity: AppCompatActivity, tag: String): Boolean = activity.removeFragmentFromActivity(tag)

fun AppCompatActivity.clearFragmentsFromActivity(@IdRes containerId: Int) = removeFragmentFromActivity(containerId)
