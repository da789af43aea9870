/*
 * Asks the user for an identity document value in a dialog, prefilled with the current document,
 * and reports the text back to the target fragment through DocumentDialogCallback. newInstance
 * packs the current document, a country code and a connect-miles flag into the arguments. onCreate
 * reads them back and must run before onCreateView, which uses countryCode and isConnectMiles to
 * choose the title, the input hint and an optional warning. Typing is filtered against a regex
 * resource; accept reports the text and cancel hides the keyboard, and both close the dialog, with
 * only accept making the callback.
 */
package com.renretix.checkout.view.customviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.renretix.baseui.dialogs.BaseDialogFragment;
import com.renretix.baseui.views.PeyaButton;
import com.renretix.checkout.R;
import com.renretix.checkout.view.extensions.DocumentDialogCallback;

import java.util.regex.Pattern;

public class DocumentDialog extends BaseDialogFragment {
    private static final String CURRENT_DOCUMENT_KEY = "current_document_key";
    private static final String COUNTRY_CODE_KEY = "country_code_key";
    private static final String CONNECT_MILES_KEY = "connect_miles_key";

    private TextView warningDocument;
    /**
     * Set from the target fragment in onCreate and called directly on accept, so the dialog needs
     * a target fragment that implements DocumentDialogCallback.
     */
    private DocumentDialogCallback documentDialogCallback;
    private String currentDocument;
    private String countryCode;
    private boolean isConnectMiles;

    /**
     * Whitespace-only input is reported as an empty string; any other text is passed untrimmed, so
     * "  123 " is sent as "  123 ". The dialog closes in both cases.
     */
    private void acceptDocument(EditText editText, View btn) {
        if (editText.getText().toString().trim().isEmpty()) {
            documentDialogCallback.documentSelected("");
        } else {
            documentDialogCallback.documentSelected(editText.getText().toString());
        }
        dismiss();
    }

    /**
     * Closes the keyboard opened in onCreateView before dismissing; no callback is made on cancel.
     */
    private void cancelDocument(InputMethodManager inputManager, TextInputEditText editText, View view) {
        inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        dismiss();
    }

    /**
     * Builds the input hint around the title from getTitle. For "pa" the header label is
     * lowercased before going into the format string, unless connect miles is on, which uses a
     * fixed subtitle. A null countryCode makes the String switch throw NullPointerException, and
     * that or any other failure gives an empty hint.
     */
    private String getSubtitleText() {
        String subTitle ;
        String documentTitle = getTitle();
        try {
            if (documentTitle.equals(getString(R.string.checkout_document_label_pan_header))) {
                documentTitle = documentTitle.toLowerCase();
            }
            switch (countryCode) {
                case "pa":
                    subTitle = isConnectMiles ? getResources().getString(R.string.document_dialog_subtitle_milles) :
                            String.format(getString(R.string.document_dialog_subtitle_pan), documentTitle);
                    break;
                default:
                    subTitle = String.format(getString(R.string.document_dialog_subtitle), documentTitle);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            subTitle = "";
        }
        return subTitle;
    }

    /**
     * Maps the country code to a document label. Unknown codes get the generic identifier label,
     * and so does any exception, such as the NullPointerException a null countryCode causes in the
     * switch.
     */
    private String getTitle() {
        try {
            switch (countryCode) {
                case "ar":
                    return getContext().getResources().getString(R.string.checkout_document_cell_arg);
                case "pa":
                    if (isConnectMiles) {
                        return getContext().getResources().getString(R.string.checkout_identifier_modal);
                    } else {
                        return getContext().getResources().getString(R.string.checkout_document_label_pan_header);
                    }
                case "py":
                    return getContext().getResources().getString(R.string.checkout_document_cell_par);
                case "uy":
                    return getContext().getResources().getString(R.string.checkout_document_cell_uy);
                case "cl":
                    return getContext().getResources().getString(R.string.checkout_document_cell_chi);
                case "bo":
                    return getContext().getResources().getString(R.string.checkout_document_cell_bol);
                default:
                    return getContext().getString(R.string.checkout_identifier_modal);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return getContext().getString(R.string.checkout_identifier_modal);
        }
    }

    /**
     * @param currentDocument The current document set
     * @param countryCode     The country code
     * @return The instance of the dialog
     */
    public static DocumentDialog newInstance(String currentDocument, String countryCode, boolean isConnectMiles) {
        // Values go into arguments rather than fields so they are still there when the system
        // recreates the fragment through its no-argument constructor.
        Bundle args = new Bundle();
        args.putString(CURRENT_DOCUMENT_KEY, currentDocument);
        args.putString(COUNTRY_CODE_KEY, countryCode);
        args.putBoolean(CONNECT_MILES_KEY, isConnectMiles);
        DocumentDialog fragment = new DocumentDialog();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupDocumentDialogAccept(View v, final EditText editText) {
        PeyaButton cpfBtn = v.findViewById(R.id.buttonAceptarCPF);
        cpfBtn.setOnClickListener(btn -> acceptDocument(editText, btn));
    }

    private void setupDocumentDialogCancel(View rootView, InputMethodManager inputManager, TextInputEditText editText) {
        PeyaButton cancelButton = rootView.findViewById(R.id.buttonCancelarCPF);
        cancelButton.setOnClickListener(view -> cancelDocument(inputManager, editText, view));
    }

    /**
     * After every edit the whole text is checked against the document_regex resource, and on a
     * mismatch the last character is deleted. That deletion fires afterTextChanged again, so
     * trimming repeats until the text matches or is empty. For example, "123x" failing becomes
     * "123", which is checked again.
     */
    private void setupNormalWatcher(final EditText et) {
        et.setInputType(InputType.TYPE_CLASS_TEXT);
        final String regex = getString(R.string.document_regex);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //Not needed
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //Not needed
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String str = editable.toString();
                int len = str.length();

                if (len > 0) {
                    if (!Pattern.matches(regex, str)) {
                        editable.delete(len - 1, len);
                    }
                }
            }
        });
    }

