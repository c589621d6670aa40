package it.melvaro.product.state

/**
 * Keeps the ToggleFlag default, so flag is false.
 */
object DefaultToggleFlag : ToggleFlag() {
    /** The app bar is raised as the content scrolls. */
    fun isEnabled(): Boolean = flag
}
