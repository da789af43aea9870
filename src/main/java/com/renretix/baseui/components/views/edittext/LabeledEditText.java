/*
 * Builds its layout in code as a vertical stack: a label line; a row holding the input field, a
 * clear button and a loading spinner; then a message line. Setters store the hint, required flag,
 * error state and messages, then rebuild the label or the message from all of them, so they can be
 * called in any order. The clear button shows only when the text is non-empty, a listener is set
 * and it isn't hidden for good; this is checked whenever the text or the listener changes. Most
 * other methods pass straight through to the inner TextInputEditText.
 */
package com.renretix.baseui.components.views.edittext;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * A text field with its label above and a message below: the error message (in red) when the field has an
 * error, else the neutral message. A clear button empties the field and tells the listener.
 */
public class LabeledEditText extends LinearLayout {

    /**
     * Colours of the label and clear button, of the neutral message, and of the error message and
     * error text.
     */
    private static final int COLOR_LABEL = Color.parseColor("#616161");
    private static final int COLOR_NEUTRAL = Color.parseColor("#757575");
    private static final int COLOR_ERROR = Color.parseColor("#D32F2F");

    /**
     * Told when the user empties the field with its clear button.
     */
    public interface LabeledEditTextListener {
        /**
         * Called after the field has been emptied.
         */
        void onPressClear();
    }

    private final TextView labelView;
    private final TextInputEditText editText;
    private final TextView clearView;
    private final TextView messageView;
    private final ProgressBar loadingView;
    /**
     * Besides receiving clear presses, a non-null listener is needed before the clear button can
     * show at all.
     */
    private LabeledEditTextListener labeledEditTextListener;
    /**
     * The label text without its asterisk; the asterisk is added only when the label is displayed.
     */
    private String hint;
    private boolean requiredField;
    /**
     * Chooses which message the message line shows and the text colour. It can be true while there
     * is no error message.
     */
    private boolean hasError;
    private String errorMessage;
    private String neutralMessage;
    private boolean hideClearButtonPermanent;

    /**
     * Passes no attributes, so no hint is read.
     */
    public LabeledEditText(Context context) {
        this(context, null);
    }

