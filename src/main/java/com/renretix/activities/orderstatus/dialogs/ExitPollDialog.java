/*
 * Shows a single-choice alert built from the poll list serialized in its arguments, and reports
 * the chosen option when the user sends it. newInstance stores the list. The listener comes from
 * show(manager, tag, listener) or, when none was given, from the parent fragment or the host
 * context in onAttach. The selected index is kept in the fragment and updated on each tap, so the
 * send button knows which option to report.
 */
package com.renretix.activities.orderstatus.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.renretix.R;
import com.renretix.models.models.Poll;

import java.util.ArrayList;

/**
 * The exit poll asked after an order is confirmed: the user picks one of the options and sends
 * it; the listener gets the option's id and its position.
 */
public class ExitPollDialog extends DialogFragment {

    private static final String ARG_POLLS = "exit_poll_options";

    private PollClickListener listener;
    /**
     * -1 means nothing is chosen yet; it is also passed to setSingleChoiceItems as the checked
     * item, so no option starts checked.
     */
    private int selected = -1;

    public interface PollClickListener {
        void onSendSelectPoll(Long key, int selected);
    }

    public static ExitPollDialog newInstance(ArrayList<Poll> polls) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_POLLS, polls);
        ExitPollDialog dialog = new ExitPollDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void show(FragmentManager manager, String tag, PollClickListener listener) {
        this.listener = listener;
        show(manager, tag);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A listener passed through show is kept; otherwise the parent fragment is tried before
        // the activity.
        if (listener == null) {
            if (getParentFragment() instanceof PollClickListener) {
                listener = (PollClickListener) getParentFragment();
            } else if (context instanceof PollClickListener) {
                listener = (PollClickListener) context;
            }
        }
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final ArrayList<Poll> polls = (ArrayList<Poll>) requireArguments().getSerializable(ARG_POLLS);
        // The options keep the list's order, so the tapped position indexes straight back into
        // polls.
        final String[] options = new String[polls.size()];
        for (int i = 0; i < options.length; i++) {
            options[i] = polls.get(i).getDescription();
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.exit_poll_title)
                .setSingleChoiceItems(options, selected, (dialog, which) -> selected = which)
                .setPositiveButton(R.string.exit_poll_send, (dialog, which) -> {
                    // Sending with no option picked reports nothing, though the alert still closes
                    // as it does on any button.
                    if (listener != null && selected >= 0) {
                        listener.onSendSelectPoll(polls.get(selected).getId(), selected);
                    }
                })
                .create();
    }
}
