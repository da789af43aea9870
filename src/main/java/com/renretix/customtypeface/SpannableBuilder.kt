package com.renretix.customtypeface

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TypefaceSpan
import com.renretix.R

/**
 * Texts that mix the app's fonts.
 */
object SpannableBuilder {

    /**
     * The terms acceptance: the leading text in the regular font, then the terms' name in the
     * semibold one (the part a touch on opens the terms). A font that is null keeps the view's own.
     */
    @JvmStatic
    fun createSpannableTerms(context: Context, regular: Typeface?, semiBold: Typeface?): SpannableStringBuilder {
        val leading = context.getString(R.string.term_and_conditions_one)
        val terms = context.getString(R.string.term_and_conditions_two)
        val text = SpannableStringBuilder(leading).append(" ").append(terms)
        regular?.let { text.setSpan(TypefaceSpan(it), 0, leading.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        semiBold?.let { text.setSpan(TypefaceSpan(it), text.length - terms.length, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        return text
    }
}
