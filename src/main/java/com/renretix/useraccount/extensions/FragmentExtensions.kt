package com.renretix.useraccount.extensions

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.renretix.useraccount.R

fun <T> Fragment.onChange(liveData: LiveData<T>, action: (it: T) -> Unit) {
    liveData.observe(
        this,
        Observer { action(it) }
    )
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

fun <T> AppCompatActivity.onChange(liveData: LiveData<T>, action: (it: T) -> Unit) {
    liveData.observe(
            this,
            Observer { action(it) }
    )
}
