/*
 * Shows an alert whose message comes from an ErrorDialogConfiguration serialized into the
 * arguments. The retriable and the listener are plain fields set after newInstance rather than
 * arguments. They are therefore null again if the fragment is recreated, and the retriable must be
 * set before the dialog is created for a retry button to appear.
 */
package com.renretix.activities.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renretix.R;
import com.renretix.baseui.dialogs.BaseDialogFragment;
import com.renretix.presenters.base.ErrorDialogConfiguration;
import com.renretix.presenters.base.Retriable;

/**
 * Shows an error with a retry button, when a retriable call is given, that makes the call again,
 * and an accept button that tells the listener.
 */
public class RetriableErrorDialog extends BaseDialogFragment {

    private static final String CONFIGURATION = "error_dialog_configuration";

    private Retriable retriable;

    private RetriableErrorDialogListener listener;

    public static RetriableErrorDialog newInstance(ErrorDialogConfiguration configuration) {
        RetriableErrorDialog dialog = new RetriableErrorDialog();
        Bundle arguments = new Bundle();
        arguments.putSerializable(CONFIGURATION, configuration);
        dialog.setArguments(arguments);
        return dialog;
    }

    public void setRetriable(@Nullable Retriable retriable) {
        this.retriable = retriable;
    }

    @Nullable
    public RetriableErrorDialogListener getListener() {
        return listener;
    }

    public void setListener(@Nullable RetriableErrorDialogListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // requireArguments throws when the dialog was not built through newInstance. A null
        // configuration falls back to the generic error text.
        ErrorDialogConfiguration configuration = (ErrorDialogConfiguration) requireArguments().getSerializable(CONFIGURATION);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setMessage(configuration != null ? configuration.getMessage() : R.string.generic_error)
                .setPositiveButton(R.string.dialog_accept, (dialog, which) -> {
                    // The listener is read when the button is tapped, so one set after the dialog
                    // is shown is still told.
                    if (listener != null) listener.onClickAcceptButton();
                });
        // The retriable is checked once, while the dialog is built, so setting it afterwards adds
        // no retry button.
        if (retriable != null) {
            builder.setNegativeButton(R.string.retry, (dialog, which) -> retriable.retry());
        }
        return builder.create();
    }
}
