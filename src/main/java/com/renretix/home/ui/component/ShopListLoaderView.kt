package com.renretix.home.ui.component

import android.content.Context
import android.util.AttributeSet
import com.renretix.baseui.views.PeyaLoaderSplash

/**
 * The shop list's loader: the app's splash loader, animating while it is shown.
 */
class ShopListLoaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    PeyaLoaderSplash(context, attrs) {

    val isVisible: Boolean
        get() = visibility == VISIBLE

    fun show() {
        visibility = VISIBLE
        animateLoader()
    }

    fun cancel() {
        cancelLoader()
    }
}
