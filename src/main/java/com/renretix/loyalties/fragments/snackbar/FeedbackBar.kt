/*
 * Shows long-lasting PeyaToast messages anchored to a given view: negative ones for errors,
 * optionally with an action button, and a positive one for success. Each method builds its toast
 * with no extra horizontal margin, sets the bottom margin resource inside apply before show is
 * called, and keeps no state between calls.
 */
package com.renretix.loyalties.fragments.snackbar

import android.view.View
import com.renretix.R
import com.renretix.baseui.views.PeyaToast

object FeedbackBar {
    /**
     * JvmStatic lets Java callers call FeedbackBar.showError directly instead of going through the
     * object's INSTANCE.
     */
    @JvmStatic
    fun showError(rootView: View, message: String) {
        PeyaToast.make(
            contextView = rootView,
            textString = message,
            messageType = PeyaToast.ToastType.TYPE_NEGATIVE,
            duration = PeyaToast.Duration.LENGTH_LONG,
            horizontalExtraMarginsResId = PeyaToast.NO_MARGIN
        ).apply { bottomMarginResId = R.dimen.dimen_16dp }.show()
    }

    @JvmStatic
    fun showErrorAction(
        rootView: View,
        buttonText: String,
        message: String,
        callToAction: () -> Unit
    ) {
        // callToAction is handed to the toast together with buttonText; this method never calls it
        // itself.
        PeyaToast.make(
            contextView = rootView,
            textString = message,
            messageType = PeyaToast.ToastType.TYPE_NEGATIVE,
            duration = PeyaToast.Duration.LENGTH_LONG,
            toastActionType = PeyaToast.ToastActionType.ToastWithCallToAction(buttonText, callToAction),
            horizontalExtraMarginsResId = PeyaToast.NO_MARGIN
        ).apply { bottomMarginResId = R.dimen.dimen_16dp }.show()
    }

    @JvmStatic
    fun showSuccess(rootView: View, message: String) {
        PeyaToast.make(
            contextView = rootView,
            textString = message,
            messageType = PeyaToast.ToastType.TYPE_POSITIVE,
            duration = PeyaToast.Duration.LENGTH_LONG,
            horizontalExtraMarginsResId = PeyaToast.NO_MARGIN
        ).apply { bottomMarginResId = R.dimen.dimen_16dp }.show()
    }
}
