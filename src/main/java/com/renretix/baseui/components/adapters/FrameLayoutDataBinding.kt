/*
 * Base for FrameLayout components backed by a data-binding object: subclasses supply the inflated
 * binding, bind a model of type R and report clicks carrying type I.
 */
package com.renretix.baseui.components.adapters

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding

@Deprecated(message = "migrate to BaseDataBindingComponent, 16/04 passed internal object")
abstract class FrameLayoutDataBinding<R, I, S : ViewDataBinding>(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    lateinit var binding: S

    /**
     * Must run before anything reads binding, because that lateinit property is assigned only
     * here, from inflateLayout.
     */
    open fun defaultConfiguration() {
        binding = inflateLayout()
    }

    abstract fun bind(model: R)

    abstract fun setOnClick(onClickAction: (I) -> Unit)

    @Deprecated(message = "migrate to BaseDataBindingComponent, 16/04 passed internal object")
    abstract fun inflateLayout(): S
}
