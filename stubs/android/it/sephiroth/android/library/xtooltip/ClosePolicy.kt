// Stand-in for xtooltip (it.sephiroth.android.library.xtooltip): when a touch closes the tooltip and whether the
// touch is consumed.
package it.sephiroth.android.library.xtooltip

class ClosePolicy internal constructor(private val policy: Int) {

    fun consume() = policy and CONSUME == CONSUME

    fun inside() = policy and TOUCH_INSIDE == TOUCH_INSIDE

    fun outside() = policy and TOUCH_OUTSIDE == TOUCH_OUTSIDE

    fun anywhere() = inside() && outside()

    companion object {
        const val NONE = 0
        const val TOUCH_INSIDE = 1 shl 1
        const val TOUCH_OUTSIDE = 1 shl 2
        const val CONSUME = 1 shl 3

        val TOUCH_NONE = ClosePolicy(NONE)
        val TOUCH_INSIDE_CONSUME = ClosePolicy(TOUCH_INSIDE or CONSUME)
        val TOUCH_INSIDE_NO_CONSUME = ClosePolicy(TOUCH_INSIDE)
        val TOUCH_OUTSIDE_CONSUME = ClosePolicy(TOUCH_OUTSIDE or CONSUME)
        val TOUCH_OUTSIDE_NO_CONSUME = ClosePolicy(TOUCH_OUTSIDE)
        val TOUCH_ANYWHERE_NO_CONSUME = ClosePolicy(TOUCH_INSIDE or TOUCH_OUTSIDE)
        val TOUCH_ANYWHERE_CONSUME = ClosePolicy(TOUCH_INSIDE or TOUCH_OUTSIDE or CONSUME)
    }
}
