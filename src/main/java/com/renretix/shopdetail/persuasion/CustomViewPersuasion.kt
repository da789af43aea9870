/*
 * A LinearLayout that inflates its own persuasion layout into itself in either constructor. load
 * fills in the image for a persuasion type and a message, then plays a bounce-in animation. It
 * uses a BounceInterpolator in place of the animation's own interpolator.
 */
package com.renretix.shopdetail.persuasion

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.renretix.R
import com.renretix.baseui.utils.ui.BounceInterpolator

class CustomViewPersuasion: LinearLayout {

    constructor(context: Context?): super(context) {
        // Attaches the inflated views to this layout, so findViewById in load can find them.
        inflate(getContext(), R.layout.custom_view_persuasion, this)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        inflate(getContext(), R.layout.custom_view_persuasion, this)
    }

    /**
     * Each call looks up the views again and restarts the animation.
     */
    fun load(persuasionType: PersuasionType, message: String) {
        val imageViewPersuasion = findViewById<ImageView>(R.id.imageViewPersuasion)
        imageViewPersuasion.setImageResource(persuasionType.image)
        val textViewPersuasionMessage = findViewById<TextView>(R.id.textViewPersuasionMessage)
        textViewPersuasionMessage.text = message
        val bounceAnim: Animation? = AnimationUtils.loadAnimation(context, R.anim.bounce_in_persuasion)
        // The animation starts only if loading returned one.
        bounceAnim?.let {
            val interpolator = BounceInterpolator()
            it.interpolator = interpolator
            startAnimation(it)
        }
    }
}
