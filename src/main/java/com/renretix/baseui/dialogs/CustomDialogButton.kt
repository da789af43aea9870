package com.renretix.baseui.dialogs

import android.os.Parcelable
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize

/**
 * A button of CustomDialogFragment: its text and what a click does. The listener stays in memory only;
 * a dialog restored from saved state keeps the text and closes on click.
 */
@Parcelize
class CustomDialogButton(
    val text: String,
    val addDismissEvent: Boolean = false,
    private val redStyle: Boolean = false
) : Parcelable {

    @IgnoredOnParcel
    var listener: CustomDialogButtonListener? = null
        private set

    @JvmOverloads
    constructor(
        text: String,
        dialogButtonListener: CustomDialogButtonListener?,
        addDismissEvent: Boolean = false
    ) : this(text, addDismissEvent) {
        listener = dialogButtonListener
    }

    fun hasRedStyle(): Boolean = redStyle
}
