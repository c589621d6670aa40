package it.melvaro.product

import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import com.google.firebase.provider.FirebaseInitProvider
import host.keystore.AndroidKeyStoreStandIn
import it.melvaro.product.standin.StandInServer
import org.junit.runners.model.FrameworkMethod
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/**
 * Robolectric with what a device and its network give the app before it starts: the device key store (stand-in,
 * installed in the sandbox before the Application is created) and the server address pointed at the server
 * stand-in, started once for the run.
 */
class HostRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        System.setProperty("server.url", server.baseUrl())
        sandbox.bootstrappedClass<Any>(AndroidKeyStoreStandIn::class.java).getMethod("install").invoke(null)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    companion object {
        val server: StandInServer by lazy { StandInServer().apply { start() } }

        /** The manifest's providers, which a device creates at start and Robolectric does not. */
        fun startProviders() {
            Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "it.melvaro.product.firebaseinitprovider")
            Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java, "it.melvaro.product.lifecycle-process")
        }
    }
}
