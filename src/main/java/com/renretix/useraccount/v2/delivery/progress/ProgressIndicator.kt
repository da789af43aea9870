package com.renretix.useraccount.v2.delivery.progress

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * A spinner that the login screens show while a request is in progress. It starts hidden.
 */
class ProgressIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        addView(ProgressBar(context), LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        visibility = View.GONE
    }

    /**
     * Shows the indicator while [inProgress] holds true and hides it otherwise, for as long as
     * [owner] is alive.
     */
    fun toggleVisibilityByObservable(inProgress: LiveData<Boolean>, owner: LifecycleOwner) {
        inProgress.observe(owner, Observer { visibility = if (it == true) View.VISIBLE else View.GONE })
    }
}
