/*
 * Binds the layout with the view's lifecycle as its owner and hands the binding to the typed
 * onViewCreated overload, which runs only after the base onViewCreated, so viewDataBinding is
 * always set by the time the subclass sees it.
 */
package com.renretix.shoplist.alchemist.core.root

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/**
 * A fragment of server components: its layout is bound in onCreateView and handed to onViewCreated.
 */
abstract class DataBindingFragment<B : ViewDataBinding>(@LayoutRes private val layoutId: Int) : Fragment() {

    lateinit var viewDataBinding: B
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        viewDataBinding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        // The view's lifecycle, not the fragment's, so bound LiveData stops updating once the view
        // is destroyed, even while the fragment is kept.
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreated(viewDataBinding, savedInstanceState)
    }

    abstract fun onViewCreated(viewDataBinding: B, savedInstanceState: Bundle?)
}
