// Stand-in for the option picker (picker.option.core): the chosen option; value is its title.
package picker.option.core

data class SelectionResult(val id: Int, val value: Any)
