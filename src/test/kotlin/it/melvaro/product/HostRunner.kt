package it.melvaro.product

import host.keystore.AndroidKeyStoreStandIn
import it.melvaro.product.standin.StandInServer
import org.junit.runners.model.FrameworkMethod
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
    }
}
