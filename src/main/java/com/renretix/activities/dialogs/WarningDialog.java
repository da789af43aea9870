/*
 * Shows the message given to newInstance in an alert with a single accept button. The message is
 * kept in the arguments, so it comes back with the fragment, and with no arguments the alert shows
 * no message. The accept button has no click listener and only dismisses the dialog.
 */
package com.renretix.activities.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.renretix.R;

/**
 * Shows a warning message with one button that closes it.
 */
public class WarningDialog extends DialogFragment {
    private static final String ARG_MESSAGE = "message";

    public static WarningDialog newInstance(String message) {
        WarningDialog dialog = new WarningDialog();
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        String message = getArguments() != null ? getArguments().getString(ARG_MESSAGE) : null;
        return new AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setPositiveButton(R.string.dialog_accept, null)
                .create();
    }
}
