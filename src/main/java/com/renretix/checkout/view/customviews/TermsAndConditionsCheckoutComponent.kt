/*
 * Renders a checkout terms-and-conditions row: a checkbox and a text built from a string resource,
 * with listed phrases turned into underlined, styled, clickable links. bind hands the model to the
 * base class and then to internalBinding. internalBinding connects the checkbox to the shared view
 * model, hides the checkbox when the terms are already approved, and builds the text through
 * getTextWithTermsAndConditionsClickableStrings, which calls setSpan once per link. The view model
 * is resolved once at construction and receives every checkbox update.
 */
package com.renretix.checkout.view.customviews

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.renretix.baseui.components.views.BaseDataBindingComponent
import com.renretix.baseui.extensions.getActivity
import com.renretix.checkout.R
import com.renretix.checkout.businesslogic.viewmodels.TermsAndConditionsViewModel
import com.renretix.checkout.databinding.CheckoutTermsAndConditionsRowBinding
import com.renretix.checkout.view.uimodels.ClickableString
import com.renretix.checkout.view.uimodels.TermsAndConditionsItemConfiguration
import com.renretix.di.core.PeyaKoinComponent
import java.util.Locale

internal class TermsAndConditionsCheckoutComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseDataBindingComponent<TermsAndConditionsItemConfiguration, TermsAndConditionsItemConfiguration, CheckoutTermsAndConditionsRowBinding>(context,
    attrs,
    defStyle),
    PeyaKoinComponent {

    /**
     * Taken from Koin when the view is constructed, so every bind of this view reports to the same
     * instance.
     */
    private val viewModel: TermsAndConditionsViewModel = getKoin().get()

    init {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        defaultConfiguration()
    }

    private fun getTextWithTermsAndConditionsClickableStrings(
        termsAndConditionsText: Int,
        clickableStringList: List<ClickableString>,
        termsAndConditionsDateAccepted: String
    ): SpannableString {

        // A non-empty accepted date makes the resource a format string with the date as its only
        // argument; for example, "Accepted on %s" with "X" gives "Accepted on X".
        val textToShow: String =
            if (termsAndConditionsDateAccepted.isNotEmpty()){
                String.format(
                    context.resources.getString(termsAndConditionsText),
                    termsAndConditionsDateAccepted
                )
            } else {
                // With no date, the resource text is used unformatted, so a placeholder in it
                // would be shown literally.
                context.resources.getString(termsAndConditionsText)
            }
        val spannableString = SpannableString(textToShow)

        // Links are spanned one after another on the same SpannableString; an empty list leaves
        // plain text.
        if (clickableStringList.isNotEmpty()) {
            for (clickableString: ClickableString in clickableStringList)
                setSpan(clickableString, spannableString, textToShow)
        }
        return spannableString
    }

    private fun internalBinding(model: TermsAndConditionsItemConfiguration) {
        // The listener reads isChecked after the click has toggled it, so the view model gets the
        // new state.
        binding.checkbox.setOnClickListener { viewModel.updateCheckoutStateTermsAndConditions(binding.checkbox.isChecked) }
        // An already approved model hides the checkbox and reports true at once, so checkout
        // counts the terms as accepted without a tap.
        if (model.termsAndConditionsApproved) {
            binding.checkbox.visibility = GONE
            viewModel.updateCheckoutStateTermsAndConditions(true)
        } else {
            binding.checkbox.visibility = VISIBLE
        }
        binding.textView.apply {
            text = getTextWithTermsAndConditionsClickableStrings(
                model.termsAndConditionsTextToShow,
                model.termsAndConditionsClickableLinks,
                model.acceptedDate
            )
            visibility = VISIBLE
            // Without this movement method the ClickableSpans are drawn but never receive taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun setSpan(
        clickableString: ClickableString,
        spannableString: SpannableString,
        textToShow: String
    ) {
        // Built from the muli_extra_bold font resource with NORMAL style, and created again on
        // each setSpan call.
        val nbBoldItalicTypeface: Typeface = Typeface.create(
            ResourcesCompat.getFont(
                context,
                R.font.muli_extra_bold
            ), Typeface.NORMAL
        )

        val clickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                // A tap runs the link's action, passing the activity found from this view's
                // context.
                clickableString.action.invoke(context.getActivity())
            }

            // Keeps the default link drawing, then forces an underline, the typeface above and the
            // night_blue color.
            override fun updateDrawState(textPaint: TextPaint) {
                super.updateDrawState(textPaint)
                textPaint.isUnderlineText = true
                textPaint.typeface = nbBoldItalicTypeface
                textPaint.color =
                    ContextCompat.getColor(context, R.color.night_blue)
            }
        }
        // The clickable text is located ignoring case
        val clickableText: String =
            context.getString(clickableString.clickableText).lowercase(Locale.getDefault())
        // Only the first occurrence is spanned; for example, "Accept the Terms" with clickable
        // "terms" gives start 11 and end 16.
        val textStart: Int = textToShow.lowercase(Locale.getDefault()).indexOf(clickableText)
        val textFinish: Int = clickableText.length + textStart
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
        spannableString.setSpan(
            clickableSpan,
            textStart,
            textFinish,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * Base binding runs first, then the row-specific binding.
     */
    override fun bind(model: TermsAndConditionsItemConfiguration) {
        super.bind(model)
        internalBinding(model)
    }

    /**
     * The row is inflated straight into this view as its child.
     */
    override fun inflateLayout(from: LayoutInflater): CheckoutTermsAndConditionsRowBinding =
        CheckoutTermsAndConditionsRowBinding.inflate(from, this, true)
}
