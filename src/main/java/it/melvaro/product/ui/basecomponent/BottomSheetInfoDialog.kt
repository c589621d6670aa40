/*
 * Inflates a bottom sheet layout in onCreateView and fills it in onViewCreated, reading title and
 * message through getters over the fragment arguments each time they are accessed.
 */
package it.melvaro.product.ui.basecomponent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import it.melvaro.product.ViewIds
import it.melvaro.product.utils.ViewUtils
import it.melvaro.product.R

/**
 * Shows a title and an HTML-formatted message passed in through the constructor. They are kept in
 * the arguments, so a sheet restored after its activity is recreated shows them again.
 */
class BottomSheetInfoDialog()
    : BottomSheetDialogFragment() {

    constructor(title: String, text: String) : this() {
        arguments = bundleOf("title" to title, "text" to text)
    }

    /**
     * A missing key yields an empty string; requireArguments throws if no arguments were set, as
     * after using the no-argument constructor directly.
     */
    private val title get() = requireArguments().getString("title").orEmpty()
    private val text get() = requireArguments().getString("text").orEmpty()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A blank title, empty or whitespace only, hides the title view rather than leaving an
        // empty line.
        if (title.isBlank()) {
            requireView().findViewById<TextView>(ViewIds.dialog_bottom_sheet_title)
                .visibility = View.GONE
        }
        else {
            requireView().findViewById<TextView>(ViewIds.dialog_bottom_sheet_title)
                .text = title
        }
        // The message is set on every call, parsed as HTML by ViewUtils.fromHtml.
        requireView().findViewById<TextView>(ViewIds.dialog_bottom_sheet_message)
            .text = ViewUtils.fromHtml(text)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
