/*
 * Shows a dialog that explains a payment card's security code, picking layout, message and picture
 * from a card-type string and optionally replacing the title with an incorrect-code message.
 * newInstance stores the card type and dialog type in the fragment arguments, and onCreate reads
 * them back. onCreateView chooses the generic layout for "UNKNOWN", and onViewCreated fills
 * whichever layout was inflated and wires the button to dismiss.
 */
package com.renretix.paymentui.view.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.renretix.baseui.dialogs.BaseDialogFragment
import com.renretix.baseui.views.PeyaButton
import com.renretix.paymentui.R

class SecurityCodeHelpDialog : BaseDialogFragment() {
    /**
     * Compared against "AMERICAN_EXPRESS" and "UNKNOWN"; any other value, including null, takes
     * the standard layout, message and image.
     */
    private var cardType: String? = null
    private var dialogType = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cardType = arguments?.getString(CARD_TYPE_KEY, "")
        // Requires arguments to be set, as newInstance does; a bundle without the dialog type
        // yields 0, which equals DIALOG_TYPE_ERROR and so shows the error title.
        dialogType = arguments!!.getInt(DIALOG_TYPE_KEY)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(
            if (cardTypeIsUnknown()) R.layout.dialog_security_code_help_generic else R.layout.dialog_security_code_help,
            container
        )
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            // Sizes the window each time the fragment starts: full screen width, with height
            // following the content.
            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        @StringRes val helpMessage = getHelpMessageResource()
        view.findViewById<TextView>(R.id.security_code_help_text_view).setText(helpMessage)
        if (!cardTypeIsUnknown()) {
            // Amex cards get their own picture and every other known type shares the default one;
            // UNKNOWN gets no picture here because the generic layout was inflated for it.
            val helpImage = if (cardTypeIsAmex()) {
                R.drawable.ic_card_cvv_info
            } else {
                R.drawable.ic_cvv_info
            }
            view.findViewById<ImageView>(R.id.security_code_image_view).setImageDrawable(ContextCompat.getDrawable(view.context, helpImage))
        }
        val title: TextView = view.findViewById(R.id.security_code_title_text_view)
        // Only the error type changes the title; DIALOG_TYPE_HELP keeps the title from the layout.
        if (dialogType == DIALOG_TYPE_ERROR) {
            title.setText(R.string.online_payment_method_security_code_incorrect)
        }
        val button: PeyaButton = view.findViewById(R.id.understood_button)
        button.setOnClickListener {
            dismiss()
        }
    }

    private fun cardTypeIsAmex(): Boolean {
        return cardType == "AMERICAN_EXPRESS"
    }

    private fun cardTypeIsUnknown(): Boolean {
        return cardType == "UNKNOWN"
    }

    @StringRes
    private fun getHelpMessageResource(): Int {
        return when (cardType) {
            "AMERICAN_EXPRESS" -> R.string.security_code_help_amex
            "UNKNOWN" -> R.string.security_code_help_generic
            else -> R.string.security_code_help
        }
    }

    companion object {
        val TAG: String = SecurityCodeHelpDialog::class.java.simpleName

        const val DIALOG_TYPE_HELP: Int = 1
        const val DIALOG_TYPE_ERROR: Int = 0

        private const val CARD_TYPE_KEY = "card_type"
        private const val DIALOG_TYPE_KEY = "dialog_type"

        /**
         * Puts both values in the fragment arguments so onCreate can read them back; a null
         * cardType matches neither special type.
         */
        fun newInstance(cardType: String?, dialogType: Int): SecurityCodeHelpDialog {
            val fragment = SecurityCodeHelpDialog()
            val args = Bundle()
            args.putString(CARD_TYPE_KEY, cardType)
            args.putInt(DIALOG_TYPE_KEY, dialogType)
            fragment.arguments = args
            return fragment
        }
    }
}
