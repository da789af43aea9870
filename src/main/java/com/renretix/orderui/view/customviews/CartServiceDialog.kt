/*
 * A non-cancelable dialog with a title, a description, and accept and cancel buttons, set up
 * through fields rather than fragment arguments. Callers go through the showDialog helpers or
 * showRestoredCartDialog, which create it, call setData with string resources and callbacks, and
 * show it under one shared tag. onCreateDialog reads those fields when the dialog is built, so
 * they must be set before show. The accept callback is required and the cancel callback is
 * optional.
 */
package com.renretix.orderui.view.customviews

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.newrelic.agent.android.instrumentation.Instrumented
import com.renretix.baseui.views.PeyaButton
import com.renretix.orderui.R

@Instrumented
class CartServiceDialog : DialogFragment() {
    /**
     * Required accept callback; lateinit lets onCreate check whether setData ran, and reading it
     * while unset throws.
     */
    private lateinit var onClickRetry: (() -> Unit)
    private var onCancel: (() -> Unit)? = null

    @StringRes
    var title: Int = 0

    @StringRes
    var description: Int = 0

    /**
     * Button label resource; 0 keeps the accept button's text from the layout.
     */
    @StringRes
    var positiveText: Int = 0

    /** A description written at run time; it takes the place of [description]. */
    var descriptionText: String? = null

    /**
     * Stores the resources and callbacks for onCreateDialog; it leaves descriptionText alone,
     * which callers set separately.
     */
    fun setData(@StringRes title: Int,
                @StringRes description: Int,
                @StringRes positiveText: Int = 0,
                onClickRetry: (() -> Unit), onCancel: (() -> Unit)? = null) {
        this.title = title
        this.description = description
        this.onClickRetry = onClickRetry
        this.onCancel = onCancel
        this.positiveText = positiveText
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Made again by the system (a rotation, a restored process), it has lost what setData
        // gave it: it is closed, and the screen shows a new one when it needs it.
        if (!::onClickRetry.isInitialized) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.order_dialog, null)
        view.findViewById<TextView>(R.id.textViewTitle).setText(title)
        // A non-null descriptionText wins over the description resource; showRestoredCartDialog
        // relies on this, since it passes 0 as the description id.
        view.findViewById<TextView>(R.id.textViewDescription).apply { descriptionText?.let { text = it } ?: setText(description) }
        if (positiveText != 0) view.findViewById<PeyaButton>(R.id.buttonAccept).setText(positiveText)
        // Each button runs its callback first and then dismisses; cancel only dismisses when
        // onCancel is null.
        view.findViewById<PeyaButton>(R.id.buttonAccept).setOnClickListener {
            onClickRetry()
            dismiss()
        }
        view.findViewById<PeyaButton>(R.id.buttonCancel).setOnClickListener {
            onCancel?.invoke()
            dismiss()
        }
        // Builds a framework AlertDialog with the WrapEverythingDialog theme around the inflated
        // view.
        val dialog = AlertDialog.Builder(activity, R.style.WrapEverythingDialog)
        dialog.setView(view)
        // Back presses and outside taps don't close it, so only the two buttons do.
        isCancelable = false
        return dialog.create()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    companion object {
        /**
         * Every instance is shown under this same tag, so open dialogs can't be told apart by tag.
         */
        private const val CART_SERVICE_DIALOG = "CART_SERVICE_DIALOG"

        @JvmStatic
        fun showDialog(supportFragmentManager: FragmentManager?,
                       @StringRes title: Int,
                       @StringRes description: Int,
                       onClickRetry: (() -> Unit)) {
            // With a null fragment manager nothing is shown and no error is raised.
            supportFragmentManager?.run {
                val dialog = CartServiceDialog()
                dialog.setData(title, description, onClickRetry = onClickRetry)
                dialog.dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.show(this, CART_SERVICE_DIALOG)
            }
        }

        /**
         * Same as the first helper, but with a cancel callback.
         */
        @JvmStatic
        fun showDialog(supportFragmentManager: FragmentManager?,
                       @StringRes title: Int,
                       @StringRes description: Int,
                       onClickRetry: (() -> Unit), onCancel: (() -> Unit)?) {
            supportFragmentManager?.run {
                val dialog = CartServiceDialog()
                dialog.setData(title, description, onClickRetry = onClickRetry, onCancel = onCancel)
                dialog.show(this, CART_SERVICE_DIALOG)
            }
        }

        /**
         * The shop's saved cart was restored: [message] tells what changed in it; accepting goes on
         * with [onAccept].
         */
        @JvmStatic
        fun showRestoredCartDialog(supportFragmentManager: FragmentManager?, message: String, onAccept: () -> Unit) {
            supportFragmentManager?.run {
                val dialog = CartServiceDialog()
                dialog.setData(R.string.restored_cart_title, 0, R.string.dialog_accept, onClickRetry = onAccept)
                dialog.descriptionText = message
                dialog.show(this, CART_SERVICE_DIALOG)
            }
        }

        /**
         * Full form, which also sets the accept button's label.
         */
        @JvmStatic
        fun showDialog(supportFragmentManager: FragmentManager?,
                       @StringRes title: Int,
                       @StringRes description: Int,
                       @StringRes positiveText: Int,
                       onClickRetry: (() -> Unit), onCancel: (() -> Unit)?) {
            supportFragmentManager?.run {
                val dialog = CartServiceDialog()
                dialog.setData(title, description, positiveText, onClickRetry, onCancel)
                dialog.show(this, CART_SERVICE_DIALOG)
            }
        }
    }
}