    public LabeledEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout's hint attribute becomes the label. The required flag is still false at this
     * point, so no asterisk appears until setRequiredField is called.
     */
    public LabeledEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        labelView = new TextView(context);
        labelView.setTextColor(COLOR_LABEL);
        labelView.setVisibility(GONE);
        addView(labelView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        editText = new TextInputEditText(context);
        editText.setSingleLine(true);
        // Zero width with weight 1: the field takes whatever width the clear button and spinner
        // leave in the row.
        row.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        clearView = new TextView(context);
        clearView.setText("\u2715");
        clearView.setTextColor(COLOR_LABEL);
        // Padding is in pixels, not scaled by density.
        clearView.setPadding(16, 16, 16, 16);
        clearView.setVisibility(GONE);
        clearView.setOnClickListener(v -> {
            // Emptying the text runs the text watcher first, which hides the button; only after
            // that is the listener told.
            editText.setText("");
            if (labeledEditTextListener != null) labeledEditTextListener.onPressClear();
        });
        row.addView(clearView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        loadingView = new ProgressBar(context);
        loadingView.setIndeterminate(true);
        loadingView.setVisibility(GONE);
        row.addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        messageView = new TextView(context);
        messageView.setVisibility(GONE);
        addView(messageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Only android:hint is read. A missing attribute gives null, which hides the label.
        android.content.res.TypedArray attributes = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        setHint(attributes.getString(0));
        // The typed array must be recycled once it has been read.
        attributes.recycle();

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: the text "12" with a listener set and no permanent hide shows the
                // button. Deleting down to an empty text, or having no listener, hides it.
                clearView.setVisibility(s.length() > 0 && labeledEditTextListener != null && !hideClearButtonPermanent ? VISIBLE : GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public TextInputEditText getEditText() {
        return editText;
    }

    public String getText() {
        // The field's current contents as a String.
        return editText.getText().toString();
    }

    /**
     * Sets the text when it differs from the field's: a screen that sets back what its own watcher reported
     * (ValidateNumberFragment's digits) does not start the watcher again.
     */
    public void setText(String text) {
        // A null text never equals the field's text, so it is always passed on to the field.
        if (!getText().equals(text)) editText.setText(text);
    }

    /**
     * The field shows no prefix of its own, so its text is the text without prefix.
     */
    public String getTextWithoutPrefix() {
        return getText();
    }

    /**
     * Each call adds one more watcher, which forwards the on-change and after-change events to the
     * two functions and ignores before-change events. No reference to the watcher is returned, so
     * it can't be removed through removeTextChangedListener.
     */
    public void onTextChangedNoPrefix(final Function4<CharSequence, Integer, Integer, Integer, Unit> onTextChanged,
                                      final Function1<Editable, Unit> afterTextChanged) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onTextChanged.invoke(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                afterTextChanged.invoke(s);
            }
        });
    }

    /**
     * Watchers are attached to the inner field, so they see the typed text.
     */
    public void addTextChangedListener(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    public void removeTextChangedListener(TextWatcher watcher) {
        editText.removeTextChangedListener(watcher);
    }

    public void setSelection(int index) {
        editText.setSelection(index);
    }

    /**
     * Moves the focus into the field.
     */
    public void getFocus() {
        // Goes to the same target as the requestFocus override: the inner field.
        editText.requestFocus();
    }

    public int getInputType() {
        return editText.getInputType();
    }

    public void setInputType(int inputType) {
        editText.setInputType(inputType);
    }

    public void setImeOptions(int imeOptions) {
        editText.setImeOptions(imeOptions);
    }

    @Override
    public boolean requestFocus(int direction, android.graphics.Rect previouslyFocusedRect) {
        // Focus asked of the layout, for example by requestFocus() or by the keyboard's next
        // action, goes to the inner field. The result tells whether the field took it.
        return editText.requestFocus(direction, previouslyFocusedRect);
    }

    public String getHint() {
        // The hint as given, without the asterisk.
        return hint;
    }

    /**
     * The label above the field; a required field's label ends in an asterisk.
     */
    public void setHint(String hint) {
        this.hint = hint;
        updateLabel();
    }

    public void setRequiredField(boolean required) {
        this.requiredField = required;
        updateLabel();
    }

    private void updateLabel() {
        // An empty or null hint hides the label and clears the field's own hint.
        if (TextUtils.isEmpty(hint)) {
            labelView.setVisibility(GONE);
            editText.setHint(null);
        } else {
            // Example: the hint "Name" on a required field gives "Name *", both above the field
            // and inside it.
            String label = requiredField ? hint + " *" : hint;
            labelView.setText(label);
            labelView.setVisibility(VISIBLE);
            editText.setHint(label);
        }
    }

    public boolean getHasError() {
        return hasError;
    }

    public void setHasError(boolean hasError) {
        // The stored error message is kept, so turning the error back on shows that message again.
        this.hasError = hasError;
        updateMessage();
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Setting a message puts the field in error; null clears the error.
     */
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        // Any non-null message puts the field in error, even an empty one. An empty message turns
        // the text to the error colour but shows no message line.
        this.hasError = errorMessage != null;
        updateMessage();
    }

    public void clearError() {
        // Also sets hasError to false, so the neutral message shows again if there is one.
        setErrorMessage(null);
    }

    public String getNeutralMessage() {
        return neutralMessage;
    }

    public void setNeutralMessage(String neutralMessage) {
        // Shown only while the field has no error.
        this.neutralMessage = neutralMessage;
        updateMessage();
    }

    private void updateMessage() {
        // Example: with an error but a null error message, no message shows at all. The neutral
        // message is replaced, not used as a fallback.
        String message = hasError ? errorMessage : neutralMessage;
        // The typed text switches to the error colour with the error state and back to black
        // without it.
        editText.setTextColor(hasError ? COLOR_ERROR : Color.BLACK);
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(GONE);
        } else {
            messageView.setText(message);
            messageView.setTextColor(hasError ? COLOR_ERROR : COLOR_NEUTRAL);
            messageView.setVisibility(VISIBLE);
        }
    }

    public boolean getHideClearButtonPermanent() {
        return hideClearButtonPermanent;
    }

    /**
     * With true the clear button never shows, whatever is typed.
     */
    public void setHideClearButtonPermanent(boolean hideClearButtonPermanent) {
        this.hideClearButtonPermanent = hideClearButtonPermanent;
        // Turning the flag off doesn't show the button right away; it reappears only at the next
        // text change or listener set.
        if (hideClearButtonPermanent) clearView.setVisibility(GONE);
    }

    /**
     * Shows the field as a picker (not typed into, the icon at its end) or as a plain field, holding text.
     */
    public void setIsDropDown(boolean isDropDown, @Nullable Drawable icon, @Nullable String text) {
        // In picker mode the field can't take focus or show a cursor, so nothing can be typed into
        // it.
        editText.setFocusable(!isDropDown);
        editText.setCursorVisible(!isDropDown);
        // Sets all four compound drawables, so any start, top or bottom icon is removed in both
        // modes. The end slot holds the icon only in picker mode.
        editText.setCompoundDrawablesWithIntrinsicBounds(null, null, isDropDown ? icon : null, null);
        // Goes through setText, so the field changes, and its watchers run, only when the text
        // differs.
        setText(text);
    }

    /**
     * Shows or hides the spinner at the field's end, while what was typed is being checked.
     */
    public void setIsLoading(boolean loading) {
        // The spinner sits after the clear button; it neither hides the clear button nor blocks
        // input.
        loadingView.setVisibility(loading ? VISIBLE : GONE);
    }

    public InputFilter[] getFilters() {
        return editText.getFilters();
    }

    public void setFilters(InputFilter[] filters) {
        // Replaces the field's whole filter array rather than adding to it.
        editText.setFilters(filters);
    }

    public void setLabeledEditTextListener(LabeledEditTextListener listener) {
        this.labeledEditTextListener = listener;
        // Applies the text watcher's rule at once: a null listener hides the button, and a
        // listener set over existing text shows it.
        clearView.setVisibility(listener != null && editText.length() > 0 && !hideClearButtonPermanent ? VISIBLE : View.GONE);
    }
}
