/*
 * Draws each legend label line by line, shortening any line that is too wide for the space left on
 * screen. The usable width is the second value of ViewUtils.getScreenSize minus the legend's x
 * offset, its entry spacing and reservedWidth. A line narrower than that is drawn as it is; a
 * wider one loses characters and gains "..." until it fits. Each line is drawn 13dp below the one
 * before it.
 */
package it.melvaro.product.ui.basecomponent.chart

import android.graphics.Canvas
import android.graphics.Paint
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.renderer.LegendRenderer
import com.github.mikephil.charting.utils.ViewPortHandler
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.utils.ViewUtils

/**
 * Renders le etichette della legenda avendo la cura di tenere un certo spazio a destra.
 */
class TruncatingLegendRenderer(
    viewPortHandler: ViewPortHandler,
    private val legend: Legend,
    private val reservedWidth: Float
) : LegendRenderer(viewPortHandler, legend) {

    override fun drawLabel(canvas: Canvas?, x: Float, y: Float, label: String?) {
        var metrix: Float
        val screenWidth = ViewUtils.getScreenSize(ProductAppApplication.instance).second
        // Example: 1080 minus an offset of 5, a spacing of 6 and a reservedWidth of 100 leaves 969
        // px for the text.
        val totalWidth =
            screenWidth - legend.xOffset - legend.xEntrySpace - reservedWidth


        // Widths are measured with this separate 13dp paint, while drawing uses mLegendLabelPaint.
        val tempPaint = Paint()
        tempPaint.textSize = ViewUtils.dpToPxInt(13).toFloat()

        if (label != null) {
            val lines = label.split("\n")
            var addDeltaY = 0f
            for (line in lines) {
                var tempLine = line
                metrix = tempPaint.measureText(tempLine, 0, tempLine.length)
                if (metrix < totalWidth) {
                    canvas?.drawText(tempLine, x, y + addDeltaY, mLegendLabelPaint)
                } else {
                    // Accorcio la riga, aggiungendo "...", finché non rientra nella larghezza disponibile
                    var tempDeltaYMaxLen = tempLine.length - 4
                    // A 20-character line first keeps 16 characters plus "..." (19 in all), then
                    // 15 plus "...", one fewer on each pass, until the measured width is at most
                    // totalWidth.
                    do {
                        tempLine = tempLine.substring(0, tempDeltaYMaxLen) + "..."
                        metrix = tempPaint.measureText(tempLine, 0, tempLine.length)
                        tempDeltaYMaxLen -= 1
                    } while (metrix > totalWidth)
                    canvas?.drawText(tempLine, x, y + addDeltaY, mLegendLabelPaint)
                }
                addDeltaY += ViewUtils.dpToPxInt(13).toFloat()
            }
        }
    }
}
