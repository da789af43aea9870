/*
 * Holds a button's label and action string, filled by Gson from JSON and carried between Android
 * components as a Parcelable.
 */
package com.renretix.models.models.versioning

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class VersionButton(
    @SerializedName("label")
    val label: String,
    @SerializedName("action")
    val action: String
) : Parcelable {
    /**
     * Reads label then action, the order writeToParcel uses; a null string in the parcel throws
     * IllegalStateException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: throw IllegalStateException(),
        parcel.readString() ?: throw IllegalStateException()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(action)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VersionButton> {
        override fun createFromParcel(parcel: Parcel): VersionButton {
            return VersionButton(parcel)
        }

        override fun newArray(size: Int): Array<VersionButton?> {
            return arrayOfNulls(size)
        }
    }
}
