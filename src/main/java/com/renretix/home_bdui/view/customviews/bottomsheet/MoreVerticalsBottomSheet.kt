/*
 * Shows a backend-driven view in a bottom sheet that opens fully expanded over a background dimmed
 * to 0.75, with its scroll area sized to 80% of the screen height. newInstance puts the url in the
 * arguments and hands the view factory to the parent's viewToInflate. setupDialog sizes the scroll
 * container, hides the loader and stops the sheet from collapsing. onActivityCreated then dims the
 * window and expands the sheet once it is shown.
 */
package com.renretix.home_bdui.view.customviews.bottomsheet

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.renretix.baseui.extensions.setGone
import com.renretix.core.backendframework.ui.component.UIView

internal class MoreVerticalsBottomSheet : BDUIGenericBottomSheet() {

    companion object {
        /**
         * Only the url goes into the arguments Bundle, under the key "url". The factory lambda is
         * assigned straight to the property.
         */
        fun newInstance(
            url: String,
            inflatableView: (LinearLayout) -> UIView<*>
        ): MoreVerticalsBottomSheet {
            return MoreVerticalsBottomSheet().apply {
                val args = Bundle()
                args.putString("url", url)
                arguments = args
                viewToInflate = inflatableView
            }
        }
    }

    // Replaces the parent's view setup without calling super.
    @SuppressLint("WrongViewCast")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    }

    /**
     * Both steps work through the dialog, so each does nothing while dialog is null.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dimBackground()
        setDialogAsExpandedWhenOpening()
    }

    /**
     * The expanded state is set inside the show listener, so it is applied only when the dialog is
     * shown.
     */
    private fun setDialogAsExpandedWhenOpening() {
        (dialog as? BottomSheetDialog)?.setOnShowListener {
            (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        changeScrollHeight()
        hideProgress()
        skipCollapseState(dialog)
    }

    /**
     * Returns null while the fragment has no activity. Example: 2000 px × 0.8 = 1600.0, which
     * gives 1600; toInt truncates any fraction.
     */
    private fun calculateScreenHeightPercentage(percentage: Double): Int? {
        return activity?.resources?.displayMetrics?.heightPixels?.times(percentage)?.toInt()
    }

    private fun hideProgress() {
        viewBinding.bottomsheetLoader.setGone()
    }

    /**
     * If the height is null, the container keeps its existing layout params.
     */
    private fun changeScrollHeight() {
        viewBinding.scrollContainerGeneric.apply {
            calculateScreenHeightPercentage(0.8)?.let { newHeight ->
                layoutParams = layoutParams.apply { height = newHeight }
                requestLayout()
            }
        }
    }

    /**
     * Reassigning attributes is what applies the changed dimAmount and the FLAG_DIM_BEHIND flag to
     * the window.
     */
    private fun dimBackground() {
        dialog?.window?.apply {
            val wlp: WindowManager.LayoutParams = attributes
            wlp.dimAmount = 0.75f
            wlp.flags = wlp.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            attributes = wlp
        }
    }

    /**
     * With skipCollapsed on, a sheet leaving the expanded state goes straight to hidden instead of
     * stopping at collapsed.
     */
    private fun skipCollapseState(dialog: Dialog) {
        (dialog as? BottomSheetDialog)?.behavior?.skipCollapsed = true
    }
}
