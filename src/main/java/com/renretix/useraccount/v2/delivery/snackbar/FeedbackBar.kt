package com.renretix.useraccount.v2.delivery.snackbar

import android.content.Context
import android.view.View
import com.renretix.baseui.views.PeyaToast
import com.renretix.useraccount.R
import com.renretix.useraccount.v2.delivery.SocialErrorMessageProvider
import com.renretix.useraccount.v2.domain.model.SocialType
import java.util.Timer
import java.util.TimerTask

/**
 * this class is used to show Toast with the message, if you need to show delay on the message
 * you want to use [showErrorWithDelay] method.
 */
class FeedbackBar(private val context: Context, private val errorMessageProvider: SocialErrorMessageProvider) {
    /**
     * All error toasts go through here, so they share the negative style, long duration and 16dp
     * margin.
     */
    private fun showToastError(rootView: View, message: String) =
        PeyaToast.show(
            rootView,
            message,
            PeyaToast.ToastType.TYPE_NEGATIVE,
            PeyaToast.Duration.LENGTH_LONG,
            horizontalExtraMarginsResId = R.dimen.dimen_16dp
        )

    /**
     * this method is used to show a Toast by default
     * @param [message] message to be shown.
     * @param [rootView] root view where the Toast is going to be shown.
     */
    fun showError(rootView: View, message: String) {
        showToastError(rootView, message)
    }

    /**
     * we show a Toast, using a [Timer] with the [delay].
     *
     * @param [message] message to be shown.
     * @param [rootView] root view where the Toast is going to be shown.
     * @param [delay] number of milli seconds until the message will appear.
     */
    fun showErrorWithDelay(rootView: View, message: String, delay: Long) {
        val timer = Timer()
        // Each call creates its own Timer. The task fires once after delay milliseconds and runs
        // on that Timer's own thread, not on the caller's thread.
        timer.schedule(object : TimerTask() {
            override fun run() {
                rootView.post { showToastError(rootView, message) }
                timer.cancel()
            }
        }, delay)
    }

    /**
     * this method is used to show the social errors messages
     * @param [socialType] a social type whose error will be shown.
     * @param [rootView] root view where the Toast is going to be shown.
     */
     fun showSocialError(rootView: View, socialType: SocialType) {
        // The text comes from errorMessageProvider for this socialType, resolved with the context
        // given to this class.
        showToastError(
            rootView,
            errorMessageProvider.findLoginErrorMessage(socialType, context)
        )
    }
}
