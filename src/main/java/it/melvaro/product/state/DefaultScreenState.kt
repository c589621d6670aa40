package it.melvaro.product.state

/**
 * Three positional arguments match defaults; flagD falls back to false.
 */
object DefaultScreenState : ScreenState(true, false, false) {

    /** A large screen (smallest width of at least 600 dp), where the summary shows its pie chart. */
    fun isTablet(): Boolean = android.content.res.Resources.getSystem().configuration.smallestScreenWidthDp >= 600

    /** The position is drawn as a pie chart rather than as bars. */
    fun usePieChart(): Boolean = DeviceType.isPieChartEnabled()

    /** Position amounts are shown net of taxes. */
    fun isNetAmountEnabled(): Boolean = flagC

    /** The position chart works in net mode. */
    fun isNetModeEnabled(): Boolean = flagD

    /** Chart and tab choices of the position screens. */
    object DeviceType {
        fun isPieChartEnabled(): Boolean = flagA

        /** The historical view is the last position tab instead of the position summary. */
        fun isHistoricalEnabled(): Boolean = flagB
    }
}
