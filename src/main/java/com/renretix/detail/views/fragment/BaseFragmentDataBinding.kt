/*
 * Lets subclasses use the binding without keeping it. onCreateView creates the binding, and
 * onViewCreated finds it again from the root view.
 */
package com.renretix.detail.views.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

/**
 * A detail fragment whose layout is bound in onCreateView and handed to onViewCreated; its view models
 * are scoped to [lifecycleOwner], the fragment itself.
 */
abstract class BaseFragmentDataBinding<B : ViewDataBinding>(@LayoutRes private val layoutId: Int) : Fragment() {

    val lifecycleOwner: LifecycleOwner
        get() = this

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached here, because the fragment manager adds the root to the container itself.
        val binding: B = DataBindingUtil.inflate(inflater, layoutId, container, false)
        // LiveData in the layout stops updating when the view is destroyed, not when the fragment
        // is.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getBinding finds the binding made in onCreateView. If a subclass returns another root,
        // it is null and the !! throws.
        onViewCreated(DataBindingUtil.getBinding<B>(view)!!, savedInstanceState)
    }

    abstract fun onViewCreated(viewDataBinding: B, savedInstanceState: Bundle?)
}
