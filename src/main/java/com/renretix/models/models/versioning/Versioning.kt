/*
 * Describes one versioning message (type, title, message, buttons, popup style and image) that
 * applies when any of its conditions matches the running version and country. apply delegates to
 * each VersionCondition, popupType and versionType map the raw strings to VersioningEnums values,
 * and the Parcelable code writes and reads the fields in one matching order.
 */
package com.renretix.models.models.versioning

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.renretix.models.enums.VersioningEnums

data class Versioning(
    @SerializedName("type")
    var type: String,
    @SerializedName("conditions")
    var conditions: List<VersionCondition>,
    @SerializedName("reinitCount")
    var reinitCount: Int = 0,
    @SerializedName("title")
    var title: String,
    @SerializedName("message")
    var message: String,
    @SerializedName("buttons")
    var buttons: List<VersionButton>,
    @SerializedName("versionPopup")
    var popupType: String?,
    @SerializedName("image")
    var image: String?
) : Parcelable {
    /**
     * Must read in the order writeToParcel writes; a null type, title, message or list throws
     * IllegalStateException, while popupType and image may be null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: throw IllegalStateException(),
        parcel.createTypedArrayList(VersionCondition) ?: throw IllegalStateException(),
        parcel.readInt(),
        parcel.readString() ?: throw IllegalStateException(),
        parcel.readString() ?: throw IllegalStateException(),
        parcel.createTypedArrayList(VersionButton) ?: throw IllegalStateException(),
        parcel.readString(),
        parcel.readString()
    )

    fun apply(versionCode: Int, countryCode: String): Boolean {
        // Stops at the first condition that matches; an empty conditions list gives false.
        return conditions.any { it.apply(versionCode, countryCode) }
    }

    fun popupType(): VersioningEnums.PopupType {
        return VersioningEnums.PopupType.fromValue(popupType)
    }

    fun versionType(): VersioningEnums.VersionMessageType {
        return VersioningEnums.VersionMessageType.fromValue(type)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        // Lists are written with writeTypedList so the constructor can rebuild them through each
        // class's CREATOR.
        parcel.writeTypedList(conditions)
        parcel.writeInt(reinitCount)
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeTypedList(buttons)
        parcel.writeString(popupType)
        parcel.writeString(image)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Versioning> {
        override fun createFromParcel(parcel: Parcel): Versioning {
            return Versioning(parcel)
        }

        override fun newArray(size: Int): Array<Versioning?> {
            return arrayOfNulls(size)
        }
    }
}
