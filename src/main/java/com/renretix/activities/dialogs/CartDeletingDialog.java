/*
 * Builds an alert asking whether to drop the cart, naming the shop's vertical in the message.
 * newInstance stores the business type in the arguments, so it survives the fragment being
 * recreated. onCreateDialog reads it back, gets the vertical's lowercase text from the injected
 * VerticalTextManager and formats it into the message.
 */
package com.renretix.activities.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.renretix.R;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.models.models.utils.BusinessType;
import com.renretix.repository.verticaltext.VerticalTextManager;
import com.renretix.repository.verticaltext.VerticalType;

/**
 * Asks whether to leave a shop whose products are in the cart: accepting deletes the order (the
 * host, a CartDeletingDialogListener, does it), cancelling stays in the shop.
 */
public class CartDeletingDialog extends DialogFragment {
    private static final String ARG_BUSINESS_TYPE = "business_type";

    /**
     * The screen that deletes the cart once the user accepts.
     */
    public interface CartDeletingDialogListener {
        void onFinishCartDeletingDialog();
    }

    public static CartDeletingDialog newInstance(BusinessType businessType) {
        CartDeletingDialog dialog = new CartDeletingDialog();
        Bundle args = new Bundle();
        // The BusinessType goes in as a Serializable and is read back under the same key and cast.
        args.putSerializable(ARG_BUSINESS_TYPE, businessType);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BusinessType businessType = getArguments() != null ? (BusinessType) getArguments().getSerializable(ARG_BUSINESS_TYPE) : null;
        // With no arguments or no business type, an empty vertical is formatted into the message,
        // and trim then drops any spaces left at the message's ends.
        String vertical = businessType == null ? "" : PeyaKoinJavaComponent.get(VerticalTextManager.class)
                .getVerticalText(businessType.getValue(), VerticalType.THIS_LOWERCASE);
        return new AlertDialog.Builder(requireContext())
                .setMessage(getString(R.string.cart_deleting_message, vertical).trim())
                .setPositiveButton(R.string.cart_deleting_accept, (dialog, which) -> {
                    // A host that doesn't implement the listener gets no call, and the dialog
                    // still closes.
                    if (getActivity() instanceof CartDeletingDialogListener) {
                        ((CartDeletingDialogListener) getActivity()).onFinishCartDeletingDialog();
                    }
                })
                .setNegativeButton(R.string.dialog_cancel, null)
                .create();
    }
}
