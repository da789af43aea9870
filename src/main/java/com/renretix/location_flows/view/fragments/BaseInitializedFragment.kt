package com.renretix.location_flows.view.fragments

import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.google.android.material.snackbar.Snackbar
import com.renretix.baseui.views.BaseInitializedActivity

/**
 * Base of the address search screens: each tells which lifecycle its observers follow, and the
 * progress dialog is the host activity's.
 */
abstract class BaseInitializedFragment : Fragment() {

    abstract fun getLifecycleOwner(): LifecycleOwner

    /** Observes [liveData] for as long as [getLifecycleOwner] lives. */
    fun <T> observe(liveData: LiveData<T>, action: (T) -> Unit) {
        liveData.observe(getLifecycleOwner()) { action(it) }
    }

    /** A short message shown over [anchor], such as a field that needs fixing. */
    fun showInformativeToast(@StringRes message: Int, anchor: View) {
        Toast.makeText(anchor.context, message, Toast.LENGTH_SHORT).apply {
            setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, anchor.bottom)
        }.show()
    }

    /** An error told at the bottom of the screen; nothing is shown without a view. */
    fun showErrorSnack(@StringRes message: Int) {
        view?.let { Snackbar.make(it, message, Snackbar.LENGTH_LONG).show() }
    }

    fun showProgressDialog() {
        (activity as? BaseInitializedActivity)?.showProgressDialog()
    }

    fun cancelProgressDialog() {
        (activity as? BaseInitializedActivity)?.cancelProgressDialog()
    }
}
