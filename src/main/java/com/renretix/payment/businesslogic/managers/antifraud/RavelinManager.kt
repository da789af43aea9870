/*
 * Sets up the Ravelin SDK and reports the result of its device fingerprint check to a
 * SpreedlyTokenizeCallback. initRavelin has to run first, because checkForRavelin works on the
 * shared SDK instance that createInstance makes. Without that instance, checkForRavelin does
 * nothing and never calls the callback. The demo flavor decides which API key is passed to the
 * SDK.
 */
package com.renretix.payment.businesslogic.managers.antifraud

import android.app.Application
import com.renretix.commons.properties.AppProperties
import com.renretix.models.extensions.empty
import com.renretix.models.payments.repositories.PaymentDataRepository
import com.renretix.payment.businesslogic.managers.paymentproviders.spreedly.SpreedlyTokenizeCallback
import com.ravelin.sdk.RavelinSDK
import com.ravelin.sdk.callback.RavelinCallback
import com.ravelin.sdk.RavelinError

class RavelinManager constructor(
    private val application: Application,
    private val paymentDataRepository: PaymentDataRepository,
    private val appProperties: AppProperties
) {
    private val generalStoreApiKey: String = "'10001|RAVELIN_RSA_KEY_PLACEHOLDER'"
    private val generalStoreDemoApiKey: String = "'10001|RAVELIN_DEMO_RSA_KEY_PLACEHOLDER'"

    fun checkForRavelin(callback: SpreedlyTokenizeCallback) {
        val ravelinInstance = RavelinSDK.getSharedInstance()
        // The device id is read before tracking starts, so this is the value that success reports.
        // It is an empty string when no shared instance exists.
        val fingerPrint = ravelinInstance?.deviceId ?: String.empty()
        // Reports the device id back once the fingerprint has been tracked
        ravelinInstance?.trackFingerprint(object : RavelinCallback<String>() {
            override fun success() {
                callback.antiFraudSuccess(fingerPrint)
            }

            override fun failure(error: RavelinError) {
                callback.antiFraudFailure()
            }
        })
    }

    fun initRavelin() {
        // When the repository does not enable Ravelin this step is skipped, so no shared instance
        // exists for checkForRavelin.
        if (paymentDataRepository.hasAntiFraudRavelin()) {
            RavelinSDK.createInstance(
                application,
                paymentDataRepository.ravelinItemValue,
                if (appProperties.isDemoFlavor) generalStoreDemoApiKey else generalStoreApiKey
            )
        }
    }
}
