// Stand-in for the choice picker (picker.dialog.choice): an option with id, title and optional icon.
package picker.dialog.choice

data class ChoiceItem(override val id: Int, override val title: String, override val icon: Int?) : ChoiceOption
