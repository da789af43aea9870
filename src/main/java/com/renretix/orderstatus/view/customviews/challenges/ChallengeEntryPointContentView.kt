package com.renretix.orderstatus.view.customviews.challenges

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.renretix.orderstatus.R

/**
 * The order screen's entry point to the user's challenges: the challenges content merged into this
 * frame.
 */
class ChallengeEntryPointContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.order_status_challenges_content_layout, this, true)
    }
}
