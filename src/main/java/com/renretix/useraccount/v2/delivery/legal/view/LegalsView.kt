/*
 * Shows legal text whose terms-and-conditions and privacy-policy phrases become clickable spans,
 * tinted with a color from the view's styled attributes. All span setup happens in init, so the
 * color must be read before setupLegalLinks runs. A tap goes to onLegalClicked, which has the
 * Koin-resolved LegalsViewController record the click and build the URL. When a URL comes back,
 * openLegalUrl opens WebViewActivity, titled with the same phrase that was tapped.
 */
package com.renretix.useraccount.v2.delivery.legal.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.res.ResourcesCompat
import com.renretix.baseui.views.WebViewActivity
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.useraccount.R
import com.renretix.useraccount.v2.delivery.legal.LegalType
import com.renretix.useraccount.v2.delivery.legal.LegalUrl
import com.renretix.useraccount.v2.delivery.spannable.SpannableTextView

class LegalsView(
    context: Context,
    attributeSet: AttributeSet
): SpannableTextView(context, attributeSet), PeyaKoinComponent {

    /**
     * Resolved on first access, and only onLegalClicked accesses it, so nothing is looked up until
     * the first tap; NONE does no locking, so use it from one thread.
     */
    private val viewController: LegalsViewController by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<LegalsViewController>()
    }

    /**
     * Stays 0 until init reads the attribute, and each span takes this value when it is added.
     */
    private var spannableColor: Int = 0

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.LegalsView,
            0,
            0
        )

        try {
            // Falls back to R.color.white when the layout does not set spannableColor.
            spannableColor = typedArray.getColor(
                R.styleable.LegalsView_spannableColor,
                ResourcesCompat.getColor(typedArray.resources, R.color.white, null)
            )
        } finally {
            // Runs in finally so the TypedArray is recycled even if reading the color throws.
            typedArray.recycle()
        }

        // Must come after the color is read, since the spans take spannableColor when they are
        // added.
        setupLegalLinks()
    }

    /**
     * Uses the same strings as the span labels, so the web page title matches the tapped phrase.
     * The when is exhaustive, so a new LegalType needs a branch here.
     */
    private fun findTitle(type: LegalType): String {
        return when(type) {
            LegalType.TERMS_AND_CONDITIONS -> context.getString(R.string.span_terms_and_conditions)
            LegalType.PRIVACY_POLICY -> context.getString(R.string.span_privacy_policy)
        }
    }

    private fun onLegalClicked(type: LegalType) {
        // The click is tracked before the URL lookup, so it is recorded even when no URL exists
        // and nothing opens.
        viewController.trackLegalsClick(type)
        viewController.getLegalUrl(type)?.also { legalUrl ->
            openLegalUrl(legalUrl)
        }
    }

    private fun openLegalUrl(legalUrl: LegalUrl) {
        val intent = WebViewActivity.getIntent(
            context,
            findTitle(legalUrl.type),
            legalUrl.url
        )
        context.startActivity(intent)
    }

    private fun setupLegalLinks() {
        setupTermsAndConditions()
        setupPrivacyPolicy()
        applySpans()
    }

    private fun setupPrivacyPolicy() {
        addClickableSpan(
            context.getString(R.string.span_privacy_policy),
            { onLegalClicked(LegalType.PRIVACY_POLICY) },
            spannableColor
        )
    }

    private fun setupTermsAndConditions() {
        addClickableSpan(
            context.getString(R.string.span_terms_and_conditions),
            { onLegalClicked(LegalType.TERMS_AND_CONDITIONS) },
            spannableColor
        )
    }

}
