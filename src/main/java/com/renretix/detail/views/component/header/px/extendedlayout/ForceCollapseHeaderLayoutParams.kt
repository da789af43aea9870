/*
 * Configures an AppBarLayout child's layout params in place, as a function object applied to
 * params that already exist.
 */
package com.renretix.detail.views.component.header.px.extendedlayout

import android.view.ViewGroup
import com.google.android.material.appbar.AppBarLayout

internal object ForceCollapseHeaderLayoutParams : (AppBarLayout.LayoutParams) -> Unit {
    override fun invoke(params: AppBarLayout.LayoutParams) {
        params.apply {
            // Scroll plus exit-until-collapsed: the header scrolls away with the content but stops
            // at its minimum height.
            scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }
}
