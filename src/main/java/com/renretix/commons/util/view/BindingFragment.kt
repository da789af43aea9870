/*
 * Inflates a data-binding layout as the fragment's view. It ties the binding to the view's
 * lifecycle, so LiveData in the layout follows the view rather than the fragment.
 */
package com.renretix.commons.util.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.renretix.di.core.PeyaKoinComponent

/**
 * A fragment whose view is its data-bound layout [getResourceId]; the binding lives with the view.
 */
abstract class BindingFragment<B : ViewDataBinding> : Fragment(), PeyaKoinComponent {

    /**
     * Set only in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: B

    @LayoutRes
    abstract fun getResourceId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getResourceId(), container, false)
        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }
}
