/*
 * Replaces whatever duration a ViewPager asks for with a fixed 600 ms decelerating scroll.
 */
package com.renretix.wallet.delivery.commons

import android.content.Context
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller

/**
 * A pager's scroller whose page changes always take the same, slower time.
 */
class FixedSpeedScroller(context: Context) : Scroller(context, DecelerateInterpolator()) {

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        super.startScroll(startX, startY, dx, dy, DURATION)
    }

    /**
     * The four-argument form would use Scroller's default duration, so it is overridden as well.
     */
    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
        super.startScroll(startX, startY, dx, dy, DURATION)
    }

    companion object {
        private const val DURATION = 600
    }
}
