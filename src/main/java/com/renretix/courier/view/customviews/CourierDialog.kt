/*
 * Builds and shows the courier message dialog from a builder that holds every setting. Builder
 * setters record resource ids and callbacks and return the builder for chaining. build passes the
 * builder itself to the private constructor, and onCreate reads its fields when the dialog is
 * first created, so settings changed after build but before the first show still apply. An icon,
 * title, description or button text left unset keeps whatever the layout itself defines.
 */
package com.renretix.courier.view.customviews

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.renretix.courier.R

/**
 * The courier flow's message dialog: an icon, a title and a description; in [MODE_ACTION] also a
 * button that runs the general action. Closing it by tapping outside (or back) runs the
 * click-outside action.
 */
class CourierDialog private constructor(context: Context, private val builder: Builder) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.courier_dialog)
        builder.icon?.let { findViewById<ImageView>(R.id.courierDialogIcon).setImageResource(it) }
        builder.title?.let { findViewById<TextView>(R.id.courierDialogTitle).setText(it) }
        builder.description?.let { findViewById<TextView>(R.id.courierDialogDescription).setText(it) }

        // The close button only dismisses, and dismiss does not fire the cancel listener, so the
        // click-outside action does not run from this button.
        findViewById<View>(R.id.courierDialogClose).apply {
            visibility = if (builder.showCloseButton) View.VISIBLE else View.GONE
            setOnClickListener { dismiss() }
        }
        findViewById<Button>(R.id.courierDialogButton).apply {
            visibility = if (builder.dialogMode == MODE_ACTION) View.VISIBLE else View.GONE
            builder.generalButtonText?.let { setText(it) }
            // Dismisses before running the general action, so the dialog is already closing when
            // the action starts.
            setOnClickListener {
                dismiss()
                builder.generalAction?.invoke()
            }
        }
        // Fires on cancel, meaning back or an outside touch while the dialog is cancelable;
        // neither the close button nor the action button goes through this path.
        setOnCancelListener { builder.clickOutsideAction?.invoke() }
    }

    class Builder(private val context: Context) {
        /**
         * Defaults are info mode with the close button visible, so a builder with no calls gives a
         * dialog showing only the layout's own content and a close button.
         */
        internal var dialogMode: Int = MODE_INFO
        internal var icon: Int? = null
        internal var title: Int? = null
        internal var description: Int? = null
        internal var showCloseButton: Boolean = true
        internal var generalButtonText: Int? = null
        internal var generalAction: (() -> Unit)? = null
        internal var clickOutsideAction: (() -> Unit)? = null

        /**
         * Only MODE_ACTION (2) shows the action button; MODE_INFO (1) and any other value hide it
         * alike.
         */
        fun dialogMode(mode: Int) = apply { dialogMode = mode }
        fun icon(@DrawableRes resource: Int) = apply { icon = resource }
        fun title(@StringRes resource: Int) = apply { title = resource }
        fun description(@StringRes resource: Int) = apply { description = resource }
        fun showCloseButton(show: Boolean) = apply { showCloseButton = show }
        fun generalButtonText(@StringRes resource: Int) = apply { generalButtonText = resource }
        fun generalAction(action: () -> Unit) = apply { generalAction = action }
        fun clickOutsideAction(action: () -> Unit) = apply { clickOutsideAction = action }
        fun build() = CourierDialog(context, this)
    }

    companion object {
        /** Only a message, closed with the close button. */
        const val MODE_INFO = 1
        /** A message with a button for the general action. */
        const val MODE_ACTION = 2
    }
}
