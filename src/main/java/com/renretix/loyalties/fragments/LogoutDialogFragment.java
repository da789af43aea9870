/*
 * Logout confirmation dialog whose wording depends on the fragment tag. The tag
 * "Logout_all_devices" gives the all-sessions title plus a body line; any other tag, or none,
 * gives the plain logout title and hides the body. onViewCreated fills the texts, wires both
 * buttons and makes the dialog non-cancelable. The only way out is therefore accept or cancel.
 * Each notifies the optional listener with this fragment and then dismisses.
 */
package com.renretix.loyalties.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renretix.R;
import com.renretix.baseui.dialogs.BaseDialogFragment;
import com.renretix.baseui.views.PeyaButton;

import org.jetbrains.annotations.NotNull;

public class LogoutDialogFragment extends BaseDialogFragment {

    /**
     * This is the exact, case-sensitive tag that must be passed to show() to get the all-devices
     * variant.
     */
    private static final String LOGOUT_ALL_DEVICES_ACTION = "Logout_all_devices";
    @BindView(R.id.buttonAceptarCartDeleting)
    PeyaButton accept;

    @BindView(R.id.textViewCartDeletingWarning)
    TextView body;

    @BindView(R.id.buttonCancelarCartDeleting)
    PeyaButton cancel;

    @BindView(R.id.textView_CartDeleting_Header)
    TextView header;

    private LogoutDialogFragment.NoticeDialogListener listener;

    private void configureAcceptButton() {
        accept.setOnClickListener(this::onAcceptClick);
    }

    private void configureCancelButton() {
        cancel.setOnClickListener(this::onCancelClick);
    }

    private void onAcceptClick(final View view) {
        if (listener != null) {
            // The dialog itself is passed so the listener can inspect it, for example its tag, to
            // tell the two variants apart.
            listener.onDialogPositiveClick(this);
        }
        dismiss();
    }

    private void onCancelClick(final View view) {
        if (listener != null) {
            listener.onDialogNegativeClick(this);
        }
        dismiss();
    }

    @Nullable
    private String getAppropriateSubtitle() {
        return isForAllSessions() ? getString(R.string.logout_all_sessions_title) : null;
    }

    @NotNull
    private String getAppropriateTitle() {
        return isForAllSessions() ? getString(R.string.my_account_close_all_sessions) : getString(R.string.logout_title);
    }

    private boolean isForAllSessions() {
        // With the constant on the left, a null tag yields false instead of a
        // NullPointerException.
        return LOGOUT_ALL_DEVICES_ACTION.equals(getTag());
    }

    private void showSubtitleIfNeeded() {
        String subtitle = getAppropriateSubtitle();

        if (subtitle == null) {
            // GONE rather than INVISIBLE, so the hidden body takes no space between header and
            // buttons.
            body.setVisibility(View.GONE);
        } else {
            body.setText(subtitle);
        }
    }

    private void showTitle() {
        header.setText(getAppropriateTitle());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_cart_deleting, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showTitle();
        showSubtitleIfNeeded();
        configureCancelButton();
        configureAcceptButton();
        // Back press and outside touches no longer close the dialog, so the listener always gets a
        // positive or negative callback before dismissal.
        setCancelable(false);
    }

    public void setListener(NoticeDialogListener listener) {
        this.listener = listener;
    }

    public interface NoticeDialogListener {
        void onDialogPositiveClick(DialogFragment dialog);

        void onDialogNegativeClick(DialogFragment dialog);
    }
}
