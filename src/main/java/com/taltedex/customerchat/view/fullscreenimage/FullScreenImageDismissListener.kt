/*
 * Clicking it closes the full-screen image by dismissing the dialog fragment found under
 * FullScreenImageFragment.tag in the owner's fragment manager.
 */
package com.taltedex.customerchat.view.fullscreenimage

import android.view.View
import androidx.fragment.app.DialogFragment

internal class FullScreenImageDismissListener(
    private val owner: FullScreenImageFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        owner.fragmentManager?.findFragmentByTag(FullScreenImageFragment.tag)?.let {
            (it as? DialogFragment)?.dismiss()
        }
    }
}
