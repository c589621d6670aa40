/*
 * Reads chart palettes from integer-array resources as lists of colour ints; getColors uses the
 * application instance when no context is given.
 */
package it.melvaro.product.utils

import android.content.Context
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.R

object ChartColors {

    fun getColors(context: Context = ProductAppApplication.instance): List<Int> {
        val colors = context.resources.getIntArray(R.array.colors)
        val listOfColors = arrayListOf<Int>()
        for (c in colors) {
            listOfColors.add(c)
        }
        return listOfColors
    }

    fun getBarColors(context: Context): List<Int> {
        return context.resources.getIntArray(R.array.barColors).toList()
    }

    fun getBarTextColors(context: Context): List<Int> {
        return context.resources.getIntArray(R.array.barTextColors).toList()
    }

    /**
     * Cycles through the palette and subtracts 20 from the int for each full pass: with 4 colours,
     * position 6 gives colorList[2] - 20.
     */
    fun getShadedColor(colorList: List<Int>, position: Int) = (colorList[position % colorList.size] - (20 * (position / colorList.size)))

}
