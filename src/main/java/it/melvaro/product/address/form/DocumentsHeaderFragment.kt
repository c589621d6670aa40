/*
 * Shows a header with a title and two optional data texts above a child fragment, and keeps the
 * app bar elevation in step with scrolling. The child is either assigned to currentFragment before
 * the view is created, or rebuilt by reflection from the class stored in the view model. After the
 * first layout with a positive size, the space left for the child is written into the child view
 * model's LoadingStateProvider state. While the fragment is resumed, it listens for LoadingEvent
 * on the EventBus, and it forwards activity results to the child.
 */
package it.melvaro.product.address.form

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import it.melvaro.product.ViewIds
import it.melvaro.product.event.LoadingEvent
import it.melvaro.product.extensions.replaceChildFragment
import it.melvaro.product.viewutils.setAppBarElevation
import it.melvaro.product.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class DocumentsHeaderFragment : BaseFragment<DocumentsHeaderViewModel>(), ViewTreeObserver.OnGlobalLayoutListener {
    override val layoutId: Int = R.layout.fragment_header
    /**
     * When null at view creation, this is filled from the view model's stored fragment class.
     */
    var currentFragment: Fragment? = null

    override fun createViewModel(): DocumentsHeaderViewModel =
            NavigationViewModel.getViewModel(this, DocumentsHeaderViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val superView = super.onCreateView(inflater, container, savedInstanceState)
        (superView as? NestedScrollView)?.run {
            // For any child that is not a LazyFragment, elevation is reset to 0 after a 300 ms
            // delay.
            if (currentFragment !is LazyFragment<*>) {
                postDelayed({ setAppBarElevation(this, activity as? BaseActivity<*>, 0) }, 300)
            }
            setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { view, _, scrollY, _, _ ->
                view?.run {
                    setAppBarElevation(this, activity as? BaseActivity<*>, scrollY)
                }
            })
        }
        // Removed in onGlobalLayout only once a positive height is computed, so layouts that give
        // zero or less keep it listening.
        superView?.viewTreeObserver?.addOnGlobalLayoutListener(this)

        if (currentFragment != null) {
            // Storing the class lets a later view creation with a null currentFragment rebuild the
            // same child.
            viewModel.fragmentClassData.value = currentFragment!!::class
            replaceChildFragment(currentFragment!!)
        } else {
            // If no class is stored, the chain yields null and no child is attached. newInstance
            // needs a public no-argument constructor.
            viewModel.fragmentClassData.value?.java?.newInstance().run {
                currentFragment = this
                if (this != null) this@DocumentsHeaderFragment.replaceChildFragment(this)
            }
        }

        // Observers are bound to this fragment, and each one ignores null values.
        viewModel.titleData.observe(this@DocumentsHeaderFragment, Observer {
            it?.let { requireView().findViewById<TextView>(ViewIds.fragment_header_title).text = it }
        })
        viewModel.leftDataData.observe(this@DocumentsHeaderFragment, Observer {
            it?.let {
                requireView().findViewById<TextView>(ViewIds.fragment_header_data_left).apply {
                    // The text view keeps its layout visibility until the first value arrives,
                    // then stays visible.
                    if (visibility != View.VISIBLE) visibility = View.VISIBLE
                    text = it
                }
            }
        })
        viewModel.rightDataData.observe(this@DocumentsHeaderFragment, Observer {
            it?.let {
                requireView().findViewById<TextView>(ViewIds.fragment_header_data_right).apply {
                    if (visibility != View.VISIBLE) visibility = View.VISIBLE
                    text = it
                }
            }
        })
        return superView
    }

    override fun onGlobalLayout() {
        if (calculateSheetHeight(this) > 0) {
            (currentFragment as? BaseFragment<*>)?.viewModel
                    ?.let {
                        ((it as? LoadingStateProvider)?.state as? MutableLiveData<Int?>)?.value = calculateSheetHeight(this)
                    }
            view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        }
    }

    /**
     * Runs on the main thread so that setLoading can touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoadingEvent(loadingEvent: LoadingEvent) {
        setLoading(loadingEvent.isLoading)
    }

    override fun onResume() {
        super.onResume()
        // Registering here and unregistering in onPause keeps the calls paired, since EventBus
        // rejects a second registration of the same subscriber.
        EventBus.getDefault().register(this@DocumentsHeaderFragment)
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this@DocumentsHeaderFragment)
    }

    /**
     * For example, a view height of 1800, a header of 300 and a child with a bottomSheetFragment
     * whose bottom_sheet_height is 200 give 1800 − 300 − 200 = 1300. Missing views count as 0.
     */
    private fun calculateSheetHeight(it: DocumentsHeaderFragment): Int {
        val topHeight = it.view?.height ?: 0
        val headerHeight = it.view?.findViewById<LinearLayout>(ViewIds.fragment_header_container)?.height ?: 0
        val fabHeight = if ((currentFragment as? BaseFragment<*>)?.bottomSheetFragment != null)
            context?.resources?.getDimensionPixelSize(R.dimen.bottom_sheet_height) ?: 0
        else 0
        return topHeight - headerHeight - fabHeight
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The child gets the result first, then this fragment's superclass.
        currentFragment?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
