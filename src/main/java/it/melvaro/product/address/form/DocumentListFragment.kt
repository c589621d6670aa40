/*
 * Loads the document list for this screen and switches it between the list and a no-data view,
 * possibly targeting one document named by a notification click action on the hosting activity's
 * intent. onCreate starts the load and observes two view-model streams: the loaded bean picks list
 * or empty view, and a height value resizes the RecyclerView. onViewCreated then lets the view
 * model set up that list.
 */
package it.melvaro.product.address.form

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import it.melvaro.product.ViewIds
import it.melvaro.product.bean.DefaultBean
import it.melvaro.product.bean.application.DocumentsApplicationBean
import it.melvaro.product.core.NavigationDestinations
import it.melvaro.product.services.AppFirebaseMessagingService
import it.melvaro.product.R

abstract class DocumentListFragment: LazyFragment<BaseDocumentsViewModel>(), HeaderSyncTarget {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val routeTo = activity?.intent?.getStringExtra(AppFirebaseMessagingService.clickActionKey) ?: ""
        val idDocument = AppFirebaseMessagingService.getThirdPathSegment(routeTo)
        // Removing the extra after reading it stops a later onCreate on the same activity intent
        // from targeting the same document again.
        activity?.intent?.removeExtra(AppFirebaseMessagingService.clickActionKey)

        // The flag is true once isDataLoaded() reports data. Before that it is true only when the
        // hosting BaseActivity's navigation container is FRAGMENT, and false when the activity is
        // missing, is not a BaseActivity or has no value.
        viewModel.loadDocuments(context,
                if (!isDataLoaded()) activity?.let { (it as? BaseActivity<*>)?.viewModel?.navigationContainerLiveData?.value } == NavigationDestinations.ContainerType.FRAGMENT else true, idDocument)?.observe(this) { applicationBean ->
            view?.let { view ->
                if (isAdded) {
                    // Results apply only while the fragment has a view and is added. A NULL bean,
                    // a null list or an empty list all show the no-data view, and beans of any
                    // other type are ignored.
                    if (applicationBean === DefaultBean.NULL) {
                        viewModel.showNoDataView(view)
                    } else if (applicationBean is DocumentsApplicationBean) {
                        applicationBean.list?.let { list ->
                            if (list.isNotEmpty()) {
                                viewModel.updateDocumentList(view)
                            } else {
                                viewModel.showNoDataView(view)
                            }
                        } ?: let {
                            viewModel.showNoDataView(view)
                        }
                    }
                }
            }
        }

        // Fit the list into the bottom sheet height, minus the card margins and padding
        viewModel.state.observe(this) { maxHeight ->
            maxHeight?.let { size ->
                val layoutParams = view?.findViewById<RecyclerView>(ViewIds.fragment_document_recycler)?.layoutParams
                // Height is the emitted size minus two card margins and one padding. For example,
                // size 1000 with margin 16 and padding 8 gives 1000 - (32 + 8) = 960. A null size
                // leaves the layout unchanged.
                layoutParams?.apply { height = size - (2 * resources.getDimensionPixelSize(R.dimen.cardView_margin) + 1 * resources.getDimensionPixelSize(R.dimen.cardView_padding)) }
                requireView().findViewById<RecyclerView>(ViewIds.fragment_document_recycler).apply { this.layoutParams = layoutParams }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recycler setup needs the created view, so it runs here rather than in onCreate.
        viewModel.setupRecyclerView(this)
    }
}
