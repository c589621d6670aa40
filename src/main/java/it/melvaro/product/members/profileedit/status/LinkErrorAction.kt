/*
 * Switches the password recovery screen to a broken-link error state when invoked with a view. It
 * hides the form container and the save button and shows an error-tinted link-off icon with the
 * link error text. When the parent is a DocumentsHeaderFragment, it also changes the header title
 * to the retry text. The fragment is reached through the runnable and its observer.
 */
package it.melvaro.product.members.profileedit.status

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import it.melvaro.product.ViewIds
import it.melvaro.product.address.form.BaseActivity
import it.melvaro.product.address.form.DocumentsHeaderFragment
import it.melvaro.product.address.form.DocumentsHeaderViewModel
import it.melvaro.product.ui.image.tint
import it.melvaro.product.utils.DrawableUtils
import it.melvaro.product.R

/**
 * Given to showNoData by LinkErrorRunnable; the view passed in supplies the context for loading
 * and tinting drawables.
 */
internal class LinkErrorAction(private val runnable: LinkErrorRunnable) : (View) -> Unit {
    override fun invoke(v: View) {
        val fragment = runnable.observer.fragment
        fragment.requireView().findViewById<LinearLayout>(ViewIds.edit_password_recovery_container).visibility = View.GONE
        (fragment.activity as? BaseActivity<*>)?.setFabInteractive(false)
        (fragment.activity as? BaseActivity<*>)?.setFabVisible(false)
        // The !! throws if the drawable cannot be loaded.
        val drawable = DrawableUtils.getDrawable(v.context, R.drawable.ic_link_off_24)!!
        fragment.requireView().findViewById<ImageView>(ViewIds.nodata_image)?.setImageDrawable(drawable)
        fragment.requireView().findViewById<ImageView>(ViewIds.nodata_image)?.let {
            tint(
                it,
                R.color.text_error_color
            )
        }
        fragment.requireView().findViewById<ImageView>(ViewIds.nodata_image)?.background = DrawableUtils.tintDrawable(
            fragment.requireView().findViewById<ImageView>(ViewIds.nodata_image).background,
            R.color.text_error_color,
            v.context
        )
        fragment.requireView().findViewById<TextView>(ViewIds.nodata_text)?.setText(R.string.password_recovery_link_error)
        (fragment.parentFragment as? DocumentsHeaderFragment)
            ?.viewModel
            ?.let { it as? DocumentsHeaderViewModel }
            ?.titleData
            ?.let {
                // Setting value on LiveData must happen on the main thread, which the view-posted
                // runnable provides.
                it.value = fragment.getString(R.string.edit_password_recovery_retry)
            }
    }
}
