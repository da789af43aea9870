/*
 * Shows a dialog fragment whose scrolling text is the terms string given to newInstance, and
 * reports its opening and closing to a tracking handler. newInstance stores the text in the
 * arguments bundle; onCreateView inflates the layout, binds the views, sends the load event and
 * fills the text. The accept button and dismissal share the action and clickLocation fields, so
 * onDismiss reports "continue" and "button" after an accept click, and the "close" and "outside"
 * defaults for any other dismissal. getTextTerms depends on the arguments that newInstance sets.
 */
package com.renretix.activities.newfeed.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renretix.baseui.dialogs.BaseDialogFragment;
import com.renretix.chat.R;
import com.renretix.handlers.gtmtracking.gtmhandlers.ModalsGTMHandler;

/**
 * Dialog with Newsfeed terms and conditions.
 */
public class NewsfeedTermsAndCondDialog extends BaseDialogFragment
    implements DialogInterface.OnDismissListener {

    /* ************************************************************************************************************* */
    /* CLASS ATTRIBUTES																								 */
    /* ************************************************************************************************************* */
    private static final String NEWSFEED_TERMS = "terms_and_conditions";

    /* ************************************************************************************************************* */
    /* OBJECT ATTRIBUTES																							 */
    /* ************************************************************************************************************* */
    private String modalType = NEWSFEED_TERMS;
    /**
     * These tracking values are sent on dismissal. They stay "close" and "outside" unless
     * onClickAccept overwrites them before dismissing.
     */
    private String action = "close";
    private String clickLocation = "outside";

    /**
     * Assigned by the generated view binding when onCreateView calls ButterKnife.bind. It keeps
     * its default null before that call.
     */
    @BindView(R.id.textViewDescription)
    TextView textViewDescription;

    /* ************************************************************************************************************* */
    /* UTIL METHODS																							         */
    /* ************************************************************************************************************* */
    private String getTextTerms() {
        // Reads the same key that newInstance writes, so the text comes only from arguments set
        // there. getString returns null when the key is absent.
        return getArguments().getString(NEWSFEED_TERMS);
    }

    /* ************************************************************************************************************* */
    /* UI METHODS																									 */
    /* ************************************************************************************************************* */
    /**
     * Initializes and loads initial data into the UI fields.
     */
    private void initUI() {
        // Runs from onCreateView after ButterKnife.bind, because textViewDescription is unset
        // until the binding runs.
        this.textViewDescription.setText(getTextTerms());
        // ScrollingMovementMethod lets the TextView scroll long terms text inside its own bounds,
        // without an enclosing scroll view.
        this.textViewDescription.setMovementMethod(new ScrollingMovementMethod());
    }

    /* ************************************************************************************************************* */
    /* BUILDER                                                                                                       */
    /* ************************************************************************************************************* */

    /**
     * NewsfeedTermsAndCondDialog builder
     * @param terms Terms as string
     * @return NewsfeedTermsAndCondDialog
     */
    public static NewsfeedTermsAndCondDialog newInstance(String terms) {
        Bundle args = new Bundle();
        // The fragment framework keeps the arguments bundle across recreation, so the terms
        // survive a configuration change; a plain constructor field would not.
        args.putString(NEWSFEED_TERMS, terms);
        NewsfeedTermsAndCondDialog fragment = new NewsfeedTermsAndCondDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /* ************************************************************************************************************* */
    /* NAVIGATION METHODS																							 */
    /* ************************************************************************************************************* */

    @OnClick(com.renretix.R.id.btnAccept)
    public void onClickAccept() {
        // Both fields are set before dismiss() because onDismiss reads them when it sends the
        // close event. Setting them afterwards would report the outside-close defaults.
        this.action = "continue";
        this.clickLocation = "button";
        dismiss();
    }

    /* ************************************************************************************************************* */
    /* DIALOG LIFE CYCLE																							 */
    /* ************************************************************************************************************* */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        View view = inflater.inflate(com.renretix.R.layout.dialog_newsfeed_terms, container, false);
        ButterKnife.bind(this, view);

        // The load event is sent every time the view is created, which includes recreation after a
        // configuration change.
        ModalsGTMHandler.getInstance().modalLoadedEvent(NEWSFEED_TERMS);

        initUI();

        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The event is sent before super.onDismiss, using the action and location chosen by the
        // accept button or left at their defaults.
        ModalsGTMHandler.getInstance().modalClosedEvent(this.modalType, this.action, this.clickLocation);
        super.onDismiss(dialog);
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This runs after onCreateView, when getDialog() returns the dialog. The title is removed
        // and the window background is made transparent, so only the inflated layout's own
        // background shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setStyle(BaseDialogFragment.STYLE_NO_FRAME, android.R.style.Theme);
    }
}
