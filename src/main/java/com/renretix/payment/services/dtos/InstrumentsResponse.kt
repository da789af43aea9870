/*
 * Gson maps the JSON "data" array to a CreditCard list and "purchase_intent_id" to
 * purchaseIntentId.
 */
package com.renretix.payment.services.dtos

import com.google.gson.annotations.SerializedName
import com.renretix.models.models.payment.CreditCard

data class InstrumentsResponse(
        @SerializedName("data")
        val cardInstrumentList: List<CreditCard>,
        @SerializedName("purchase_intent_id")
        val purchaseIntentId: String)
