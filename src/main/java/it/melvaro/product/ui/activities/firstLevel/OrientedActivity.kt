/*
 * Reuses the fullscreen viewer with VideoViewModel and its own layout, and routes the item passed
 * in the intent to either the video player or the image viewer.
 */
package it.melvaro.product.ui.activities.firstLevel

import android.os.Parcelable
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.video.VideoViewModel
import it.melvaro.product.bean.application.interfaces.IVideoItem
import it.melvaro.product.core.NavigationDestinations.ScreenKey
import it.melvaro.product.core.TabConfigs
import it.melvaro.product.ui.activities.fullscreen.FullscreenActivity
import it.melvaro.product.ui.activities.fullscreen.FullscreenViewModel
import it.melvaro.product.R

class OrientedActivity : FullscreenActivity() {

    override fun onPreCreate() {
        // openDocumentView casts this view model to FullscreenViewModel before it navigates.
        viewModel = NavigationViewModel.getViewModel(this, VideoViewModel::class.java)
    }

    override val layoutId = R.layout.activity_oriented

    override fun openDocumentView() {
        val document = intent?.extras?.getParcelable<Parcelable>(TabConfigs.itemExtraKey)
        // Only an IVideoItem stored under itemExtraKey opens the video player. A missing extra or
        // any other Parcelable goes to the image viewer.
        if (document is IVideoItem)
            (viewModel as FullscreenViewModel).goTo(this, ScreenKey.VIDEO_PLAYER)//video player
        else
            (viewModel as FullscreenViewModel).goTo(this, ScreenKey.IMAGE_VIEW)//image viewer
    }
}
