package com.renretix.loyalties.fragments.snackbar

import android.view.View
import com.renretix.R
import com.renretix.baseui.views.PeyaToast

object FeedbackBar {
    @JvmStatic
    fun showError(rootView: View, message: String) {
        PeyaToast.show(
            view = rootView,
            message = message,
            type = PeyaToast.ToastType.TYPE_NEGATIVE,
            duration = PeyaToast.Duration.LENGTH_LONG,
            bottomMargin = R.dimen.dimen_16dp
        )
    }

    @JvmStatic
    fun showErrorAction(
        rootView: View,
        buttonText: String,
        message: String,
        callToAction: () -> Unit
    ) {
        // Same negative styling as showError, plus an action labelled buttonText that is wired to
        // callToAction.
        PeyaToast.show(
            view = rootView,
            message = message,
            type = PeyaToast.ToastType.TYPE_NEGATIVE,
            duration = PeyaToast.Duration.LENGTH_LONG,
            toastActionType = PeyaToast.ToastActionType.ToastWithCallToAction(buttonText, callToAction),
            bottomMargin = R.dimen.dimen_16dp
        )
    }

    @JvmStatic
    fun showSuccess(rootView: View, message: String) {
        PeyaToast.show(
            view = rootView,
            message = message,
            type = PeyaToast.ToastType.TYPE_POSITIVE,
            duration = PeyaToast.Duration.LENGTH_LONG,
            bottomMargin = R.dimen.dimen_16dp
        )
    }
}
