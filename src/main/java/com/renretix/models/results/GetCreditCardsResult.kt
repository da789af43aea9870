package com.renretix.models.results

import com.google.gson.annotations.SerializedName
import com.renretix.models.models.payment.CreditCard
import java.io.Serializable

/**
 * The user's saved cards that the shop's payment methods can take.
 */
data class GetCreditCardsResult(
    @SerializedName("cards")
    val filteredCards: List<CreditCard>?
) : Serializable
