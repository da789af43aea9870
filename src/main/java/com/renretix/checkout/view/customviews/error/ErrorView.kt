/*
 * A ConstraintLayout that inflates the error layout into itself and fills its icon, texts and
 * button labels from XML attributes. Code can later replace those values through chainable
 * setters, or all at once from an ErrorDataConfig. The secondary button starts hidden and is shown
 * only once a non-null secondary action is set. show() and hide() toggle the whole view.
 */
package com.renretix.checkout.view.customviews.error

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.renretix.baseui.views.PeyaButton
import com.renretix.checkout.R

class ErrorView(
    context: Context,
    attributes: AttributeSet
) : ConstraintLayout(context, attributes) {
    private lateinit var errorIcon: ImageView
    private lateinit var errorTitle: TextView
    private lateinit var errorDescription: TextView
    private lateinit var primaryButton: PeyaButton
    private lateinit var secondaryButton: PeyaButton
    /**
     * Only configureView reads this field, and it runs in init while the field is still null, so
     * the secondary button is always hidden right after construction.
     */
    private var secondaryAction: ErrorViewAction? = null

    /**
     * Inflation must come first so the child views exist for findViewById, and attributes must
     * load before configureView touches the lateinit secondaryButton.
     */
    init {
        ViewGroup.inflate(context, R.layout.error_view, this)
        loadAttributes(attributes)
        configureView()
    }

    private fun configureView() {
        if (secondaryAction == null) {
            hideSecondaryCtaVisibility()
        }
    }

    private fun hideSecondaryCtaVisibility() {
        secondaryButton.visibility = View.GONE
    }

    private fun loadAttributes(attr: AttributeSet) {
        // Inside run the receiver is the TypedArray, so getDrawable and getString read attributes
        // while findViewById resolves to this view. An attribute missing from the XML yields null,
        // which leaves that icon or text empty.
        context.obtainStyledAttributes(attr, R.styleable.ErrorView).run {
            errorIcon = findViewById(R.id.errorIcon)
            errorIcon.setImageDrawable(getDrawable(R.styleable.ErrorView_errorIcon))

            errorTitle = findViewById(R.id.errorTitle)
            errorTitle.text = getString(R.styleable.ErrorView_errorTitle)

            errorDescription = findViewById(R.id.errorMessage)
            errorDescription.text = getString(R.styleable.ErrorView_errorDescription)

            primaryButton = findViewById(R.id.primaryButton)
            primaryButton.text = getString(R.styleable.ErrorView_primaryCTA)

            secondaryButton = findViewById(R.id.secondaryButton)
            secondaryButton.text = getString(R.styleable.ErrorView_secondaryCTA)

            recycle()
        }
    }

    private fun showSecondaryCtaVisibility() {
        secondaryButton.visibility = View.VISIBLE
    }

    /**
     * Overwrites the title, the description and both button labels and listeners, but keeps the
     * current icon. A null secondaryAction hides the secondary button even when secondaryCta is
     * given.
     */
    fun buildViewByErrorDataConfig(errorDataConfig: ErrorDataConfig): ErrorView = this.apply {
        errorTitle.text = errorDataConfig.title
        errorDescription.text = errorDataConfig.description
        primaryButton.text = errorDataConfig.primaryCta
        setPrimaryAction(errorDataConfig.primaryAction)
        secondaryButton.text = errorDataConfig.secondaryCta
        setSecondaryAction(errorDataConfig.secondaryAction)
    }

    fun hide() {
        visibility = View.GONE
    }

    fun setErrorDescriptionText(@StringRes description: Int): ErrorView = this.apply {
        errorDescription.setText(description)
    }

    fun setErrorImage(@DrawableRes image: Int): ErrorView = this.apply {
        errorIcon.setImageDrawable(context.getDrawable(image))
    }

    fun setErrorTitleText(@StringRes title: Int): ErrorView = this.apply {
        errorTitle.setText(title)
    }

    fun setPrimaryAction(errorAction: ErrorViewAction): ErrorView = this.apply {
        primaryButton.setOnClickListener { errorAction.execute() }
    }

    fun setPrimaryText(@StringRes primaryCTA: Int): ErrorView = this.apply {
        primaryButton.setText(primaryCTA)
    }

    /**
     * The run block yields Unit, never null, so the elvis branch runs only when errorAction itself
     * is null.
     */
    fun setSecondaryAction(errorAction: ErrorViewAction?): ErrorView = this.apply {
        secondaryAction = errorAction
        errorAction?.run {
            showSecondaryCtaVisibility()
            secondaryButton.setOnClickListener { errorAction.execute() }
        } ?: hideSecondaryCtaVisibility()
    }

    fun setSecondaryText(@StringRes secondaryCTA: Int): ErrorView = this.apply {
        secondaryButton.setText(secondaryCTA)
    }

    fun show() {
        visibility = View.VISIBLE
    }
}
