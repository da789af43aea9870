/*
 * Sets up a data-binding activity: the subclass picks the layout, this class inflates it, makes
 * the activity the binding's lifecycle owner, then hands the binding to the subclass's
 * two-argument onCreate.
 */
package com.renretix.orderstatus.view.activities

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.renretix.baseui.views.BaseMVVMActivity

abstract class OrderStatusBaseActivity<B : ViewDataBinding> : BaseMVVMActivity() {
    lateinit var binding: B

    @LayoutRes
    protected abstract fun getLayoutResourceId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, getLayoutResourceId())
        binding.lifecycleOwner = this
        // Runs last, so subclasses receive a fully bound, lifecycle-aware binding.
        onCreate(savedInstanceState, binding)
    }

    protected abstract fun onCreate(savedInstanceState: Bundle?, binding: B)
}
