/*
 * Holds the details of a wallet top-up confirmation (payment method, optional added credit card
 * and card, amount and promo text) and makes them Parcelable so they can be passed between Android
 * components.
 */
package com.renretix.wallet.domain.entities

import android.os.Parcel
import android.os.Parcelable
import com.renretix.models.models.payment.CreditCard
import com.renretix.models.models.payment.PaymentMethod

data class TopUpConfirmationData(
    val paymentMethod: PaymentMethod,
    val addedCreditCard: CreditCard?,
    val card: Card?,
    val topUpAmount: Float,
    val promoText: String?
) : Parcelable {
    /**
     * Fields are written in constructor order, and the Parcel constructor must read them back in
     * exactly this sequence, or values land in the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(paymentMethod)
        parcel.writeSerializable(addedCreditCard)
        parcel.writeParcelable(card, flags)
        parcel.writeFloat(topUpAmount)
        parcel.writeString(promoText)
    }

    override fun describeContents(): Int = 0

    /**
     * The payment method is cast to a non-null type, and the card is read with its own class
     * loader so its Parcelable class can be found.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as PaymentMethod,
        parcel.readSerializable() as CreditCard?,
        parcel.readParcelable(Card::class.java.classLoader),
        parcel.readFloat(),
        parcel.readString()
    )

    companion object CREATOR : Parcelable.Creator<TopUpConfirmationData> {
        override fun createFromParcel(parcel: Parcel): TopUpConfirmationData {
            return TopUpConfirmationData(parcel)
        }

        override fun newArray(size: Int): Array<TopUpConfirmationData?> {
            return arrayOfNulls(size)
        }
    }
}
