/*
 * Shows an error dialog with accept and retry buttons. Each button notifies the registered
 * callback and then closes the dialog. The callback is held only in memory, so a recreated
 * instance has none until setCallback is called again.
 */
package com.renretix.orderstatus.view.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renretix.baseui.deprecated.dialog.BaseDialogFragment
import com.renretix.baseui.views.PeyaButton
import com.renretix.orderstatus.R

class ErrorDialog : BaseDialogFragment() {

    /**
     * While null, either button only dismisses the dialog.
     */
    private var errorDialogCallback: ErrorDialogCallback? = null

    companion object {
        @JvmStatic
        fun newInstance() = ErrorDialog()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.order_status_dialog_error_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback runs before dismiss, so it can act while the dialog is still attached.
        requireView().findViewById<PeyaButton>(R.id.acceptButton).setOnClickListener {
            errorDialogCallback?.onClickAcceptErrorButton()
            this.dismiss()
        }

        requireView().findViewById<PeyaButton>(R.id.retryButton).setOnClickListener {
            errorDialogCallback?.onClickRetryErrorButton()
            this.dismiss()
        }
    }

    fun setCallback(errorDialogCallback: ErrorDialogCallback) {
        this.errorDialogCallback = errorDialogCallback
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
