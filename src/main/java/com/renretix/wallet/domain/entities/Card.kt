/*
 * Holds a saved card for the wallet screens and converts it in both directions, to and from the
 * shared CreditCard model and through a Parcel. Parceling writes and reads the fields in one fixed
 * order, so the Parcel constructor and writeToParcel must always change together. fromCreditCard
 * replaces nulls with empty strings or 0 and builds an icon file name when the card has no image;
 * toCreditCard copies the fields back.
 */
package com.renretix.wallet.domain.entities

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.renretix.R
import com.renretix.models.extensions.empty
import com.renretix.models.models.payment.CreditCard
import com.renretix.models.utils.TextNormalizer
import java.util.Locale

/**
 * A saved card of the user as the wallet's top-up and cards screens show it.
 */
data class Card(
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
    var validation: Validation = Validation(Float.MIN_VALUE, Float.MIN_VALUE)
) : Parcelable {

    /**
     * Reads in exactly the order writeToParcel writes. Null strings become empty, except
     * promoText, which stays nullable; a missing Validation throws NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString(),
        parcel.readParcelable<Validation>(Validation::class.java.classLoader)!!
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
    }

    override fun describeContents(): Int = 0

    /** "credit" or "debit" as the screen says it; any other type gives an empty label. */
    fun getTypeString(context: Context): String = when (type) {
        CREDIT -> context.resources.getString(R.string.credit)
        DEBIT -> context.resources.getString(R.string.debit)
        else -> String.empty()
    }

    /**
     * The icon field is a file name appended to a fixed image path, so an empty icon yields just
     * the path ending in a slash.
     */
    val iconUrl: String
        get() = "https://images.cdn.example/image/app/payment-methods/online-payments/checkout/$icon"

    /** The wallet's own row of a payment sheet (PaymentMethodRadioButtonRowWidget) holds a card with id -1. */
    val isWallet: Boolean
        get() = id == -1L

    /** The card a radio group answers with when no row is checked. */
    fun isEmpty(): Boolean = this == Card()

    /** The card as the payment flow (token repository) takes it. */
    fun toCreditCard(): CreditCard = CreditCard().also { creditCard ->
        creditCard.id = id
        // The two models name their fields differently: expireDate maps to expiration, providerId
        // to providerCardId, type to cardOperationType and cardBrand to cardType. fromCreditCard
        // maps them back the same way.
        creditCard.suffix = suffix
        creditCard.expiration = expireDate
        creditCard.bin = bin
        creditCard.cardName = cardName
        creditCard.providerCardId = providerId
        creditCard.cardOperationType = type
        creditCard.cardType = cardBrand
        creditCard.image = icon
        creditCard.provider = provider
        creditCard.promoText = promoText
    }

    /**
     * The companion is the Parcelable CREATOR that Android looks up by name. It also holds the
     * type constants and the CreditCard factories.
     */
    companion object CREATOR : Parcelable.Creator<Card> {
        private const val CREDIT = "credit"
        private const val DEBIT = "debit"

        override fun createFromParcel(parcel: Parcel): Card = Card(parcel)
        override fun newArray(size: Int): Array<Card?> = arrayOfNulls(size)

        fun fromCreditCard(creditCard: CreditCard): Card = creditCard.run {
            val name = cardName.orEmpty()
            // For a name that TextNormalizer.formatText turns into "Master Card", the result is
            // "pay-master-card-and.png": the name is lower-cased with the default locale and each
            // space becomes a hyphen.
            val defaultIcon = "pay-${TextNormalizer.formatText(name).lowercase(Locale.getDefault()).replace(" ", "-")}-and.png"
            // A null id becomes 0. validation is not set here, so it keeps its default, a
            // Validation built from Float.MIN_VALUE twice.
            Card(
                id = id ?: 0L,
                suffix = suffix.orEmpty(),
                expireDate = expiration.orEmpty(),
                cardBrand = cardType.orEmpty(),
                providerId = providerCardId.orEmpty(),
                bin = bin.orEmpty(),
                type = cardOperationType.orEmpty(),
                icon = if (image.isNullOrEmpty()) defaultIcon else image,
                cardName = name,
                provider = provider.orEmpty(),
                promoText = promoText
            )
        }

        /** The user's cards in the order given, each with its promotion text. */
        fun fromCreditCardsAndPromos(cardsAndPromos: List<Pair<CreditCard, String?>>): List<Card> =
            cardsAndPromos.map { (creditCard, promo) -> fromCreditCard(creditCard).also { it.promoText = promo } }
    }
}
