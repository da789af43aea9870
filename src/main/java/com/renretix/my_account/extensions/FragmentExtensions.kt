/*
 * Binds LiveData observers to the lifecycle of a fragment or activity. It also swaps fragments
 * into the module's fragment_container with a slide animation, pushing each swap onto the back
 * stack.
 */
package com.renretix.my_account.extensions

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.renretix.my_account.R

fun <T> Fragment.onChange(liveData: LiveData<T>, action: (T) -> Unit) {
    // The fragment itself is the lifecycle owner here, so observing stops only when the fragment
    // is destroyed.
    liveData.observe(this, Observer { action.invoke(it) })
}

fun FragmentManager.replaceFragment(fragment: Fragment) {
    slideFragmentToBackStack(this, fragment, R.id.fragment_container)
}

private fun slideFragmentToBackStack(fragmentManager: FragmentManager, fragment: Fragment, frameId: Int) {
    fragmentManager.beginTransaction().apply {
        setCustomAnimations(com.renretix.baseui.R.anim.right_in, com.renretix.baseui.R.anim.left_out)
        // The back-stack entry is named with the class's toString, for example "class
        // com.example.Foo".
        addToBackStack(fragment.javaClass.toString())
        replace(frameId, fragment)
    }.commitAllowingStateLoss()
}

fun <T> AppCompatActivity.onChange(liveData: LiveData<T>, action: (T) -> Unit) {
    liveData.observe(this, Observer { action.invoke(it) })
}
