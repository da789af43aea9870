package com.renretix.location_flows.view.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.renretix.baseui.views.BaseInitializedActivity

/**
 * Base of the address search screens: each tells which lifecycle its observers follow, and the
 * progress dialog is the host activity's.
 */
abstract class BaseInitializedFragment : Fragment() {

    abstract fun getLifecycleOwner(): LifecycleOwner

    fun showProgressDialog() {
        (activity as? BaseInitializedActivity)?.showProgressDialog()
    }

    fun cancelProgressDialog() {
        (activity as? BaseInitializedActivity)?.cancelProgressDialog()
    }
}
