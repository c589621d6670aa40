// Stand-in for xtooltip (it.sephiroth.android.library.xtooltip): a text tooltip shown in a PopupWindow beside an
// anchor point or view, closed by touches per its ClosePolicy or after its show duration.
package it.sephiroth.android.library.xtooltip

import android.content.Context
import android.graphics.Point
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

class Tooltip private constructor(private val context: Context, builder: Builder) {

    enum class Gravity { LEFT, RIGHT, TOP, BOTTOM, CENTER }

    private val anchorPoint: Point? = builder.point
    private val anchorView: View? = builder.anchorView
    private val anchorOffset = Point(builder.xoff, builder.yoff)
    private val closePolicy = builder.closePolicy
    private val activateDelay = builder.activateDelay
    private val showDuration = builder.showDuration
    private val handler = Handler(Looper.getMainLooper())
    private var shownAt = 0L
    private var popup: PopupWindow? = null

    val text: CharSequence? = builder.text
    val maxWidth: Int? = builder.maxWidth
    /**
     * Both flags are only kept: this stub draws no arrow and no overlay, while xtooltip draws them
     * when they are set.
     */
    val hasArrow = builder.showArrow
    val hasOverlay = builder.overlay
    val styleId: Int? = builder.styleId

    val isShowing: Boolean get() = popup?.isShowing == true

    /** The screen point the tooltip is placed at for the gravity: the anchor point, or the matching edge of the anchor view. */
    fun anchorPosition(gravity: Gravity): Point {
        anchorPoint?.let { return Point(it) }
        val view = anchorView ?: return Point()
        val loc = IntArray(2)
        view.getLocationOnScreen(loc)
        val x = loc[0] + anchorOffset.x
        val y = loc[1] + anchorOffset.y
        return when (gravity) {
            Gravity.LEFT -> Point(x, y + view.height / 2)
            Gravity.RIGHT -> Point(x + view.width, y + view.height / 2)
            Gravity.TOP -> Point(x + view.width / 2, y)
            Gravity.BOTTOM -> Point(x + view.width / 2, y + view.height)
            Gravity.CENTER -> Point(x + view.width / 2, y + view.height / 2)
        }
    }

    /**
     * Only the given gravity is used, and with fitToScreen the position is merely clamped into the
     * display; xtooltip instead tries its other gravities when the tooltip does not fit.
     */
    fun show(parent: View, gravity: Gravity, fitToScreen: Boolean = false) {
        if (isShowing) return
        val content = if (styleId != null) TextView(context, null, 0, styleId) else TextView(context)
        content.text = text
        maxWidth?.let { content.maxWidth = it }
        content.measure(
            View.MeasureSpec.makeMeasureSpec(maxWidth ?: 0, if (maxWidth != null) View.MeasureSpec.AT_MOST else View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val w = content.measuredWidth
        val h = content.measuredHeight
        val p = anchorPosition(gravity)
        var x = when (gravity) {
            Gravity.LEFT -> p.x - w
            Gravity.RIGHT -> p.x
            else -> p.x - w / 2
        }
        var y = when (gravity) {
            Gravity.TOP -> p.y - h
            Gravity.BOTTOM -> p.y
            else -> p.y - h / 2
        }
        if (fitToScreen) {
            val metrics = context.resources.displayMetrics
            x = x.coerceIn(0, maxOf(0, metrics.widthPixels - w))
            y = y.coerceIn(0, maxOf(0, metrics.heightPixels - h))
        }
        val window = PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
        window.isOutsideTouchable = true
        window.setTouchInterceptor { _, event -> onTouch(event) }
        popup = window
        shownAt = SystemClock.uptimeMillis()
        window.showAtLocation(parent, android.view.Gravity.NO_GRAVITY, x, y)
        if (showDuration > 0) {
            handler.postDelayed({ dismiss() }, showDuration)
        }
    }

    private fun onTouch(event: MotionEvent): Boolean {
        if (SystemClock.uptimeMillis() - shownAt < activateDelay) return false
        val outside = event.action == MotionEvent.ACTION_OUTSIDE
        if (event.action != MotionEvent.ACTION_DOWN && !outside) return false
        if ((outside && closePolicy.outside()) || (!outside && closePolicy.inside())) {
            dismiss()
            return closePolicy.consume()
        }
        return closePolicy.consume()
    }

    fun dismiss() {
        handler.removeCallbacksAndMessages(null)
        popup?.dismiss()
        popup = null
    }

    class Builder(private val context: Context) {
        internal var point: Point? = null
        internal var anchorView: View? = null
        internal var xoff = 0
        internal var yoff = 0
        internal var closePolicy = ClosePolicy.TOUCH_INSIDE_CONSUME
        internal var activateDelay = 0L
        internal var showDuration = 0L
        internal var text: CharSequence? = null
        internal var maxWidth: Int? = null
        internal var showArrow = true
        internal var styleId: Int? = null
        internal var overlay = true

        fun anchor(x: Int, y: Int): Builder {
            anchorView = null
            point = Point(x, y)
            return this
        }

        /**
         * Here follow is ignored and the position is read once, in show; xtooltip with follow
         * moves the tooltip along with the anchor view.
         */
        fun anchor(view: View, xoff: Int = 0, yoff: Int = 0, follow: Boolean = false): Builder {
            point = null
            anchorView = view
            this.xoff = xoff
            this.yoff = yoff
            return this
        }

        fun closePolicy(policy: ClosePolicy): Builder {
            closePolicy = policy
            return this
        }

        fun activateDelay(value: Long): Builder {
            activateDelay = value
            return this
        }

        fun showDuration(value: Long): Builder {
            showDuration = value
            return this
        }

        fun text(text: CharSequence): Builder {
            this.text = text
            return this
        }

        fun maxWidth(w: Int): Builder {
            maxWidth = w
            return this
        }

        fun arrow(value: Boolean): Builder {
            showArrow = value
            return this
        }

        fun styleId(styleId: Int?): Builder {
            this.styleId = styleId
            return this
        }

        fun overlay(value: Boolean): Builder {
            overlay = value
            return this
        }

        fun create(): Tooltip {
            if (point == null && anchorView == null) throw IllegalArgumentException("missing anchor point or anchor view")
            return Tooltip(context, this)
        }
    }
}
