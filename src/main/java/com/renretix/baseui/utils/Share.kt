/*
 * Builds a plain-text send intent, lists the activities the package manager reports for it in an
 * alert dialog, and starts the one the user taps. The intent is created once and captured by the
 * click listener, which sets the target class, the optional title and the text only after a choice
 * is made.
 */
package com.renretix.baseui.utils

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import androidx.appcompat.app.AlertDialog
import com.renretix.baseui.components.adapters.ShareItemListAdapter
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * Class responsible for presenting the list of applications available on the device to share information.
 * Users can choose which app to use for sharing the provided content.
 *
 */
object Share {
    private const val INTENT_TEXT_PLAIN = "text/plain"

    @Suppress("SpreadOperator")
    @JvmStatic
    @JvmOverloads
    fun text(context: Context, title: String? = "", text: String, onShare: () -> Unit = {}) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = INTENT_TEXT_PLAIN
        // A flag value of 0 adds no extra match filtering; an empty result still builds and shows
        // the dialog.
        val resInfoList = context.packageManager.queryIntentActivities(shareIntent, 0)
        val intentAdapter = ShareItemListAdapter(context, resInfoList.toTypedArray())

        val builder = AlertDialog.Builder(context)
        builder.setAdapter(intentAdapter) { _, position ->
            onShare()
            val resolveInfo = intentAdapter.getItem(position) as ResolveInfo
            val packageName = resolveInfo.activityInfo.packageName
            val className = resolveInfo.activityInfo.name
            shareIntent.setClassName(packageName, className)

            // A null, empty or whitespace-only title, including the default, adds no EXTRA_TITLE.
            if (!title.isNullOrBlank()) {
                shareIntent.putExtra(Intent.EXTRA_TITLE, title)
            }
            shareIntent.putExtra(Intent.EXTRA_TEXT, text)
            context.startActivity(shareIntent)
        }

        builder.create().show()
    }
}
