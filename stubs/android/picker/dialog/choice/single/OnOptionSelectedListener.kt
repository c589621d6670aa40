// Stand-in for the choice picker (picker.dialog.choice): implemented by the fragment or activity that shows the dialog.
package picker.dialog.choice.single

import picker.dialog.choice.ChoiceOption

interface OnOptionSelectedListener {
    fun onOptionSelected(tag: String?, option: ChoiceOption)
}
