/*
 * Inflates the subclass's layout through data binding in onCreateView and returns the binding's
 * root as the fragment's view.
 */
package com.renretix.baseui.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * An MVVM fragment whose view is its layout's data binding, inflated in onCreateView.
 */
abstract class BaseMVVMFragment<T : ViewDataBinding> : BaseMVVMFragmentNotDataBinding() {

    /**
     * Set only in onCreateView, so reading it earlier, such as from initViewModel in the base's
     * onCreate, throws UninitializedPropertyAccessException.
     */
    lateinit var binding: T

    @LayoutRes
    abstract fun getLayout(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, getLayout(), container, false)
        return binding.root
    }
}
