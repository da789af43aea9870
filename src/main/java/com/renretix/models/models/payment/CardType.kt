/*
 * Gson model holding one card type string, which stays empty when the key is absent.
 */
package com.renretix.models.models.payment

import com.google.gson.annotations.SerializedName
import com.renretix.models.extensions.empty

class CardType {
    @SerializedName("cardType")
    var cardType: String = String.empty()
}
