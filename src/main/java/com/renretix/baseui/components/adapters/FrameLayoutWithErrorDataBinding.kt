/*
 * Extends the data-binding FrameLayout base with a hook that registers an error callback receiving
 * values of type E.
 */
package com.renretix.baseui.components.adapters

import android.content.Context
import android.util.AttributeSet
import androidx.databinding.ViewDataBinding

abstract class FrameLayoutWithErrorDataBinding<R, I, S : ViewDataBinding, E>(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayoutDataBinding<R, I, S>(context, attrs, defStyleAttr) {

    abstract fun setOnError(onError: (E) -> Unit)
}
