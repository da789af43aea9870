/*
 * Carries a card's minimum and maximum amount bounds and parcels them as two floats, min first;
 * the companion named CREATOR serves as the static creator Android expects.
 */
package com.renretix.paymentmethods.domain.entities

import android.os.Parcel
import android.os.Parcelable

data class Validation(val minAmount: Float, val maxAmount: Float) : Parcelable {
    /**
     * Reads min then max, matching writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readFloat(),
        parcel.readFloat()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(minAmount)
        parcel.writeFloat(maxAmount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Validation> {
        override fun createFromParcel(parcel: Parcel): Validation {
            return Validation(parcel)
        }

        override fun newArray(size: Int): Array<Validation?> {
            return arrayOfNulls(size)
        }
    }
}
