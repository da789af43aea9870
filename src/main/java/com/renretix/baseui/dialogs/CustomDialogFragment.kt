/*
 * Shows a dialog built from a parcelable CustomDialogConfiguration: newInstance stores it in the
 * arguments, onCreate reads it back, onCreateView inflates the binding, and onViewCreated applies
 * it to the image, title, message and a row or column of buttons. loadCancelButton must run before
 * loadButtons, because it writes the dialogButtons field that loadButtons then prefers over the
 * configuration's own list. Each button click goes through CustomDialogButtonListenerWrapper,
 * which calls the caller's listener and then dismisses. Every dismissal, whatever its cause, ends
 * in onDismiss, which notifies the optional CancelTapListener.
 */
package com.renretix.baseui.dialogs

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout

import androidx.appcompat.content.res.AppCompatResources

import com.google.common.base.Strings
import com.renretix.baseui.R
import com.renretix.baseui.databinding.BaseDialogCustomBinding
import com.renretix.baseui.extensions.setGone
import com.renretix.baseui.extensions.setVisible
import com.renretix.baseui.utils.ui.FontsUtil
import com.renretix.baseui.views.PeyaButton
import com.renretix.di.core.PeyaKoinComponent

import org.koin.core.get

open class CustomDialogFragment : BaseDialogFragment(), CustomDialogButtonListener, DialogInterface.OnDismissListener, PeyaKoinComponent {
    private lateinit var binding: BaseDialogCustomBinding
    /**
     * Null when the fragment has no arguments; onViewCreated then applies nothing, and the layout
     * keeps its defaults.
     */
    private var configuration: CustomDialogConfiguration? = null
    private val fontsUtil: FontsUtil = get()
    /**
     * Set only through setCancelTapListener and not kept in the arguments, so a fragment the
     * system recreates starts without it.
     */
    private var cancelTapListener: CancelTapListener? = null
    /**
     * Overwritten with the same space_8 pixel size on each addButton call, and used for every
     * button's left, right and bottom margins.
     */
    private var margin = 0
    /**
     * Stays null unless the configuration asks for a cancel button; it then holds the
     * configuration's buttons with Cancel prepended.
     */
    private var dialogButtons: List<CustomDialogButton>? = null

    interface CancelTapListener {
        fun onTapOutside()
    }

