/*
 * When it runs, it anchors the courier tooltip to the fragment's verticals flexbox, dismisses the
 * blocking overlay and increments a stored counter. The ui and index arguments are taken but not
 * kept.
 */
package com.renretix.shoplist.ui.fragment

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.renretix.R
import com.renretix.baseui.components.layouts.BlockingOverlay
import com.renretix.home.enums.HomeTypeUI
import com.renretix.utils.Preferences

private class ShowTooltipForCourierRunnable(private val activity: FragmentActivity,
                                            private val overlay: BlockingOverlay,
                                            private val fragment: LauncherFragment,
                                            ui: HomeTypeUI,
                                            index: Int,
                                            private val flag: Boolean) : Runnable {
    override fun run() {
        // If the fragment has no view or the flexbox is missing, no tooltip is made, but the
        // overlay is still dismissed and the counter still grows.
        fragment.view?.findViewById<View>(R.id.verticals_flexbox)?.also {
            fragment.createTooltipForCourier(activity, it, flag)
        }
        overlay.dismiss()
        // Count how many times the courier info has been shown
        Preferences.courierInfoTimesShown = Preferences.courierInfoTimesShown.plus(1)
    }
}
