/*
 * A Timber tree that sends only ERROR-priority logs to Crashlytics and drops every other priority.
 * The tag and message become custom keys. A supplied Throwable is recorded as it is. A bare
 * message is also logged as an analytics event and turned into an exception whose top stack frame
 * names the code matched in the message text.
 */
package it.melvaro.product.utils

import android.os.Bundle
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import it.melvaro.product.ProductAppApplication
import timber.log.Timber

/**
 * A tree which logs important information for crash reporting.
 */
class CrashReportingTree : Timber.Tree() {

    class MyException constructor(code: String, message: String) : Exception(message){
        init {

            // Prepend a synthetic frame named after the error code.
            val stackTrace = stackTrace
            val newStackTrace = arrayOfNulls<StackTraceElement>(stackTrace.size + 1);
            System.arraycopy(stackTrace, 0, newStackTrace, 1, stackTrace.size);
            newStackTrace[0] = StackTraceElement("Android $code", "Android $code",
                "Android $code", 1);
            setStackTrace(newStackTrace);

        }
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority == Log.ERROR) {

            FirebaseCrashlytics.getInstance().setCustomKey("TAG", tag ?: "")
            FirebaseCrashlytics.getInstance().setCustomKey("MESSAGE", message)

            // Without a Throwable, an analytics event carries the message; it is named after the
            // tag, or "Error" when the tag is null.
            if (t == null) {
                val bundle = Bundle()
                bundle.putString("MESSAGE", message)
                ProductAppApplication.instance.analytics.logEvent(tag ?: "Error", bundle)
                var exception: Exception = Exception(message)
                // The first matching check in this chain wins, and matching is by substring; a
                // message that matches nothing keeps the plain Exception.
                if (message.contains("code=401")) {
                    exception = MyException("401", message)
                } else if (message.contains("code=404")) {
                    exception = MyException("404", message)
                } else if (message.contains("code=408")) {
                    exception = MyException("408", message)
                } else if (message.contains("code=601")) {
                    exception = MyException("601", message)
                } else if (message.contains("code=500")) {
                    exception = MyException("500", message)
                } else if (message.contains("code=503")) {
                    exception = MyException("503", message)
                } else if (message.contains("code=-2")) {
                    exception = MyException("Timeout", message)
                } else if (message.contains("code=-1")) {
                    exception = MyException("No.Connection", message)
                } else if (message.contains("SecurityEvent_")) {
                    exception = MyException(message, message)
                } else { // Security
                    // Each enum value found in the message overwrites the previous choice, so the
                    // last match in declaration order is used.
                    for (enumItem in CryptoErrorType.values()) {
                        if (message.contains("${enumItem.value}")) {
                            exception = MyException("${enumItem.value}", message)
                        }
                    }
                }
                FirebaseCrashlytics.getInstance().recordException(exception)
            } else {
                FirebaseCrashlytics.getInstance().recordException(t)
            }
        }
    }
}
