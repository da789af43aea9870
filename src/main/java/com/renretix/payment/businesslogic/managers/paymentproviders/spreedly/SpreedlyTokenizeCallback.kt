package com.renretix.payment.businesslogic.managers.paymentproviders.spreedly

/**
 * The answers of a Spreedly tokenization and of the anti-fraud device check that goes with it.
 */
interface SpreedlyTokenizeCallback {
    fun antiFraudFailure()

    fun antiFraudSuccess(deviceId: String)

    fun spreedlyTokenFailed(message: String)

    fun spreedlyTokenGenerated(response: SpreedlyResponse)
}
