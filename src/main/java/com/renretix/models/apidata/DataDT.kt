package com.renretix.models.apidata

import com.google.gson.annotations.SerializedName
import com.renretix.models.models.payment.CardDT
import java.io.Serializable

/**
 * The install's attribution sent with a login, a registration or an order (the referrer, the Google
 * click id and when the app was installed) and, with an order, how it is paid: the payment and
 * fraud-check data of an online card.
 */
class DataDT : Serializable {
    @SerializedName("rawTracking")
    var rawTracking: String? = null

    @SerializedName("gclid")
    var gclid: String? = null

    @SerializedName("clickDate")
    var clickDate: String? = null

    @SerializedName("isExpress")
    var isExpress: Boolean = false

    @SerializedName("isConsumesStamps")
    var isConsumesStamps: Boolean = false

    @SerializedName("deviceLocation")
    var deviceLocation: String? = null

    @SerializedName("parsedTracking")
    var parsedTracking: String? = null

    @SerializedName("pendingOperation")
    var pendingOperation: String? = null

    @SerializedName("paymentToken")
    var paymentToken: String? = null

    @SerializedName("deviceFingerprint")
    var deviceFingerprint: String? = null

    @SerializedName("cardId")
    var cardId: Long? = null

    @SerializedName("card")
    var card: CardDT? = null

    @SerializedName("ravelinData")
    var ravelinData: RavelinData? = null

    /**
     * The builder Koin hands out, a new one to each caller: each call sets one field and returns the
     * builder, build() gives the DataDT.
     */
    class Builder {
        private val data = DataDT()

        fun rawTracking(rawTracking: String?) = apply { data.rawTracking = rawTracking }
        fun gclid(gclid: String?) = apply { data.gclid = gclid }
        fun clickDate(clickDate: String?) = apply { data.clickDate = clickDate }
        fun isExpress(isExpress: Boolean) = apply { data.isExpress = isExpress }
        fun isConsumesStamps(isConsumesStamps: Boolean) = apply { data.isConsumesStamps = isConsumesStamps }
        fun deviceLocation(deviceLocation: String?) = apply { data.deviceLocation = deviceLocation }
        fun parsedTracking(parsedTracking: String?) = apply { data.parsedTracking = parsedTracking }
        fun pendingOperation(pendingOperation: String?) = apply { data.pendingOperation = pendingOperation }
        fun paymentToken(paymentToken: String?) = apply { data.paymentToken = paymentToken }
        fun deviceFingerprint(deviceFingerprint: String?) = apply { data.deviceFingerprint = deviceFingerprint }
        fun cardId(cardId: Long?) = apply { data.cardId = cardId }
        fun card(card: CardDT?) = apply { data.card = card }
        fun setRavelinData(ravelinData: RavelinData?) = apply { data.ravelinData = ravelinData }
        fun build(): DataDT = data
    }
}
