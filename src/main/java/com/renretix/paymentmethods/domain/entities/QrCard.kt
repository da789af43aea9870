/*
 * Represents a payment card for checkout display and passes it between Android components as a
 * Parcelable. Companion factories build cards from CreditCard models, replacing nulls with empty
 * strings and deriving a fallback icon name. The parcel constructor and writeToParcel must keep
 * one field order.
 */
package com.renretix.paymentmethods.domain.entities

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.renretix.R
import com.renretix.models.extensions.empty
import com.renretix.models.models.payment.CreditCard
import com.renretix.models.utils.TextNormalizer
import java.util.Locale
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

data class QrCard(
    var id: Long = 0,
    val suffix: String = "",
    val expireDate: String = "",
    val cardBrand: String = "",
    val providerId: String = "",
    val bin: String = "",
    var type: String = "",
    var icon: String = "",
    var cardName: String = "",
    val provider: String = "",
    var promoText: String? = null,
    var validation: Validation = Validation(MIN_VALUE_AMOUNT, MIN_VALUE_AMOUNT),
    var cvv: String? = null,
    var isRejected: Boolean = false
) : Parcelable {

    /**
     * Body property, so it is excluded from equals, copy and the parcel.
     */
    private val checkoutImgPath = "payment-methods/online-payments/checkout/"

    /**
     * Reads in writeToParcel's order; the !! reads throw if a null string was written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readParcelable<Validation>(Validation::class.java.classLoader)!!,
        parcel.readString(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(suffix)
        parcel.writeString(expireDate)
        parcel.writeString(cardBrand)
        parcel.writeString(providerId)
        parcel.writeString(bin)
        parcel.writeString(type)
        parcel.writeString(icon)
        parcel.writeString(cardName)
        parcel.writeString(provider)
        parcel.writeString(promoText)
        parcel.writeParcelable(validation, flags)
        parcel.writeString(cvv)
        // Boolean stored as one byte, 1 or 0, decoded by comparing against zero.
        parcel.writeByte(if (isRejected) 1 else 0)
    }

    /**
     * Exact match only: "Credit" or an empty type yields an empty string.
     */
    fun getTypeString(context: Context): String =
        when (type) {
            Type.CREDIT -> context.resources.getString(R.string.credit)
            Type.DEBIT -> context.resources.getString(R.string.debit)
            else -> String.empty()
        }

    override fun describeContents(): Int {
        return 0
    }

    fun getIconUrl(): String = "https://images.cdn.example/image/app/$checkoutImgPath$icon"
    /**
     * Checks only id, suffix and cardBrand, so a default card counts as empty.
     */
    fun isEmpty(): Boolean = id == 0L && suffix == "" && cardBrand == ""
    /**
     * Wallet entries carry the sentinel id -1 instead of a real card id.
     */
    fun isWallet(): Boolean = this.id == WALLET_CARD_ID

    object Type {
        const val CREDIT = "credit"
        const val DEBIT = "debit"
    }

    companion object {
        /**
         * CREATOR must be a static field for Android's Parcelable lookup.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<QrCard> = object : Parcelable.Creator<QrCard> {
            override fun createFromParcel(parcel: Parcel): QrCard {
                return QrCard(parcel)
            }

            override fun newArray(size: Int): Array<QrCard?> {
                return arrayOfNulls(size)
            }
        }

        const val WALLET_CARD_ID = -1L

        @JvmStatic
        fun fromCreditCard(creditCard: CreditCard): QrCard =
            creditCard.run {
                // Null names become empty, and lowercasing uses the device locale, so results can
                // differ by locale. If normalization gives "visa gold", the fallback icon is
                // "pay-visa-gold-and.png".
                val name = cardName.orEmpty()
                val normalizedName = TextNormalizer.formatText(name).lowercase(Locale.getDefault())
                val defaultIcon =
                    "pay-${normalizedName.replace(" ", "-")}-and.png"
                // Null id becomes 0 and null securityCode an empty cvv; promoText and validation
                // keep defaults.
                QrCard(
                    id = id ?: 0L,
                    cvv = securityCode.orEmpty(),
                    suffix = suffix.orEmpty(),
                    expireDate = expiration.orEmpty(),
                    cardBrand = cardType.orEmpty(),
                    providerId = providerCardId.orEmpty(),
                    bin = bin.orEmpty(),
                    type = cardOperationType.orEmpty(),
                    icon = if (image.isNullOrEmpty()) defaultIcon else creditCard.image.orEmpty(),
                    cardName = name,
                    isRejected = isRejected
                )
            }

        @JvmStatic
        fun fromCreditCardsAndPromos(cardsAndPromoText: List<Pair<CreditCard, String?>>): List<QrCard> {
            // Keeps order and sets each promo text, null included, on the built card.
            return cardsAndPromoText.map {
                val card = fromCreditCard(it.first)
                card.promoText = it.second
                card
            }
        }

        /**
         * Float.MIN_VALUE is the smallest positive float, so default bounds are both just above
         * zero.
         */
        private val MIN_VALUE_AMOUNT = Float.MIN_VALUE
    }
}
