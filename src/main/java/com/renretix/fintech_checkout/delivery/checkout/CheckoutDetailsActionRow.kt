/*
 * A reusable row with an image, a title and a bottom separator, set up from XML attributes when
 * the view is constructed. Later setters update the image, title and separator. The
 * required-warning flag changes how later setImage and setTitle calls behave, so it must be set
 * before them to take effect.
 */
package com.renretix.fintech_checkout.delivery.checkout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.renretix.baseui.extensions.setVisible
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.fintech_checkout.R
import com.renretix.fintech_checkout.databinding.LayoutCheckoutActionRowBinding

class CheckoutDetailsActionRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) :
    FrameLayout(context, attrs, defStyle, defStyleRes), PeyaKoinComponent {

    /**
     * Read only by setImage and setTitle. Changing it does not repaint an image or title that is
     * already shown.
     */
    private var requiredWarning = false
    private var isHeader = false
    private var actionTitle: String? = null
    private var actionImageId = 0
    private val binding: LayoutCheckoutActionRowBinding

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.CheckoutDetailsActionRow, 0, 0
        )

        // The finally block recycles the TypedArray even if reading an attribute throws.
        try {
            isHeader = typedArray.getBoolean(R.styleable.CheckoutDetailsActionRow_header, false)
            actionTitle = typedArray.getString(R.styleable.CheckoutDetailsActionRow_actionTitle)
            actionImageId = typedArray.getResourceId(R.styleable.CheckoutDetailsActionRow_actionImage, 0)
        } finally {
            typedArray.recycle()
        }

        // Inflation comes after the attributes are read so that setViewValues can apply them right
        // away.
        binding = LayoutCheckoutActionRowBinding.inflate(LayoutInflater.from(context), this, true)

        setViewValues()
    }

    private fun setViewValues() {
        // 0 means no actionImage attribute was given, and the layout's own image is kept.
        if (actionImageId != 0) {
            binding.actionImage.setImageResource(actionImageId)
        }

        // A null or blank title keeps the layout's default text.
        actionTitle.takeUnless { it.isNullOrBlank() }?.also {
            binding.actionTitle.text = it
        }

        // Header rows hide the separator line.
        binding.checkoutActionSeparationView.setVisible(!isHeader)
    }

    /**
     * Only the separator changes; the isHeader field keeps its value from construction.
     */
    fun setHeader(newState: Boolean) {
        binding.checkoutActionSeparationView.setVisible(!newState)

        invalidate()
        requestLayout()
    }

    /**
     * While the warning is on, the given id is ignored and the red warning icon is shown instead.
     */
    fun setImage(newImageId: Int) {
        if (requiredWarning) {
            binding.actionImage.setImageResource(R.drawable.ic_warning_red)
        } else {
            binding.actionImage.setImageResource(newImageId)
        }

        invalidate()
        requestLayout()
    }

    fun setRequiredWarning(isRequired: Boolean) {
        requiredWarning = isRequired
        invalidate()
        requestLayout()
    }

    /**
     * The colour is turned red only when the warning is on. When it is off, the current colour is
     * left as it is.
     */
    fun setTitle(newTitle: String) {
        binding.actionTitle.text = newTitle

        if (requiredWarning) {
            binding.actionTitle.setTextColor(resources.getColor(R.color.red_darker_1))
        }

        invalidate()
        requestLayout()
    }
}
