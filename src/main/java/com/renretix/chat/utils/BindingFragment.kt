/*
 * Builds the fragment's view from a data binding: onCreateView inflates getResourceId's layout,
 * keeps the binding and returns its root.
 */
package com.renretix.chat.utils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/**
 * A fragment whose view is the data binding of [getResourceId], bound to the view's lifecycle.
 */
abstract class BindingFragment<B : ViewDataBinding> : Fragment() {

    /**
     * Set in onCreateView, and reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: B
        private set

    @LayoutRes
    abstract fun getResourceId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, getResourceId(), container, false)
        // Uses the view's lifecycle rather than the fragment's, so LiveData in the layout stops
        // updating when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }
}
