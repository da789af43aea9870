/*
 * Shows a dialog that cannot be cancelled, with a title, a description and two buttons, filled
 * from a TwoButtonDialogUiModel through data binding. The host activity gets the button callbacks
 * only if it implements TwoButtonDialogInteraction: onAttach stores it and onDetach clears it. The
 * texts come from the model held in memory, or, after the system recreates the dialog, from the
 * string array that newInstance saved in the arguments.
 */
package com.renretix.baseui.dialogs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renretix.baseui.databinding.DialogTwoButtonsBinding
import com.renretix.baseui.dialogs.uimodel.TwoButtonDialogUiModel
import com.renretix.baseui.dialogs.uimodel.TwoButtonDialogUiModelImpl
import com.renretix.models.extensions.notNull

class TwoButtonDialog : BaseDialogFragment() {
    /**
     * Set through newInstance or setModel; newInstance also keeps its texts in the arguments, so a
     * dialog the system recreates with the no-arg constructor shows them again.
     */
    private var model: TwoButtonDialogUiModel? = null
    private lateinit var binding: DialogTwoButtonsBinding
    private var interactor: TwoButtonDialogInteraction? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is TwoButtonDialogInteraction) {
            interactor = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches do not close the dialog, so it closes only through the
        // two buttons.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogTwoButtonsBinding.inflate(inflater, container, false)
        // Lets the binding observe lifecycle-aware values only while this fragment's lifecycle is
        // active.
        binding.lifecycleOwner = this
        // The array is destructured into four entries in the order newInstance wrote them, so it
        // must hold at least four elements.
        binding.model = model ?: arguments?.getStringArray(PARAM_TEXTS)?.let { (title, description, positiveText, negativeText) ->
            TwoButtonDialogUiModelImpl(title, description, positiveText, negativeText)
        }
        binding.onNegativeClick = View.OnClickListener {
            // The dialog is dismissed even when no interactor is attached, so a button always
            // closes it.
            dismiss()
            interactor?.onNegativeClick()
        }
        binding.onPositiveClick = View.OnClickListener {
            dismiss()
            interactor?.onPositiveClick()
        }
        // Applies the model and listeners at once, so the returned view is already filled.
        binding.executePendingBindings()
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()

        // Dropping the reference keeps the detached activity from being held by this fragment.
        interactor = null
    }

    override fun onStart() {
        super.onStart()

        if (notNull(dialog)) {
            // Sizes the window to its content rather than to the default dialog width.
            dialog?.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    fun setModel(model: TwoButtonDialogUiModel) {
        this.model = model
    }

    companion object {
        private const val PARAM_TEXTS = "two_button_dialog_texts"

        fun newInstance(model: TwoButtonDialogUiModel): TwoButtonDialog {
            val dialog = TwoButtonDialog()
            dialog.setModel(model)
            dialog.arguments = Bundle().apply {
                putStringArray(PARAM_TEXTS, arrayOf(model.title(), model.description(), model.positiveText(), model.negativeText()))
            }
            return dialog
        }
    }
}
