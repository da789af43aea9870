/*
 * Builds the terms-and-conditions prompt and relays load and accept results to whoever asked.
 * getTermsAndConditions and postTermsAndConditions store the caller in dataManagerCallback. They
 * then pass this component to TermsAndConditionsDataManager, whose fail, success and unavailable
 * callbacks come back here and are forwarded to that stored caller. getTextToShow works on its
 * own: it picks an accepted or pending message from the model and marks two phrases in it as
 * clickable links that report back through TermsAndConditionsCallbackClick.
 */
package com.renretix.presenters.terms.api

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.renretix.R
import com.renretix.models.extensions.empty
import com.renretix.models.models.payment.TermsAndConditionsModel
import com.renretix.models.utils.DateFormatter
import java.util.Locale

class TermsAndConditionsComponent(private val termsAndConditionsDataManager: TermsAndConditionsDataManager, val context: Context)
    : TermsAndConditionsDataManager.Callback {

    /**
     * Holds only the most recent caller, so a second get or post made before the first answers
     * sends both results to the newer callback.
     */
    var dataManagerCallback: TermsAndConditionsDataManager.Callback? = null

    fun getTermsAndConditions(callback: TermsAndConditionsDataManager.Callback) {
        dataManagerCallback = callback
        termsAndConditionsDataManager.getTermsAndConditions(this)
    }

    /**
     * Returns the message as a SpannableString with both link phrases spanned; a null model yields
     * the pending text with links that do nothing when clicked.
     */
    fun getTextToShow(termsAndConditionsModel: TermsAndConditionsModel?, callback: TermsAndConditionsCallbackClick): SpannableString {
        val stringToShow: String
        var textModified: String = String.empty()

        if (termsAndConditionsModel != null) {
            if (termsAndConditionsModel.haveLatestVersionAproved) {
                stringToShow = context.resources.getString(R.string.terms_and_conditions_accepted)
                // The accepted text takes the acceptance date converted from the server format to
                // dd/MM/yyyy; acceptedDate must be non-null whenever haveLatestVersionAproved is
                // true, since the !! throws otherwise.
                textModified = String.format(stringToShow, DateFormatter.formatStrDate(termsAndConditionsModel.acceptedDate!!, DateFormatter.SERVER_DATE_FORMAT, "dd/MM/yyyy"))
            } else {
                textModified = context.resources.getString(R.string.terms_and_conditions_pending)
            }
        } else {
            textModified = context.resources.getString(R.string.terms_and_conditions_pending)
        }

        // A single bold typeface is shared by the draw state of both spans.
        val font = Typeface.create(ResourcesCompat.getFont(context, R.font.muli_extra_bold), Typeface.NORMAL)
        val string = SpannableString(textModified)

        val termsAndConditions = object : ClickableSpan() {

            override fun onClick(textView: View) {
                if (termsAndConditionsModel != null) {
                    callback.termsAndConditionsClicked(termsAndConditionsModel)
                }
            }

            override fun updateDrawState(textPaint: TextPaint) {
                super.updateDrawState(textPaint)
                textPaint.isUnderlineText = true
                textPaint.typeface = font
                textPaint.color = ContextCompat.getColor(context, R.color.night_blue)
            }
        }

        val policy = object : ClickableSpan() {
            override fun onClick(textView: View) {
                if (termsAndConditionsModel != null) {
                    callback.policyClicked(termsAndConditionsModel)
                }
            }

            override fun updateDrawState(textPaint: TextPaint) {
                super.updateDrawState(textPaint)
                textPaint.isUnderlineText = true
                textPaint.typeface = font
                textPaint.color = ContextCompat.getColor(context, R.color.night_blue)
            }
        }

        // Phrases are located in the lowercased message, so a capitalised link phrase still
        // matches; for example, a match at index 10 gives a terms span from 10 to 32.
        val itemTermsAndConditionsStartIndex = textModified.lowercase(Locale.getDefault()).indexOf(termsLink)
        val itemPolicyStartIndex = textModified.lowercase(Locale.getDefault()).indexOf(policyLink)

        // 22 and 23 are the lengths of termsLink and policyLink
        string.setSpan(termsAndConditions, itemTermsAndConditionsStartIndex, itemTermsAndConditionsStartIndex + 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        string.setSpan(policy, itemPolicyStartIndex, itemPolicyStartIndex + 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return string
    }

    /**
     * These must stay lowercase, because they are matched against the lowercased message.
     */
    companion object {
        const val termsLink = "términos y condiciones"
        const val policyLink = "políticas y tratamiento"
    }

    override fun onTermsAndConditionsFail() {
        dataManagerCallback?.onTermsAndConditionsFail()
    }

    override fun onTermsAndConditionsSuccess(result: TermsAndConditionsModel?) {
        dataManagerCallback?.onTermsAndConditionsSuccess(result)
    }

    fun postTermsAndConditions(callback: TermsAndConditionsDataManager.Callback) {
        dataManagerCallback = callback
        termsAndConditionsDataManager.postTermsAndConditions(this)
    }

    /**
     * An unavailable service is reported to the caller as an ordinary failure.
     */
    override fun processUnavailableError() {
        dataManagerCallback?.onTermsAndConditionsFail()
    }
}
