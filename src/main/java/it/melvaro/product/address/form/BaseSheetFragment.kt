/*
 * Base bottom sheet that ties a NavigationViewModel to its lifecycle: the view model is created
 * lazily, registered in onCreate, given the inflated view in onViewCreated and observed from
 * onResume. Errors from errorLiveData may raise the application timeout flag, are posted on
 * EventBus as an ErrorEvent and are then cleared. loadingLiveData updates the loading state, and
 * the sheet cannot be cancelled by the user.
 */
package it.melvaro.product.address.form

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.bean.application.ErrorBean
import it.melvaro.product.event.ErrorEvent
import it.melvaro.product.retrofit.ApiService.HttpMethod
import it.melvaro.product.utils.ResponseCode
import org.greenrobot.eventbus.EventBus

abstract class BaseSheetFragment <T : NavigationViewModel>: BottomSheetDialogFragment() {

    val viewModel: T by lazy { createViewModel() }
    private var loading = false
    private var viewCache: HashMap<Int, View>? = null
    /**
     * The observers are held as fields so that each onResume passes the same instances to observe,
     * which LiveData does not register twice for the same owner.
     */
    private val errorObserver = Observer<ErrorBean> {
        if (it != null) {
            handleError(it)
        }
    }
    private val loadingObserver = Observer<Boolean> {
        if (it != null) {
            setLoading(it)
        }
    }

    abstract fun createViewModel(): T
    abstract val layoutId: Int

    open fun observeViewModel() {

        // Observers are bound to the sheet's view lifecycle. Null values are skipped, which lets
        // handleError clear the error without it being handled again.
        viewModel.errorLiveData.observe(viewLifecycleOwner, errorObserver)

        viewModel.loadingLiveData.observe(viewLifecycleOwner, loadingObserver)
    }

    open fun handleError(errorBean: ErrorBean) {

        // True when the error code equals the NOT_FOUND or the TIMEOUT_EXCEPTION code; a null code
        // counts as false.
        var is401 = errorBean.code?.equals(ResponseCode.NOT_FOUND.code)
            ?: false
        is401 = is401 || errorBean.code?.equals(ResponseCode.TIMEOUT_EXCEPTION.code) ?: false

        // Not found and timeout on GET requests raise the application-wide flag
        if (is401) {

            if (errorBean.requestMethod == HttpMethod.GET) {
                ProductAppApplication.instance.viewModel.timeoutLiveData.value = true
            }
        }

        EventBus.getDefault().post(ErrorEvent(errorBean))

        viewModel.errorLiveData.value = null
    }

    /**
     * Only records the state; subclasses can override this to show it, and onPause forces it back
     * to false.
     */
    open fun setLoading(visibility: Boolean) {

        if (loading != visibility) {
            loading = visibility
        }
    }

    fun focusView(id: Int) {
        view?.findViewById<View>(id)?.requestFocus()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.trackFragment(this)
    }

    /**
     * Inflated without a parent, so no container's layout params are applied to the layout root.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return View.inflate(context, layoutId, null)
    }

    override fun onPause() {
        super.onPause()
        setLoading(false)
    }

    override fun onResume() {
        super.onResume()
        observeViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.initView(view)
        // Stops back presses and outside touches from dismissing the sheet.
        isCancelable = false
    }

    override fun onDestroyView() {
        super.onDestroyView()

        clearViewCache()
    }

    open fun clearViewCache() {
        viewCache?.clear()
    }
}
