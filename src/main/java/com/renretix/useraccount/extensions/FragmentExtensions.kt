package com.renretix.useraccount.extensions

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.renretix.useraccount.R

fun <T> Fragment.onChange(liveData: LiveData<T>, action: (value: T) -> Unit) {
    liveData.observe(
        this,
        Observer { action(it) }
    )
}

/**
 * Observes only the values set from now on: a value already held when a view is created was taken
 * by an earlier view, so it is not handed on again.
 */
fun <T> LiveData<T>.observeNew(owner: LifecycleOwner, action: (value: T) -> Unit) {
    var skipHeldValue = value != null
    observe(owner, Observer { if (skipHeldValue) skipHeldValue = false else action(it) })
}

fun FragmentManager.replaceFragment(fragment: Fragment) {
    // The host layout must contain R.id.fragment_container.
    slideFragmentToBackStack(this, fragment, R.id.fragment_container)
}

private fun slideFragmentToBackStack(fragmentManager: FragmentManager, fragment: Fragment, frameId: Int) {
    // Animations apply to this transaction; the back stack entry is named after the fragment
    // class.
    fragmentManager.beginTransaction()
            .setCustomAnimations(com.renretix.baseui.R.anim.right_in, com.renretix.baseui.R.anim.left_out)
            .addToBackStack(fragment::class.java.toString())
            .replace(frameId, fragment)
            .commitAllowingStateLoss()
}

fun <T> AppCompatActivity.onChange(liveData: LiveData<T>, action: (value: T) -> Unit) {
    liveData.observe(
            this,
            Observer { action(it) }
    )
}
