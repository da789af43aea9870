/*
 * A white error screen whose retry container runs the replaceable buttonAction when tapped.
 */
package com.renretix.checkout.view.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.renretix.checkout.R

class ErrorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Does nothing by default. The click listener reads this property at tap time, so a later
     * reassignment takes effect.
     */
    var buttonAction: () -> Unit = {}

    init {
        LayoutInflater.from(context).inflate(R.layout.checkout_error_view_layout, this, true)
        setBackgroundResource(R.color.white)
        findViewById<ConstraintLayout>(R.id.cl_retry_button).setOnClickListener {
            buttonAction()
        }
    }
}
