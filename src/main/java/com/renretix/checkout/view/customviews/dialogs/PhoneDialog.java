/*
 * Lets the user edit a contact phone number in a modal and returns the edited text to the target
 * fragment. newInstance stores the current number. onCreate reads it back and casts the target
 * fragment to PhoneDialogCallback. onCreateView pre-fills the field, opens the keyboard and wires
 * the cancel and accept buttons, and both hide the keyboard before dismissing.
 */
package com.renretix.checkout.view.customviews.dialogs;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.renretix.baseui.dialogs.BaseDialogFragment;
import com.renretix.baseui.views.PeyaButton;
import com.renretix.checkout.R;
import com.renretix.checkout.view.extensions.PhoneDialogCallback;

public class PhoneDialog extends BaseDialogFragment {

    private static final String CURRENT_PHONE_NUMBER_KEY = "current_phone_number_key";

    private String currentPhoneNumber;
    private PhoneDialogCallback phoneDialogCallbackCallback;

    /**
     * Hides the keyboard through the field's window token so it does not stay open over the screen
     * behind. Nothing is reported back on cancel.
     */
    private void onCancelClicked(InputMethodManager inputManager, TextInputEditText editTextPhone, View view) {
        if (inputManager != null) {
            inputManager.hideSoftInputFromWindow(editTextPhone.getWindowToken(), 0);
        }
        dismiss();
    }

    private void onAcceptClicked(InputMethodManager inputManager, TextInputEditText editTextPhone, View view) {
        if (inputManager != null) {
            inputManager.hideSoftInputFromWindow(editTextPhone.getWindowToken(), 0);
        }
        // The text is passed on exactly as typed, with no trimming or validation, so it may be
        // empty.
        String editedPhone = editTextPhone.getText().toString();
        phoneDialogCallbackCallback.onPhoneEdited(editedPhone);
        dismiss();
    }

    @SuppressWarnings("checkstyle:HiddenField")
    public static PhoneDialog newInstance(final String currentPhoneNumber) {
        Bundle args = new Bundle();
        args.putString(CURRENT_PHONE_NUMBER_KEY, currentPhoneNumber);
        PhoneDialog fragment = new PhoneDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to an empty string, which leaves the field blank when no number was supplied.
        currentPhoneNumber = getArguments().getString(CURRENT_PHONE_NUMBER_KEY, "");
        // The target fragment must implement PhoneDialogCallback, or this cast throws.
        phoneDialogCallbackCallback = (PhoneDialogCallback) getTargetFragment();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) { // NOSONAR
        View view = inflater.inflate(R.layout.dialog_contact_phone, container, false);
        TextView headerTextView = view.findViewById(R.id.textView_Contact_Phone_Header);
        headerTextView.setText(getString(R.string.checkout_phone_contact_label));

        final TextInputEditText editTextPhone = view.findViewById(R.id.editTextPhoneDialog);

        editTextPhone.setText(currentPhoneNumber);

        // getSystemService may return null, so both the keyboard call here and the click handlers
        // check the manager first.
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            inputManager.showSoftInput(editTextPhone, 0);
        }
        // Focus is requested so that typing goes straight into the phone field.
        editTextPhone.requestFocus();

        PeyaButton buttonCancelar = view.findViewById(R.id.buttonCancelarContact_Phone);
        buttonCancelar.setOnClickListener(v -> onCancelClicked(inputManager, editTextPhone, v));

        PeyaButton buttonAceptar = view.findViewById(R.id.buttonAceptarContact_Phone);
        buttonAceptar.setOnClickListener(v -> onAcceptClicked(inputManager, editTextPhone, v));

        // Same guard and window styling as the other dialogs: transparent background and no title
        // bar, applied only when a dialog window exists.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return view;
    }
}
