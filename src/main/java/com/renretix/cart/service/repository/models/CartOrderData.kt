/*
 * Collects what checkout gathered for placing an order; most constructor arguments are copied
 * unchanged into properties under the names the order request uses, so callers pass one name and
 * readers see another.
 */
package com.renretix.cart.service.repository.models

import com.renretix.models.apidata.RavelinData
import com.renretix.models.models.payment.CardDT

/**
 * What the checkout hands the cart to turn it into an order, under the names the order request
 * reads.
 */
class CartOrderData(
    guid: String,
    formOfPayment: Int,
    val isOnline: Boolean,
    val paymentAmount: Double?,
    val paymentToken: String?,
    paymentDataEncryptedFingerprint: String?,
    checkMyTripData: CardDT?,
    val ravelinData: RavelinData?,
    val applicationVersion: String?,
    userDocument: String?,
    configurationId: String?,
    tipAmount: Number?,
    sourceId: String?,
    checkCapacity: Boolean,
    needBill: Map<String, String>?,
    useQrCode: Boolean,
    val paymentIntent: String?,
) {
    val cartGuid: String = guid
    val paymentId: Int = formOfPayment
    val deviceFingerprint: String? = paymentDataEncryptedFingerprint
    val cardDT: CardDT? = checkMyTripData
    val userIdentityCard: String? = userDocument
    val tipConfiguration: String? = configurationId
    /**
     * Takes any Number, so an Int tip of 5 becomes 5.0; a null tip stays null.
     */
    val tipAmount: Double? = tipAmount?.toDouble()
    val ipAddress: String? = sourceId
    val userBilling: Map<String, String>? = needBill
    val isQrPayment: Boolean = useQrCode
    /**
     * This is the only mutable property, so the capacity check can be switched after the object is
     * built.
     */
    var controlCapacity: Boolean = checkCapacity
}
