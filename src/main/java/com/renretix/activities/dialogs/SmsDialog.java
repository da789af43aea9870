/*
 * Builds an alert with a phone-typed field prefilled with the current number. newInstance stores
 * that number and whether the dialog may be cancelled, and onCreateDialog applies both. The host
 * activity must implement SmsDialogListener, or the cast in listener() throws ClassCastException.
 * The host hears a cancel both from the cancel button and, through onCancel, from back or an
 * outside touch.
 */
package com.renretix.activities.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.renretix.R;

/**
 * Asks for the mobile number order updates are sent to by SMS, starting from the current one. The
 * host activity (an SmsDialogListener) gets the number typed, or the cancel.
 */
public class SmsDialog extends DialogFragment {
    private static final String ARG_NUMBER = "number";
    private static final String ARG_CANCELABLE = "cancelable";

    public interface SmsDialogListener {
        void onFinishSmsDialog(String smsNumber);

        void onCancelSmsDialog();
    }

    public static SmsDialog newInstance(String currentNumber, boolean cancelable) {
        SmsDialog dialog = new SmsDialog();
        Bundle args = new Bundle();
        args.putString(ARG_NUMBER, currentNumber);
        args.putBoolean(ARG_CANCELABLE, cancelable);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        // Missing arguments read as false, so such a dialog can't be dismissed by back or by an
        // outside touch.
        setCancelable(args.getBoolean(ARG_CANCELABLE));
        final EditText number = new EditText(requireContext());
        number.setInputType(InputType.TYPE_CLASS_PHONE);
        number.setText(args.getString(ARG_NUMBER));
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.notification_number_info_text)
                .setView(number)
                .setPositiveButton(R.string.dialog_accept, (dialog, which) -> {
                    // Whitespace-only input counts as empty: "  " trims to "" and the host gets
                    // null, not an empty string.
                    String typed = number.getText().toString().trim();
                    listener().onFinishSmsDialog(typed.isEmpty() ? null : typed);
                })
                .setNegativeButton(R.string.dialog_cancel, (dialog, which) -> listener().onCancelSmsDialog())
                .create();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // Reached for back or an outside touch when cancelable. The cancel button reports through
        // its own click listener instead.
        listener().onCancelSmsDialog();
    }

    private SmsDialogListener listener() {
        // requireActivity throws when the fragment is not attached.
        return (SmsDialogListener) requireActivity();
    }
}
