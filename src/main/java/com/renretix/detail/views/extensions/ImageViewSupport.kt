/*
 * Static entry point that passes an ImageView and a URL to the shared image load extension.
 */
package com.renretix.detail.views.extensions

import android.widget.ImageView
import com.renretix.baseui.extensions.load

object ImageViewSupport {

    @JvmStatic
    fun loadImage(image: ImageView, url: String) {
        image.load(url)
    }
}
