/*
 * Checks the price-text extensions on one TextView that is reused across calls, the way a recycled
 * list row would be. setOldPrice must set the strike-through paint flag and its text.
 * setNormalPrice and setDiscountPrice must leave that flag cleared and apply their own text
 * colours.
 */
package com.renretix.home

import android.graphics.Paint
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.renretix.home.extension.setDiscountPrice
import com.renretix.home.extension.setNormalPrice
import com.renretix.home.extension.setOldPrice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A featured product shows its old price struck through and a discounted price apart from a plain one. */
@RunWith(RobolectricTestRunner::class)
class HomePriceTextTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Both steps of the first test share this view, so setNormalPrice runs on a view that still
     * carries setOldPrice's strike-through. JUnit builds a new instance for each test, so the two
     * tests never share it.
     */
    private val view = TextView(context)

    /**
     * The infix `and` binds tighter than `!=`, so this reads (paintFlags and mask) != 0. Only the
     * strike-through bit is tested, and any other paint flags are ignored.
     */
    private fun struck() = view.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0

    @Test
    fun oldPriceIsStruckAndARecycledViewShowsTheNextPricePlain() {
        view.setOldPrice("$12.00")
        assertTrue(struck())
        assertEquals("$12.00", view.text.toString())

        // This runs on the same view, so it checks that the normal price removes the flag the old
        // price set, not only that it changes the colour.
        view.setNormalPrice("$10.00")
        assertFalse(struck())
        assertEquals(ContextCompat.getColor(context, R.color.night_blue_2), view.currentTextColor)
    }

    @Test
    fun discountedPriceTakesTheDiscountColour() {
        view.setDiscountPrice("$8.00")
        assertFalse(struck())
        assertEquals(ContextCompat.getColor(context, R.color.discount_color), view.currentTextColor)
    }
}
