/*
 * Base view model for address forms: subclasses supply validationMap, and validateMap runs the
 * checks held in validationStates, reporting either the first failing field id or completion.
 */
package it.melvaro.product.address.form

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.utils.InputTextValidation

abstract class AddressViewModel(application: Application = Application()): NavigationViewModel(application) {

    abstract val validationMap: Map<Int, InputTextValidation>?

    val validationStates: LiveData<Map<Int,InputTextValidation>> = MutableLiveData()
    val cityResult: LiveData<ApplicationBean> = MutableLiveData()

    // Validates every field; reports the first failing one not in except
    open fun validateMap(except: List<Int>? = null,
                    onError: Function1<Int?, Unit>,
                    onComplete: () -> Unit) {
        var validation = true
        var firstError: Int? = null

        // validate() is evaluated before the other conditions, so every check runs even after an
        // error is found. Keys listed in except may fail without blocking completion. When
        // validationStates holds no value, nothing is checked and onComplete runs.
        validationStates.value?.forEach { (k, check)->
            if (!check.validate()
                && firstError == null
                && (except == null || !except.contains(k))) {
                validation = false
                firstError = k
            }
        }

        if (!validation) {
            firstError?.let {
                onError.invoke(it)
            }
            return
        }

        onComplete.invoke()
    }
}
