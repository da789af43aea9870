package com.renretix.wallet.infrastructure

import android.content.Context
import androidx.viewpager.widget.ViewPager
import com.renretix.wallet.delivery.commons.FixedSpeedScroller

// Replaces the pager's internal scroller via reflection; failures keep the default scroller
fun ViewPager.slowerTransition(context: Context) {
    try {
        // "mScroller" is the ViewPager private field; if it cannot be set, the default scroll
        // speed stays.
        val scroller = ViewPager::class.java.getDeclaredField("mScroller")
        scroller.isAccessible = true
        scroller.set(this, FixedSpeedScroller(context))
    } catch (ignored: NoSuchFieldException) {

    } catch (ignored: IllegalArgumentException) {

    } catch (ignored: IllegalAccessException) {

    }
}
