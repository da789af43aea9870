/*
 * Decides whether to show the app-rating prompt from a single answered flag in shared preferences,
 * and runs the prompt. checkUserTargeting runs the caller's work only while the flag is unset.
 * startFlow logs a shown event, then shows a dialog whose two buttons both set the flag, so either
 * answer ends targeting. Cancelling the dialog without a button leaves the user targeted.
 */
package com.renretix.app.rating

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import com.renretix.R
import com.renretix.tracking.TrackingManager

/**
 * The prompt that asks the user to rate the app: a user is targeted until they have answered it
 * once; the flow shows the question and, if they accept, the app's store page.
 */
class AppRatingManager(context: Context) {

    /**
     * Every instance built from any context of this app reads and writes the same file, so they
     * all share one flag.
     */
    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    /**
     * A missing key reads as false, so a user who has never answered is targeted, and execution
     * runs synchronously.
     */
    fun checkUserTargeting(execution: Runnable) {
        if (!preferences.getBoolean(KEY_ANSWERED, false)) {
            execution.run()
        }
    }

    /**
     * fragmentManager is not used. The event is sent before the dialog shows, so every call is
     * counted.
     */
    fun startFlow(context: Context, origin: String, flowName: String, fragmentManager: FragmentManager?) {
        TrackingManager.createEvent(EVENT_SHOWN)
            .addProperty(KEY_ORIGIN, origin)
            .addProperty(KEY_FLOW, flowName)
            .send()
        AlertDialog.Builder(context)
            .setMessage(R.string.app_rating_question)
            .setPositiveButton(R.string.app_rating_rate) { _, _ ->
                answered()
                // The flag is already set, so the user is not asked again even if opening the
                // store fails.
                openStorePage(context)
            }
            .setNegativeButton(R.string.app_rating_not_now) { _, _ -> answered() }
            .show()
    }

    /**
     * apply writes to disk in the background, but later reads in this process already see true.
     */
    private fun answered() = preferences.edit().putBoolean(KEY_ANSWERED, true).apply()

    private fun openStorePage(context: Context) {
        val uri = Uri.parse(STORE_PAGE + context.packageName)
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (exception: ActivityNotFoundException) {
            exception.printStackTrace()
        }
    }

    private companion object {
        const val PREFERENCES = "app_rating"
        const val KEY_ANSWERED = "answered"
        const val EVENT_SHOWN = "app_rating.shown"
        const val KEY_ORIGIN = "origin"
        const val KEY_FLOW = "flow"
        const val STORE_PAGE = "https://play.google.com/store/apps/details?id="
    }
}
