package com.renretix.vouchers.delivery.utils

import android.widget.ImageView

/**
 * Sets a drawable that each brand supplies under the same name; a name this build has no drawable
 * for leaves the image as it is.
 */
object FlavourManager {
    fun setDrawable(imageView: ImageView, drawableName: String) {
        val context = imageView.context
        val id = context.resources.getIdentifier(drawableName, "drawable", context.packageName)
        if (id != 0) imageView.setImageResource(id)
    }
}
