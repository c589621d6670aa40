package it.melvaro.product.ui.basecomponent

import androidx.fragment.app.Fragment
import it.melvaro.product.R
import org.jetbrains.anko.bottomPadding

/**
 * A host that can have a bottom sheet attached, showing a Fragment in it.
 *
 * The basic handling of the sheet is in [BottomSheetHost.BottomSheetDefaults].
 */
interface BottomSheetHost : FragmentProvider {

    /**
     * The sheet attached to this host, if any.
     */
    var bottomSheet: DocumentDownloader?

    /**
     * The Fragment class to show in the sheet, if any.
     */
    val bottomSheetFragment : Class<out Fragment>?

    /**
     * Default handling of the sheet of a [BottomSheetHost].
     */
    object BottomSheetDefaults {

        // A sheet is initialised only for a host that declares a sheet Fragment.
        fun initSheet(target: BottomSheetHost) {
            if (target.bottomSheetFragment != null) {
                target.bottomSheet?.initBottomSheet()
            }
        }

        fun attachSheet(target: BottomSheetHost, sheetAdapter: DocumentDownloader?) {
            // The sheet is stored even when the host has no sheet Fragment.
            target.bottomSheet = sheetAdapter
            val fragmentClass = target.bottomSheetFragment
            if (fragmentClass != null) {
                sheetAdapter?.showBottomSheetFragment(fragmentClass)
                // Padding keeps content from sitting under the sheet. No padding is applied while
                // the Fragment has no view.
                target.getFragment().view?.bottomPadding = target.getFragment().resources.getDimensionPixelSize(R.dimen.bottom_sheet_height)
            }
        }

        /**
         * Asks the sheet to collapse; false when the host has no sheet Fragment or no sheet.
         */
        fun collapseSheet(target: BottomSheetHost): Boolean {
            return if ((target.bottomSheetFragment != null)) {
                target.bottomSheet?.collapseBottomSheet() ?: false
            } else false
        }
    }
}
