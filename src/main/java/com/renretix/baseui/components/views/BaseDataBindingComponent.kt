/*
 * Abstract view base that keeps the last bound model and a click callback for its subclasses. It
 * builds the binding through a LayoutInflater taken from the view's own context. It clears both
 * the model and the callback when the view leaves its window.
 */
package com.renretix.baseui.components.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.ViewDataBinding
import com.renretix.baseui.components.adapters.FrameLayoutDataBinding

abstract class BaseDataBindingComponent<R, I, S : ViewDataBinding>(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayoutDataBinding<R, I, S>(context, attrs, defStyleAttr) {

    var model: R? = null
        protected set

    protected var onClickAction: ((I) -> Unit) = {}

    override fun bind(model: R) {
        this.model = model
    }
    /**
     * Delegates to the abstract overload, so a subclass only has to inflate its own binding type S
     * from the given inflater.
     */
    override fun inflateLayout(): S = inflateLayout(LayoutInflater.from(context))
    abstract fun inflateLayout(from: LayoutInflater): S

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Resetting to null and to a no-op lambda drops references that were kept past detachment;
        // a later bind or setOnClick must supply them again.
        model = null
        onClickAction = {}
    }

    override fun setOnClick(onClickAction: (I) -> Unit) {
        this.onClickAction = onClickAction
    }
}
