package com.renretix.activities.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.renretix.R;
import com.renretix.services.core.RxBus;

/**
 * Asks whether to delete the saved card picked in the card list: accepting posts a DeleteCreditCardEvent on RxBus
 * (the card list's presenter deletes the card it was asked about), cancelling keeps it.
 */
public class DeleteCreditCardDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.payment_methods_delete_card_question)
                .setPositiveButton(R.string.payment_methods_delete, (dialog, which) ->
                        RxBus.getInstance().send(new DeleteCreditCardEvent()))
                .setNegativeButton(R.string.dialog_cancel, null)
                .create();
    }

    public class DeleteCreditCardEvent {
    }
}
