// Stand-in for the option picker (picker.option.core): an option shown in SelectionDialog.
package picker.option.core

data class SelectionItem(val id: Int, val title: String, val icon: Int?)
