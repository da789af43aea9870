package com.renretix.useraccount.v2.delivery.spannable

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

/**
 *This class is used to add what we called ,"spannable clicks" into a TextView.
 * i.e the next string: "I have read the terms and conditions.",
 * and here "terms and conditions" we want to be clickable, and underline it
 * i.e: using a region tint with [ContextCompat.getColor] as the color for it
 *
 * to be able to use it here's some code to get you started:
 * ```
 * if (binding.termsAndConditions.tag == null) {
           binding.termsAndConditions.addClickableSpan(
               "términos y condiciones",//sub string inside the main string, here we want to add the clickable spans to this.
               {
                    //what to do onClick
               },
               R.color.regionTint //color for the click
           )
           binding.termsAndConditions.addClickableSpan(
               "Protección de datos",
               {
                   //what to do onClick
               },
                R.color.regionTint
           )
           binding.termsAndConditions.applySpans()//this call is a must.
           binding.termsAndConditions.tag = "" //this is just to mark the spans as applied
       }
 * ```
 */
open class SpannableTextView (context: Context, attributeSet: AttributeSet) :
    AppCompatTextView(context, attributeSet) {
    /**
     * Snapshot of the text set at construction, such as from the XML attribute. Spans are added to
     * this copy and shown only once applySpans sets it back as the text.
     */
    private val spannableText = SpannableString.valueOf(text)

    /**
     * Logic to create a ClickableSpan, using the [color]
     * and click logic taken from [onSpanClick]
     */
    private fun createClickableSpan(color: Int, onSpanClick: () -> Unit) = object : ClickableSpan() {
        override fun onClick(view: View) {
            onSpanClick()
        }

        // Replaces the default link styling: the span is drawn in the resolved color and always
        // underlined.
        override fun updateDrawState(textPaint: TextPaint) {
            textPaint.color = color
            textPaint.isUnderlineText = true
        }
    }

    /**
     * This method is used to add a clickable span inside the main text string.
     *
     * @param colorResource The [colorResource] to be used as color for the view.
     * @param word This is the [word] to be clickable from the main string
     * @param onSpanClick lambda representation of `OnClick` for the added span.
     */
    fun addClickableSpan(
        word: String,
        onSpanClick: () -> Unit,
        @ColorRes colorResource: Int
    ) {
        // Only the first occurrence of word gets a span; if word is absent nothing happens.
        // Offsets come from the current text, so it must still match the snapshot.
        val startOfSpan = text.indexOf(word)
        if (startOfSpan != -1) {
            // End offset is exclusive. For example, "read the terms" with word "terms" gives start
            // 9 and end 14.
            val endOfSpan = word.length + startOfSpan
            if (endOfSpan == -1) return

            // With INCLUSIVE_INCLUSIVE, text inserted at either edge of the span becomes part of
            // it.
            spannableText.setSpan(
                createClickableSpan(
                    ContextCompat.getColor(context, colorResource),
                    onSpanClick
                ),
                startOfSpan, endOfSpan,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
    }

    /**
     * This method is used to set the text after adding all the clickable spans.
     */
    fun applySpans() {
        // Call this after the last addClickableSpan; spans added later stay off screen until it is
        // called again.
        text = spannableText
        // Without LinkMovementMethod, ClickableSpan.onClick is never dispatched.
        movementMethod = LinkMovementMethod.getInstance() //makes the whole text to react to the clicks.
    }
}
