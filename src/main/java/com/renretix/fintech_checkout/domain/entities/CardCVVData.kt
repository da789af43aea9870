/*
 * Holds a card's display details and makes them Parcelable so they can travel in an Android
 * Parcel. writeToParcel and the Parcel constructor must keep the same field order, and CREATOR
 * rebuilds instances through that constructor.
 */
package com.renretix.fintech_checkout.domain.entities

import android.os.Parcel
import android.os.Parcelable

data class CardCVVData(
    val suffix: String?,
    val expireDate: String? = "N/A",
    val cardBrand: String?,
    val type: String?,
    var icon: String?,
    var cvvDigits: Int? = null
) : Parcelable {
    /**
     * Reads the five strings in the order writeToParcel writes them; cvvDigits takes its default.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(suffix)
        parcel.writeString(expireDate)
        parcel.writeString(cardBrand)
        parcel.writeString(type)
        parcel.writeString(icon)
    }

    /**
     * Returns 0 because no special objects such as file descriptors are written.
     */
    override fun describeContents(): Int = 0

    enum class CardBrand(val value: String) {
        CARD_BRAND_VISA("VISA"),
        CARD_BRAND_MASTER_CARD("MASTERCARD"),
        CARD_BRAND_AMEX("AMERICAN_EXPRESS")

    }

    enum class CardType(val value: String) {
        CARD_TYPE_DEBIT("DEBIT"),
        CARD_TYPE_CREDIT("CREDIT")
    }


    companion object CREATOR : Parcelable.Creator<CardCVVData> {
        override fun createFromParcel(parcel: Parcel): CardCVVData {
            return CardCVVData(parcel)
        }

        override fun newArray(size: Int): Array<CardCVVData?> {
            return arrayOfNulls(size)
        }
    }
}