    fun setCancelTapListener(cancelTapListener: CancelTapListener?) {
        this.cancelTapListener = cancelTapListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (null != arguments) {
            configuration = arguments?.getParcelable(PARAM_CONFIG)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.binding = BaseDialogCustomBinding.inflate(inflater, container, false)
        // Ties the binding to this fragment's lifecycle, so LiveData bound in the layout is
        // observed only while the fragment is active.
        binding.lifecycleOwner = this
        return this.binding.root
    }

    override fun onDialogButtonClick() {
        dismiss()
    }

    /**
     * Runs for every dismissal, whether a button, a back press or a tap outside closed the dialog,
     * so onTapOutside fires for each of them.
     */
    override fun onDismiss(dialog: DialogInterface) {
        cancelTapListener?.onTapOutside()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setStyle(STYLE_NO_FRAME, android.R.style.Theme)
        configuration?.let {
            isCancelable = it.isCancelable
            loadImageDrawable(it.imageResource, it.hasPaddingAroundImage())
            loadTitle(it.title)
            loadMessage(it.message)
            // Must stay before the next line: it fills dialogButtons, which loadButtons prefers
            // over it.buttons. With no orientation given, the buttons go in a row.
            loadCancelButton(it)
            loadButtons(dialogButtons ?: it.buttons, it.orientation ?: CustomDialogButtonOrientation.HORIZONTAL)
        }
    }

    private fun loadButtons(customDialogButtons: List<CustomDialogButton>?, buttonOrientation: CustomDialogButtonOrientation) {
        // A null list leaves the button container as the layout defines it, while an empty list
        // makes the container visible with no buttons in it.
        if (null != customDialogButtons) {
            val relativeButtons = binding.relativeButtons
            relativeButtons.setVisible()
            addButtons(customDialogButtons, buttonOrientation)
            loadButtonsOrientation(buttonOrientation)
        }
    }

    private fun loadCancelButton(configuration: CustomDialogConfiguration?) {
        if (configuration?.hasCancelButton() == true) {
            // Index 0 puts Cancel first: leftmost when horizontal, topmost when vertical. A copy is
            // used so the list held in the arguments stays as it was given.
            dialogButtons = configuration.buttons.toMutableList().also {
                it.add(0, CustomDialogButton(getString(R.string.dialog_cancel), this))
            }
        }
    }

    private fun addButtons(customDialogButtons: List<CustomDialogButton>, buttonOrientation: CustomDialogButtonOrientation) {
        // Computed once from the full count, so three buttons in a row each get 1/3 ≈ 0.33. With
        // an empty list the loop never runs, so the 1/0 weight is never applied.
        val weightButton = getWeightButton(customDialogButtons.size, buttonOrientation)
        for (customDialogButton in customDialogButtons) {
            addButton(
                    customDialogButton.text,
                    customDialogButton.listener,
                    customDialogButton.hasRedStyle(),
                    weightButton
            )
            // The width follows the orientation: equal shares in a row, full width in a column.
            binding.relativeButtons.getChildAt(binding.relativeButtons.childCount - 1).layoutParams.width =
                    getButtonWidth(buttonOrientation)
        }
    }

    private fun getWeightButton(buttons: Int, buttonOrientation: CustomDialogButtonOrientation): Float {
        return when (buttonOrientation) {
            CustomDialogButtonOrientation.HORIZONTAL -> 1.0f / buttons
            CustomDialogButtonOrientation.VERTICAL -> 1.0f
        }
    }

    private fun getButtonWidth(buttonOrientation: CustomDialogButtonOrientation): Int {
        return when (buttonOrientation) {
            // A zero width together with a weight lets the LinearLayout split the row's width by
            // weight alone.
            CustomDialogButtonOrientation.HORIZONTAL -> 0
            CustomDialogButtonOrientation.VERTICAL -> ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    private fun addButton(text: String, listener: CustomDialogButtonListener?, redStyle: Boolean, weight: Float) {
        // The themed wrapper applies the small dialog button style; hasRedStyle picks PRIMARY, and
        // anything else gets SECONDARY.
        val button = PeyaButton(ContextThemeWrapper(context, R.style.PeyaButton_SmallDialog))
        button.buttonType = if (redStyle) PeyaButton.ButtonType.PRIMARY else PeyaButton.ButtonType.SECONDARY
        margin = resources.getDimensionPixelSize(R.dimen.space_8)
        // The WRAP_CONTENT width is replaced by addButtons right after addView, and the height is
        // fixed at dimen_28dp. There is no top margin, so stacked buttons are spaced only by their
        // bottom margins.
        val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                resources.getDimensionPixelSize(R.dimen.dimen_28dp)
        )
        params.weight = weight
        params.setMargins(margin, 0, margin, margin)
        button.text = text
        // With no padding, one line and an end ellipsis, a long label is cut off instead of
        // overflowing the fixed-height button.
        button.setPadding(0, 0, 0, 0)
        button.maxLines = 1
        button.ellipsize = TextUtils.TruncateAt.END
        // Each click builds a fresh wrapper around the given listener, which may be null.
        button.setOnClickListener({
            CustomDialogButtonListenerWrapper(listener).onDialogButtonClick()
        })
        button.layoutParams = params
        button.id = R.id.custom_dialog_button
        binding.relativeButtons.addView(button)
    }

    // Forwards the click to the given listener and then closes the dialog.
    inner class CustomDialogButtonListenerWrapper(var listener: CustomDialogButtonListener?) : CustomDialogButtonListener {
        override fun onDialogButtonClick() {
            if (null != listener) {
                listener?.onDialogButtonClick()
            }
            // A null listener still closes the dialog; otherwise dismiss comes only after the
            // listener has returned.
            dismiss()
        }
    }

    private fun loadButtonsOrientation(buttonOrientation: CustomDialogButtonOrientation) {
        when (buttonOrientation) {
            CustomDialogButtonOrientation.VERTICAL -> {
                // This is the same container as binding.relativeButtons, found by id in the
                // fragment's view.
                val buttonContainer = view!!.findViewById<LinearLayout>(R.id.relative_buttons)
                buttonContainer.orientation = LinearLayout.VERTICAL
            }
            CustomDialogButtonOrientation.HORIZONTAL -> {
                val buttonContainer = view!!.findViewById<LinearLayout>(R.id.relative_buttons)
                buttonContainer.orientation = LinearLayout.HORIZONTAL
            }
        }
    }

    private fun loadImageDrawable(imageResourceId: Int, hasPaddingAroundImage: Boolean) {
        // 0 is never a valid resource id, so it means no image. In that case the image is hidden,
        // and the body gets three_half_standard_size padding on top and one_standard_size on the
        // other sides.
        if (imageResourceId != 0) {
            loadDrawable(imageResourceId)
            loadImagePadding(hasPaddingAroundImage)
        } else {
            binding.customDialogImage.setGone()
            // Without a context this step is skipped, and the body keeps its layout padding.
            context?.resources?.run {
                binding.relativeBody.setPadding(
                        getDimensionPixelSize(R.dimen.one_standard_size),
                        getDimensionPixelSize(R.dimen.three_half_standard_size),
                        getDimensionPixelSize(R.dimen.one_standard_size),
                        getDimensionPixelSize(R.dimen.one_standard_size)
                )
            }
        }
    }

    private fun loadImagePadding(hasPaddingAroundImage: Boolean) {
        if (hasPaddingAroundImage) {
            val imageView = binding.customDialogImage
            // Only the top gets padding; it falls back to 0 when the fragment has no context.
            val padding = context?.resources?.getDimensionPixelSize(R.dimen.six_standard_size) ?: 0
            imageView.setPadding(0, padding, 0, 0)
        }
    }

    private fun loadDrawable(imageResourceId: Int) {
        // With no context the drawable is null, so the image view is emptied but still made
        // visible.
        val drawable = context?.let { AppCompatResources.getDrawable(it, imageResourceId) }
        binding.customDialogImage.setImageDrawable(drawable)
        binding.customDialogImage.setVisible()
    }

    private fun loadTitle(title: String?) {
        // Only null or empty hides the title; a whitespace-only title such as " " is still shown.
        if (Strings.isNullOrEmpty(title)) {
            binding.customDialogTitle.setGone()
        } else {
            binding.customDialogTitle.text = title
            binding.customDialogTitle.setVisible()
        }
    }

    private fun loadMessage(message: String?) {
        // Same rule as the title: only null or empty hides the view.
        if (Strings.isNullOrEmpty(message)) {
            binding.customDialogMessage.setGone()
        } else {
            binding.customDialogMessage.text = message
            binding.customDialogMessage.setVisible()
        }
    }

    companion object {
        private const val PARAM_CONFIG = "custom_dialog_configuration"

        /**
         * The configuration travels in the arguments bundle, so it survives the system recreating
         * the fragment; onCreate reads it back under PARAM_CONFIG.
         */
        fun newInstance(configuration: CustomDialogConfiguration): CustomDialogFragment {
            val dialog = CustomDialogFragment()
            val bundle = Bundle()
            bundle.putParcelable(PARAM_CONFIG, configuration)
            dialog.arguments = bundle
            return dialog
        }
    }
}
