package com.renretix.baseui.utils.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.renretix.R

/**
 * Puts a screen's fragment into its container, replacing the one there.
 */
object ActivityUtils {

    @JvmStatic
    @JvmOverloads
    fun addFragmentToActivity(
        fragmentManager: FragmentManager,
        fragment: Fragment,
        frameId: Int,
        addToBackStack: Boolean = false
    ) {
        fragmentManager.beginTransaction().apply {
            replace(frameId, fragment)
            if (addToBackStack) addToBackStack(null)
        }.commit()
    }

    /**
     * Puts the fragment under [tag], in a back-stack entry of the same name, so the screen finds
     * it with findFragmentByTag and pops it with popBackStack(tag).
     */
    @JvmStatic
    fun addFragmentToActivity(fragmentManager: FragmentManager, fragment: Fragment, frameId: Int, tag: String) {
        fragmentManager.beginTransaction().replace(frameId, fragment, tag).addToBackStack(tag).commit()
    }

    /**
     * As [addFragmentToActivity], the new fragment sliding in from the right; with [animateExit]
     * it slides out again when it is popped.
     */
    @JvmStatic
    @JvmOverloads
    fun slideFragmentToActivity(
        fragmentManager: FragmentManager,
        fragment: Fragment,
        frameId: Int,
        addToBackStack: Boolean = true,
        animateExit: Boolean = true
    ) {
        fragmentManager.beginTransaction().apply {
            if (animateExit) {
                setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
            } else {
                setCustomAnimations(R.anim.slide_in_right, 0)
            }
            replace(frameId, fragment)
            if (addToBackStack) addToBackStack(null)
        }.commit()
    }
}
