package com.renretix.baseui.components.mvvm

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import androidx.databinding.ViewDataBinding

/**
 * A view built from its layout's data binding, with view models from the screen that hosts it. defaultConfiguration
 * inflates the binding and must run before the binding is used; bind hands the view its model.
 */
abstract class BaseMVVMComponent<M, B : ViewDataBinding> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ViewModelAccessor by ViewModelInjector(context) {

    protected lateinit var binding: B

    protected var model: M? = null
        private set

    abstract fun inflateLayout(from: LayoutInflater): B

    @CallSuper
    open fun defaultConfiguration() {
        binding = inflateLayout(LayoutInflater.from(context))
        binding.lifecycleOwner = lifecycleOwner
    }

    @CallSuper
    open fun bind(model: M) {
        this.model = model
    }
}
