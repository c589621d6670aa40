/*
 * Shows a document image taken from the hosting activity's intent. When the view is created, it
 * copies the "document" bean into the view model and derives the title from it. It then checks the
 * "file" extra. An existing file is stored in the view model and decoded into the zoomable image
 * view. A missing file hides that view behind the view model's no-data state instead. If there is
 * no "file" extra, or it is not a File, neither branch runs.
 */
package it.melvaro.product.images

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.jsibbold.zoomage.ZoomageView
import it.melvaro.product.ViewIds
import it.melvaro.product.address.form.BaseActivity
import it.melvaro.product.address.form.DocumentViewFragment
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.alerts.getDocumentTypeName
import it.melvaro.product.bean.application.DocumentItemApplicationBean
import it.melvaro.product.R
import java.io.File

class DocumentImagesFragment : DocumentViewFragment<ImagesViewModel>() {

    override val layoutId: Int = R.layout.fragment_images

    override fun createViewModel(): ImagesViewModel {
        return NavigationViewModel.getViewModel(activity as AppCompatActivity, ImagesViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment opts in to options-menu callbacks, so the options menu can be rebuilt later
        // with invalidateOptionsMenu.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing or mistyped "document" extra stores null here rather than throwing.
        viewModel.applicationBeanLiveData.value =
            activity?.intent?.extras?.getParcelable("document") as? DocumentItemApplicationBean
        // The title reads back the bean assigned just above, so these two assignments must stay in
        // this order.
        viewModel.titleLiveData.value =
            (viewModel.applicationBeanLiveData.value as? DocumentItemApplicationBean)?.getDocumentTypeName()
        ((activity as? BaseActivity<*>)?.intent?.extras?.getSerializable("file") as? File)?.let { file ->
            if (!file.exists()) {
                // The menu is rebuilt before the no-data state is shown, and the callback hides
                // the image view.
                activity?.invalidateOptionsMenu()
                    viewModel.showNoData(
                        view
                    ) {
                        requireView().findViewById<ZoomageView>(ViewIds.imageView).apply {
                            visibility = View.GONE
                        }
                    }
            } else {
                viewModel.fileLiveData.value = file
                requireView().findViewById<ZoomageView>(ViewIds.imageView).apply {
                    // decodeFile returns null when the file cannot be decoded, and a null bitmap
                    // leaves the view without an image.
                    setImageBitmap(BitmapFactory.decodeFile(file.path))
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
