/*
 * Shows a bottom sheet of feedback options and passes every user action to a view model, then
 * draws whatever the view model publishes. showDialog puts the options in the arguments bundle and
 * stores the onSuccess lambda, then shows the sheet under TAG. onViewCreated attaches the list
 * adapter, observes the list, button-state and close LiveData, and wires the accept and close
 * buttons. Only after that does it call viewModel.init with the options. Closing always goes
 * through the view model's close value, whether the user taps accept, taps close or taps outside.
 */
package com.renretix.shopdetail.cells.feedbackbutton

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renretix.R
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.models.shopdetail.FeedbackButtonMessage

/**
 * The restaurant feedback sheet: the user picks one or more options and accepts, or closes it.
 * The accept button is enabled only while an option is picked; onSuccess runs after an accept.
 */
class FeedbackOptionDialog : BottomSheetDialogFragment(), PeyaKoinComponent {

    /**
     * Both are built the first time they are used, which is in onViewCreated.
     */
    private val viewModel by lazy(FeedbackButtonViewModelInject(this, null, null))
    private val adapter by lazy(FeedbackOptionAdapterInject(this, null, null))
    /**
     * Read from the arguments again on every access. It is null when there are no arguments or
     * when the stored value is not an ArrayList.
     */
    private val options: ArrayList<FeedbackButtonMessage>?
        get() = arguments?.getSerializable(OPTIONS) as? ArrayList<FeedbackButtonMessage>
    /**
     * A plain field that the arguments bundle does not hold, so an instance re-created from saved
     * state keeps this no-op default.
     */
    internal var onSuccess: () -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.feedback_option_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.recyclerViewFeedbackOptions).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@FeedbackOptionDialog.adapter
        }
        // When update is true, the adapter's existing items are refreshed. Otherwise the list is
        // loaded fresh, along with the handler that sends option taps to onClickOption.
        viewModel.feedbackButtonMessageModel.observe(viewLifecycleOwner) { model ->
            if (model.update) adapter.updateItems(model.list)
            else adapter.loadData(model.list) { viewModel.onClickOption(it) }
        }
        viewModel.enableButton.observe(viewLifecycleOwner, FeedbackOptionDialogObserver(view))
        // dismissAllowingStateLoss does not throw if the close arrives after the fragment's state
        // has been saved.
        viewModel.close.observe(viewLifecycleOwner) { if (it) dismissAllowingStateLoss() }
        // onSuccess runs straight after the view model hears of the accept, whatever the view
        // model then emits.
        view.findViewById<View>(R.id.buttonAccept).setOnClickListener {
            viewModel.onClickAccept()
            onSuccess()
        }
        view.findViewById<View>(R.id.imageViewCloseFeedback).setOnClickListener { viewModel.onClickClose() }
        viewModel.init(options)
    }

    /**
     * Called for back presses and taps outside the sheet, which the close button does not trigger,
     * so the view model hears of this dismissal separately.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.closeTapOutside()
    }

    companion object {
        internal const val TAG = "FeedbackOptionDialog"
        private const val OPTIONS = "OPTIONS"

        fun showDialog(fragmentManager: FragmentManager?, options: ArrayList<FeedbackButtonMessage>, onSuccess: () -> Unit) {
            // With no FragmentManager nothing is shown, and onSuccess never runs.
            fragmentManager ?: return
            FeedbackOptionDialog().also {
                it.arguments = Bundle().apply { putSerializable(OPTIONS, options) }
                it.onSuccess = onSuccess
            }.show(fragmentManager, TAG)
        }
    }
}
