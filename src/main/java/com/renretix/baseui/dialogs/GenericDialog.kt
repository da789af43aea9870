/*
 * Shows a dialog with a title, a description and one button, all bound through data binding.
 * Clicking the button dismisses the dialog and then tells the host, if the host implements
 * GenericDialogInteraction. The host is picked up in onAttach and dropped in onDetach, and
 * subclasses reach the binding through the onViewCreated overload.
 */
package com.renretix.baseui.dialogs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.renretix.baseui.databinding.DialogGenericWithTitleAndDescriptionBinding
import com.renretix.baseui.dialogs.uimodel.DialogUiModel
import com.renretix.baseui.dialogs.uimodel.GenericDialogUiModel
import com.renretix.models.extensions.notNull

/**
 * The model must be set through newInstance or setModel before onCreateView, because it is bound
 * just once there. newInstance also keeps its texts in the arguments, so a dialog the system
 * recreates shows them again; one set through setModel lives only in a field.
 */
open class GenericDialog : BaseDialogFragment() {
    private lateinit var binding: DialogGenericWithTitleAndDescriptionBinding
    private var model: GenericDialogUiModel? = null
    private var onInteractionListener: GenericDialogInteraction? = null

    open fun setModel(model: GenericDialogUiModel) {
        this.model = model
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is GenericDialogInteraction) {
            onInteractionListener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogGenericWithTitleAndDescriptionBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        // The field wins. Otherwise the three texts stored by newInstance are destructured, in
        // title, description, button order, into a DialogUiModel. With neither source, the model
        // is null.
        binding.model = model ?: arguments?.getStringArray(PARAM_TEXTS)?.let { (title, description, textButton) ->
            DialogUiModel(title, description, textButton)
        }
        binding.onClick = View.OnClickListener {
            // Dismiss is requested before the host's onDialogAction runs.
            dismiss()
            onInteractionListener?.onDialogAction()
        }
        // Applies the bound values now rather than on the next frame, so the view returned below
        // already shows them.
        binding.executePendingBindings()
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        onInteractionListener = null
    }

    override fun onStart() {
        super.onStart()

        if (dialog.notNull()) {
            // Shrinks the window to fit its content instead of the theme's default size.
            dialog?.window?.setLayout(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreated(binding)
    }

    /**
     * Empty hook, called after the base onViewCreated, where subclasses can adjust the bound
     * views.
     */
    open fun onViewCreated(viewDataBinding: DialogGenericWithTitleAndDescriptionBinding) {
    }

    companion object {
        private const val PARAM_TEXTS = "generic_dialog_texts"

        fun newInstance(model: GenericDialogUiModel): GenericDialog {
            val dialog = GenericDialog()
            dialog.model = model
            dialog.arguments = Bundle().apply {
                putStringArray(PARAM_TEXTS, arrayOf(model.title(), model.description(), model.textButton()))
            }
            return dialog
        }
    }
}
