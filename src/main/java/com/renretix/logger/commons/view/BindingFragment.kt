/*
 * The fragment lifecycle drives the order: onCreate decides whether a menu exists, and
 * onCreateView fills binding. The options menu then adds the clean item, and a click on it reaches
 * onClean.
 */
package com.renretix.logger.commons.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.renretix.logger.R
import com.renretix.logger.view.debug.adapter.callback.ToolbarClickListener

/**
 * A logger screen bound to its layout: [binding] is inflated from [getResourceId]. A screen that
 * is a ToolbarClickListener gets the toolbar's clean action.
 */
abstract class BindingFragment<B : ViewDataBinding> : Fragment() {

    /**
     * Unset before onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: B

    abstract fun getResourceId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is never called, so screens that are not listeners get
        // no clean item.
        setHasOptionsMenu(this is ToolbarClickListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        binding = DataBindingUtil.inflate(inflater, getResourceId(), container, false)
        // The view's lifecycle, not the fragment's, so bound LiveData stops being observed when
        // the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.add(Menu.NONE, R.id.loggerClean, Menu.NONE, R.string.logger_clean)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val listener = this as? ToolbarClickListener
        // Any other item goes to super.
        if (item.itemId == R.id.loggerClean && listener != null) {
            listener.onClean()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
