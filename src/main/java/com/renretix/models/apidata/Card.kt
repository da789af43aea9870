/*
 * Card has a private constructor, so it can only be built through its Builder. The Builder holds
 * ten nullable strings; each setter stores one and returns the same builder, and build copies all
 * ten into a new Card. Any field never set stays null. Gson uses each SerializedName as the JSON
 * key.
 */
package com.renretix.models.apidata

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The card of a fraud check (RavelinData): its kind of method, the provider's token and what
 * identifies the card, made with its Builder.
 */
class Card private constructor(
    @SerializedName("methodType") val methodType: String?,
    @SerializedName("paymentMethodId") val paymentMethodId: String?,
    @SerializedName("nameOnCard") val nameOnCard: String?,
    @SerializedName("cardBin") val cardBin: String?,
    @SerializedName("cardLastFour") val cardLastFour: String?,
    @SerializedName("cardType") val cardType: String?,
    @SerializedName("expiryMonth") val expiryMonth: String?,
    @SerializedName("expiryYear") val expiryYear: String?,
    @SerializedName("instrumentId") val instrumentId: String?,
    @SerializedName("registrationTime") val registrationTime: String?
) : Serializable {

    /**
     * build does not reset the builder. Reusing a builder after build carries every earlier value
     * into the next Card.
     */
    class Builder {
        private var methodType: String? = null
        private var paymentMethodId: String? = null
        private var nameOnCard: String? = null
        private var cardBin: String? = null
        private var cardLastFour: String? = null
        private var cardType: String? = null
        private var expiryMonth: String? = null
        private var expiryYear: String? = null
        private var instrumentId: String? = null
        private var registrationTime: String? = null

        /**
         * apply returns this builder, so setters chain in any order, and setting a field twice
         * keeps the last value.
         */
        fun methodType(methodType: String?) = apply { this.methodType = methodType }
        fun paymentMethodId(paymentMethodId: String?) = apply { this.paymentMethodId = paymentMethodId }
        fun nameOnCard(nameOnCard: String?) = apply { this.nameOnCard = nameOnCard }
        fun cardBin(cardBin: String?) = apply { this.cardBin = cardBin }
        fun cardLastFour(cardLastFour: String?) = apply { this.cardLastFour = cardLastFour }
        fun cardType(cardType: String?) = apply { this.cardType = cardType }
        fun expiryMonth(expiryMonth: String?) = apply { this.expiryMonth = expiryMonth }
        fun expiryYear(expiryYear: String?) = apply { this.expiryYear = expiryYear }
        fun instrumentId(instrumentId: String?) = apply { this.instrumentId = instrumentId }
        fun registrationTime(registrationTime: String?) = apply { this.registrationTime = registrationTime }

        /**
         * The arguments must follow the constructor's order. Most of them are nullable Strings, so
         * swapping two would still compile but put values in the wrong fields.
         */
        fun build(): Card = Card(
            methodType, paymentMethodId, nameOnCard, cardBin, cardLastFour, cardType,
            expiryMonth, expiryYear, instrumentId, registrationTime
        )
    }
}
