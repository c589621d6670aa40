// Stand-in for the choice picker (picker.dialog.choice): an option of SingleChoiceDialog; value is its title.
package picker.dialog.choice

interface ChoiceOption {
    val id: Int
    val title: String
    val icon: Int?
    val value: Any get() = title
}
