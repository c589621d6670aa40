package it.melvaro.product.ui.basecomponent

import com.github.mikephil.charting.data.BarEntry
import java.math.BigDecimal

/**
 * The peculiarity of this Entry class is that it is number-preserving. Plus, its peculiarity is the display functionality when the value is too small to be displayed as a bar. Given a "phase" parameter the bar entry will be forced to be displayed with a minimum "phase" sized height. The original decimals values will be kept.
 *
 * @see com.github.mikephil.charting.data.BarEntry
 *
 * @param x x axis coordinate
 * @param vals: Basically the bins themselves
 * @param phase The minimum size of the bars to be displayed (sign adjusted)
 */
class DecimalListBarEntry(
    x: Float,
    val vals: List<BigDecimal>,
    phase: BigDecimal
) : BarEntry(
    x,
    //Height is set to the minimum (phase) shown (sign adjusted) if the absolute value of the values to be plotted is lower than the phase value
    vals.map {
        /**
         * Each bin is raised on its own. With phase 1, bins 0.2 and 5 are drawn as 1 and 5, so the
         * stack is taller than the true 5.2. vals keeps the exact numbers.
         */
        if ((it.abs() < phase) && it != BigDecimal.ZERO) {
            phase.toFloat() * it.signum()
        } else {
            //Otherwise set its value to the real value
            it.toFloat()
        }
    }.toFloatArray()
) {}