    /**
     * Only called for Panama with connect miles; it restyles the warning view before setting its
     * text.
     */
    private void showDocumentDialogMessage(String warningText) {
        warningDocument.setTextAppearance(getContext(), R.style.text_view_secondary_regular_twelve);
        warningDocument.setText(warningText);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing document defaults to an empty string, but countryCode can stay null, which the
        // catch blocks in getTitle and getSubtitleText absorb.
        currentDocument = getArguments().getString(CURRENT_DOCUMENT_KEY, "");
        countryCode = getArguments().getString(COUNTRY_CODE_KEY);
        isConnectMiles = getArguments().getBoolean(CONNECT_MILES_KEY, false);
        // The cast throws ClassCastException if the target fragment does not implement
        // DocumentDialogCallback; with no target fragment the callback is null.
        documentDialogCallback = (DocumentDialogCallback) getTargetFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String title;
        String hint;
        View myView = inflater.inflate(R.layout.dialog_document, container, false);
        // Bolivia uses its own title and hint strings instead of getTitle and getSubtitleText.
        if ("bo".equals(countryCode)) {
            title = getString(R.string.checkout_identifier_bo);
            hint = getString(R.string.document_dialog_subtitle_bo);
        } else {
            title = getTitle();
            hint = getSubtitleText();
        }

        TextView title_view = myView.findViewById(R.id.textView_CPF_Header);
        title_view.setText(title);
        warningDocument = myView.findViewById(R.id.textViewWarningDocument);

        TextInputEditText editText = myView.findViewById(R.id.editTextDocumentDialog);
        editText.setText(currentDocument);

        // The same manager is passed to the cancel handler so it can hide the keyboard opened
        // here.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != imm) {
            imm.showSoftInput(editText, 0);
        }
        editText.requestFocus();

        TextInputLayout inputLayout = myView.findViewById(R.id.textInputLayoutDocument);
        inputLayout.setHint(hint);

        setupNormalWatcher(editText);
        // The text is set again after the watcher is attached so the prefilled document also
        // passes through the regex filter; the earlier setText ran before any filter existed.
        editText.setText(currentDocument);

        setupDocumentDialogCancel(myView, imm, editText);

        setupDocumentDialogAccept(myView, editText);

        if ("pa".equals(countryCode) && isConnectMiles) {
            showDocumentDialogMessage(getResources().getString(R.string.connectmiles_message));
        }
        // A transparent window background lets the layout's own background show, and the title bar
        // is removed; requestFeature must run before the dialog's content view is set.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return myView;
    }
}
