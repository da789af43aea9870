/*
 * Reveals the loaded advertising banner and hides its progress bar in the fragment's view.
 */
package com.renretix.shopdetail

import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.ProgressBar

import com.renretix.R
import com.renretix.baseui.extensions.setGone
import com.renretix.baseui.extensions.setVisible

class AdvertisingBannerSuccessAction(private val fragment: MenuFragment) : (Drawable) -> Unit {
    override fun invoke(drawable: Drawable) {
        // requireView throws when the fragment has no view, so this must only run while that view
        // exists.
        fragment.requireView().findViewById<ImageView>(R.id.imageViewAdvertisingBanner).setVisible()
        fragment.requireView().findViewById<ProgressBar>(R.id.progressBarAdvertisingBanner).setGone()
    }
}
