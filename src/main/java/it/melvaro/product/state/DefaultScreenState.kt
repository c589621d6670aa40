package it.melvaro.product.state

/**
 * Three positional arguments match defaults; flagD falls back to false.
 */
object DefaultScreenState : ScreenState(true, false, false)
