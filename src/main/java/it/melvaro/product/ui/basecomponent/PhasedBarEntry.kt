package it.melvaro.product.ui.basecomponent

import com.github.mikephil.charting.data.BarEntry
import java.math.BigDecimal

/**
 * The peculiarity of this Entry class is the display functionality when the value is too small to be displayed as a bar. Given a "phase" parameter the bar entry will be forced to be displayed with a minimum "phase" sized height. The original decimal value will be kept.
 *
 * @see com.github.mikephil.charting.data.BarEntry
 *
 * @param x x axis coordinate
 * @param value The original decimal value
 * @param phase The minimum size of the bar to be displayed (sign adjusted)
 * @param tag Data object attached to the entry
 */
class PhasedBarEntry(
    x: Float,
    val value: BigDecimal,
    phase: BigDecimal,
    val tag: Any?
) : BarEntry(
    x,
    //Height is set to the minimum (phase) shown (sign adjusted) if the absolute value of the value to be plotted is lower than the phase value
    if ((value.abs() < phase) && value != BigDecimal.ZERO) {
        /**
         * With phase 0.5, value -0.2 is drawn as -0.5, 0.3 as 0.5 and 0.7 as 0.7. Zero stays zero
         * because signum is 0, and the exact number stays in value.
         */
        phase.toFloat() * value.signum()
    } else {
        //Otherwise set its value to the real value
        value.toFloat()
    },
    tag
) {

}
