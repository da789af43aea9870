package com.renretix.managers

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.renretix.R
import java.util.concurrent.TimeUnit

/**
 * Warns the user, with a toast, that a shop's time-limited promotion is about to end; leaving the shop or
 * emptying the cart clears what is scheduled.
 */
class NotificationToastManger(private val context: Context) {

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Shows the warning after [delayMillis]; it tells how many minutes remain of [millisUntilEnd] counted from
     * now, then.
     */
    fun programPromoNotification(delayMillis: Long, millisUntilEnd: Long) {
        clear()
        val minutesLeft = TimeUnit.MILLISECONDS.toMinutes(millisUntilEnd - delayMillis).toInt().coerceAtLeast(0)
        handler.postDelayed({
            Toast.makeText(
                context,
                context.resources.getQuantityString(R.plurals.promo_notification_ends, minutesLeft, minutesLeft),
                Toast.LENGTH_LONG
            ).show()
        }, delayMillis)
    }

    fun clear() {
        handler.removeCallbacksAndMessages(null)
    }
}
