/*
 * Extends the Robolectric runner so that each test starts against a new StandInServer and a
 * sandbox reset to the state of a newly started process. beforeTest does the work before handing
 * over to Robolectric: it swaps the server kept in the system properties, points server.url at it,
 * installs AndroidKeyStoreStandIn, then clears the process lifecycle, Realm and AppCompat statics.
 * The sandbox loads its own copies of app classes, so every reset goes through
 * sandbox.bootstrappedClass and reflection rather than direct calls. The companion's server getter
 * reads the same system property, so code on either side of the sandbox reaches one server.
 */
package it.melvaro.product

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import com.google.firebase.provider.FirebaseInitProvider
import host.keystore.AndroidKeyStoreStandIn
import io.realm.Realm
import it.melvaro.product.standin.StandInServer
import org.junit.runners.model.FrameworkMethod
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/**
 * Robolectric with what a device and its network give the app before it starts: the device key store (stand-in,
 * installed in the sandbox before the Application is created) and the server address pointed at the server
 * stand-in, started anew for each test.
 */
class HostRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {

    /**
     * Properties.put returns the value it replaced, so the previous test's server is stopped only
     * after the new one has started and been stored; on the first test that value is null and
     * nothing is stopped. super.beforeTest runs last, after every reset.
     */
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        // Each test meets the server as seeded: a new stand-in, the one of the test before stopped.
        (System.getProperties().put("standin.server", StandInServer().apply { start() }) as StandInServer?)?.stop()
        // server reads the instance just stored under standin.server, so this URL always belongs
        // to the new server.
        System.setProperty("server.url", server.baseUrl())
        // install is invoked on the sandbox's copy of the class, so it takes effect in the class
        // loader the app runs in, not in the runner's.
        sandbox.bootstrappedClass<Any>(AndroidKeyStoreStandIn::class.java).getMethod("install").invoke(null)
        freshProcessLifecycle(sandbox)
        freshRealm(sandbox)
        freshAppCompat(sandbox)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    /**
     * The stand-in's classes that tests use are loaded once, outside the sandbox, so the tests inside it see the same
     * server (classes, not a package: the sandbox cache tells configurations apart by the classes only).
     */
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquireClass(StandInServer::class.java.name).doNotAcquireClass(StandInServer.Upload::class.java.name).build()

    /** A new process has no Realm opened yet: the Realm stand-in's statics (context, default configuration, stores). */
    private fun freshRealm(sandbox: Sandbox) {
        // Nulling both statics leaves Realm as it is before its first init in a process.
        val realm = sandbox.bootstrappedClass<Any>(Realm::class.java)
        listOf("applicationContext", "defaultConfiguration").forEach {
            realm.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
        }
        // RealmStore is looked up by name, so Class.forName throws if the sandbox has no such
        // class; its stores map is cleared in place rather than replaced.
        val store = sandbox.bootstrappedClass<Any>(Class.forName("io.realm.RealmStore"))
        (store.getDeclaredField("stores").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /**
     * A new process has no activities of an earlier test: AppCompat's static list of live activities (which a night
     * mode change recreates) starts empty, and its default night mode unset.
     */
    private fun freshAppCompat(sandbox: Sandbox) {
        val delegate = sandbox.bootstrappedClass<Any>(AppCompatDelegate::class.java)
        (delegate.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()
        // MODE_NIGHT_UNSPECIFIED is a compile-time int constant, so the value taken from the
        // runner's copy of AppCompatDelegate is valid in the sandbox's copy.
        delegate.getDeclaredField("sDefaultNightMode").apply { isAccessible = true }.setInt(null, AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
    }

    /**
     * Each test is a new process for the app: the process lifecycle, a static singleton that a sandbox keeps between
     * tests, goes back to CREATED with no activity started, as at a process start.
     */
    private fun freshProcessLifecycle(sandbox: Sandbox) {
        val ownerClass = sandbox.bootstrappedClass<Any>(ProcessLifecycleOwner::class.java)
        // The existing owner instance is kept and only its fields are replaced, so anything
        // already holding sInstance sees the reset.
        val owner = ownerClass.getDeclaredField("sInstance").apply { isAccessible = true }.get(null)
        val registryClass = sandbox.bootstrappedClass<Any>(LifecycleRegistry::class.java)
        val ownerType = sandbox.bootstrappedClass<Any>(LifecycleOwner::class.java)
        // createUnsafe builds a registry that skips the main-thread checks; a new registry starts
        // INITIALIZED, and ON_CREATE below moves it to CREATED.
        val registry = registryClass.getMethod("createUnsafe", ownerType).invoke(null, owner)
        val eventClass = sandbox.bootstrappedClass<Any>(Lifecycle.Event::class.java)
        registryClass.getMethod("handleLifecycleEvent", eventClass)
            .invoke(registry, eventClass.getField("ON_CREATE").get(null))
        // The zero counters and the two sent flags set to true describe an owner with no started
        // or resumed activity whose pause and stop have already been sent.
        fun set(name: String, value: Any) = ownerClass.getDeclaredField(name).apply { isAccessible = true }.set(owner, value)
        set("mRegistry", registry)
        set("mStartedCounter", 0)
        set("mResumedCounter", 0)
        set("mPauseSent", true)
        set("mStopSent", true)
    }

    companion object {
        /** The server stand-in of the test that runs: the runner's, also when a test in the sandbox (a second copy of this class) asks. */
        val server: StandInServer get() = System.getProperties()["standin.server"] as StandInServer

        /** The manifest's providers, which a device creates at start and Robolectric does not. */
        fun startProviders() {
            // Tests call this before any activity starts, in the same way a device creates
            // providers before the first activity; each provider gets the authority given here.
            Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "it.melvaro.product.firebaseinitprovider")
            Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java, "it.melvaro.product.lifecycle-process")
        }
    }
}
