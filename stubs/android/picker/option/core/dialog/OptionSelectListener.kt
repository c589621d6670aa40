// Stand-in for the option picker (picker.option.core): implemented by the fragment or activity that shows the dialog.
package picker.option.core.dialog

import picker.option.core.SelectionResult

interface OptionSelectListener {
    fun onOptionSelected(key: String?, result: SelectionResult)
}
