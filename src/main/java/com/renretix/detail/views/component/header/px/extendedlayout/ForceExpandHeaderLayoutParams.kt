/*
 * Configures an AppBarLayout child's layout params in place, with the same flags as the collapse
 * variant plus snap.
 */
package com.renretix.detail.views.component.header.px.extendedlayout

import android.view.ViewGroup
import com.google.android.material.appbar.AppBarLayout

internal object ForceExpandHeaderLayoutParams : (AppBarLayout.LayoutParams) -> Unit {
    override fun invoke(params: AppBarLayout.LayoutParams) {
        params.apply {
            // Snap makes a partly scrolled header settle at its nearest edge, expanded or
            // collapsed, when the scroll ends.
            scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED or
                AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }
}
