/*
 * Holds a minimum and maximum amount pair and parcels it as two floats.
 */
package com.renretix.wallet.domain.entities

import android.os.Parcel
import android.os.Parcelable

data class Validation(
    val minAmount: Float,
    val maxAmount: Float
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(minAmount)
        parcel.writeFloat(maxAmount)
    }

    override fun describeContents(): Int = 0

    /**
     * Kotlin evaluates arguments left to right, so the first read fills minAmount, matching the
     * write order.
     */
    constructor(parcel: Parcel) : this(parcel.readFloat(), parcel.readFloat())

    companion object CREATOR : Parcelable.Creator<Validation> {
        override fun createFromParcel(parcel: Parcel): Validation = Validation(parcel)
        override fun newArray(size: Int): Array<Validation?> = arrayOfNulls(size)
    }
}
