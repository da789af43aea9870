/*
 * Groups three labelled text fields for street, corner and door number, and keeps an error flag
 * for each. The initial text and flags come from XML attributes. After that, callers either set
 * flags one at a time through the setXHasError methods or call verifyFields, which derives every
 * flag from blank text. Both paths update each field's own error state and then call
 * checkFieldsErrors, which toggles the shared required-fields message from the three flags.
 */
package com.renretix.activities.customviews.splitaddress

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView

import com.renretix.R
import com.renretix.baseui.components.views.edittext.LabeledEditText
import com.renretix.extensions.setVisible

class SplitAddressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * checkFieldsErrors ORs these flags, so a single true flag keeps the shared message showing.
     */
    private var doorNumberError: Boolean = false
    private var streetError: Boolean = false
    private var cornerError: Boolean = false

    init {
        inflate(getContext(), R.layout.split_address_input, this)
        initAttributes(attrs)
    }

    private fun initAttributes(attrs: AttributeSet?) {
        val viewTypedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.SplitAddressView, 0, 0)

        if (viewTypedArray != null) {
            // The attribute indexes used here are 4 and 5 for street text and error, 0 and 1 for
            // corner, and 2 and 3 for door number. A missing boolean reads as false.
            findViewById<LabeledEditText>(R.id.street).setText(viewTypedArray.getString(4))
            streetError = viewTypedArray.getBoolean(5, false)

            findViewById<LabeledEditText>(R.id.corner).setText(viewTypedArray.getString(0))
            cornerError = viewTypedArray.getBoolean(1, false)

            findViewById<LabeledEditText>(R.id.doorNumber).setText(viewTypedArray.getString(2))
            doorNumberError = viewTypedArray.getBoolean(3, false)

            findViewById<LabeledEditText>(R.id.doorNumber).setHasError(doorNumberError)
            findViewById<LabeledEditText>(R.id.corner).setHasError(cornerError)
            findViewById<LabeledEditText>(R.id.street).setHasError(streetError)

            viewTypedArray.recycle()
        }

        // Street and corner move focus onward from the keyboard, while the door number field,
        // which comes last, offers Done.
        findViewById<LabeledEditText>(R.id.street).setImeOptions(EditorInfo.IME_ACTION_NEXT)
        findViewById<LabeledEditText>(R.id.corner).setImeOptions(EditorInfo.IME_ACTION_NEXT)
        findViewById<LabeledEditText>(R.id.doorNumber).setImeOptions(EditorInfo.IME_ACTION_DONE)
    }

    /**
     * Only onTextChanged and afterTextChanged are forwarded, and beforeTextChanged is never
     * called. A null watcher makes both lambdas do nothing.
     */
    fun setOnStreetChangedListener(textWatcher: TextWatcher?) {
        findViewById<LabeledEditText>(R.id.street).onTextChangedNoPrefix(
            { s, start, before, count -> textWatcher?.onTextChanged(s, start, before, count) },
            { s -> textWatcher?.afterTextChanged(s) })
    }

    fun setOnCornerChangedListener(textWatcher: TextWatcher?) {
        findViewById<LabeledEditText>(R.id.corner).onTextChangedNoPrefix(
            { s, start, before, count -> textWatcher?.onTextChanged(s, start, before, count) },
            { s -> textWatcher?.afterTextChanged(s) })
    }

    fun setOnDoorNumberChangedListener(textWatcher: TextWatcher?) {
        findViewById<LabeledEditText>(R.id.doorNumber).onTextChangedNoPrefix(
            { s, start, before, count -> textWatcher?.onTextChanged(s, start, before, count) },
            { s -> textWatcher?.afterTextChanged(s) })
    }

    /**
     * Reads return the text without the field's prefix, while writes go through plain setText.
     */
    var street: String?
        get() = findViewById<LabeledEditText>(R.id.street).getTextWithoutPrefix()
        set(text) = findViewById<LabeledEditText>(R.id.street).setText(text)

    var corner: String?
        get() = findViewById<LabeledEditText>(R.id.corner).getTextWithoutPrefix()
        set(text) = findViewById<LabeledEditText>(R.id.corner).setText(text)

    var doorNumber: String?
        get() = findViewById<LabeledEditText>(R.id.doorNumber).getTextWithoutPrefix()
        set(text) = findViewById<LabeledEditText>(R.id.doorNumber).setText(text)

    /**
     * The flag is stored before checkFieldsErrors runs, because that method reads the fields and
     * not this parameter.
     */
    fun setStreetHasError(hasError: Boolean) {
        streetError = hasError
        findViewById<LabeledEditText>(R.id.street).setHasError(hasError)
        checkFieldsErrors()
    }

    fun setCornerHasError(hasError: Boolean) {
        cornerError = hasError
        findViewById<LabeledEditText>(R.id.corner).setHasError(hasError)
        checkFieldsErrors()
    }

    fun setDoorNumberHasError(hasError: Boolean) {
        doorNumberError = hasError
        findViewById<LabeledEditText>(R.id.doorNumber).setHasError(hasError)
        checkFieldsErrors()
    }

    private fun checkFieldsErrors(): Boolean {
        val error: Boolean = (streetError || cornerError || doorNumberError)
        findViewById<TextView>(R.id.requiredFieldsError).setVisible(error)
        return error
    }

    /**
     * Overwrites all three flags from the current text and returns true only when no field is
     * blank.
     */
    fun verifyFields(): Boolean {
        // A null or whitespace-only value counts as an error. For example, a street of "  " with
        // corner and door number filled gives streetError true, shows the message and returns
        // false.
        streetError = findViewById<LabeledEditText>(R.id.street).getTextWithoutPrefix()?.isBlank() ?: true
        cornerError = findViewById<LabeledEditText>(R.id.corner).getTextWithoutPrefix()?.isBlank() ?: true
        doorNumberError = findViewById<LabeledEditText>(R.id.doorNumber).getTextWithoutPrefix()?.isBlank() ?: true

        findViewById<LabeledEditText>(R.id.street).setHasError(streetError)
        findViewById<LabeledEditText>(R.id.corner).setHasError(cornerError)
        findViewById<LabeledEditText>(R.id.doorNumber).setHasError(doorNumberError)
        // checkFieldsErrors reports whether any error exists, so its result is negated to mean
        // valid.
        return !checkFieldsErrors()
    }
}
