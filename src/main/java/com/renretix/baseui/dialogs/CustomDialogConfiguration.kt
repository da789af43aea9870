/*
 * Carries everything CustomDialogFragment shows. Because of @Parcelize, the whole configuration,
 * buttons included, can be written to a Parcel or Bundle. Each setX returns the same instance
 * through apply, and read-only properties and has* functions expose the stored values. The
 * defaults describe a cancelable dialog with no title, message, image, orientation or buttons.
 */
package com.renretix.baseui.dialogs

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.android.parcel.Parcelize

/**
 * What CustomDialogFragment shows: built with the chained setters, read by the fragment.
 */
@Parcelize
class CustomDialogConfiguration(
    private var titleText: String? = null,
    private var messageText: String? = null,
    private var image: Int = 0,
    private var paddingAroundImage: Boolean = false,
    private var cancelButton: Boolean = false,
    private var cancelableDialog: Boolean = true,
    private var buttonOrientation: CustomDialogButtonOrientation? = null,
    private var buttonList: MutableList<CustomDialogButton> = mutableListOf()
) : Parcelable {

    val title: String? get() = titleText
    val message: String? get() = messageText
    /**
     * Defaults to 0, which is never a valid resource id.
     */
    val imageResource: Int get() = image
    val isCancelable: Boolean get() = cancelableDialog
    val orientation: CustomDialogButtonOrientation? get() = buttonOrientation
    /**
     * Returns the backing list itself, so adding to it changes this configuration.
     */
    val buttons: MutableList<CustomDialogButton> get() = buttonList

    fun hasPaddingAroundImage(): Boolean = paddingAroundImage

    fun hasCancelButton(): Boolean = cancelButton

    fun setTitle(title: String?) = apply { titleText = title }

    fun setMessage(message: String?) = apply { messageText = message }

    fun setImageResource(@DrawableRes imageResource: Int) = apply { image = imageResource }

    fun setPaddingAroundImage(padding: Boolean) = apply { paddingAroundImage = padding }

    fun setCancelButton(hasCancelButton: Boolean) = apply { cancelButton = hasCancelButton }

    fun setCancelable(cancelable: Boolean) = apply { cancelableDialog = cancelable }

    /**
     * Starts null and is assigned only here, always with a non-null value.
     */
    fun setOrientation(orientation: CustomDialogButtonOrientation) = apply { buttonOrientation = orientation }

    /**
     * Copies the given list, so later changes to the caller's list do not reach the dialog.
     */
    fun setButtons(buttons: List<CustomDialogButton>) = apply { buttonList = buttons.toMutableList() }
}
