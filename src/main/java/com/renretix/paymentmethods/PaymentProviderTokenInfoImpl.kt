/*
 * Reports the outcome of a payment provider's card tokenization to the payments API. Both public
 * callbacks route through sendProviderTokenInfo. It builds a ProviderTokenInfo from the session
 * user, current country, device data and the card selected in PaymentState, then sends it with
 * no-op callbacks.
 */
package com.renretix.paymentmethods

import com.renretix.commons.properties.AppProperties
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.di.java.PeyaKoinJavaComponent
import com.renretix.models.extensions.empty
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.payment.PaymentState
import com.renretix.models.payments.callbacks.PaymentProviderTokenInfo
import com.renretix.payment.businesslogic.entities.ProviderTokenInfo
import com.renretix.payment.services.apiclient.PaymentsApi
import javax.inject.Inject
import kotlin.Lazy
import org.koin.core.inject

class PaymentProviderTokenInfoImpl @Inject constructor(
    private val paymentState: PaymentState
) : PaymentProviderTokenInfo, PeyaKoinComponent {

    /**
     * Resolved on the first send through value, not at construction.
     */
    private val paymentsApi: Lazy<PaymentsApi> = PeyaKoinJavaComponent.inject(PaymentsApi::class.java)
    private val locationDataRepository: LocationDataRepository by inject()
    private val appProperties: AppProperties by inject()
    private val session: Session by inject()

    /**
     * The selected card id is converted to a string even when absent, so a missing card or id is
     * sent as the text null. A missing country code becomes an empty string.
     */
    private fun getProviderTokenInfo(
        provider: String,
        state: String,
        message: String?,
        token: String?,
    ): ProviderTokenInfo =
        ProviderTokenInfo(
            session.userId.toString(),
            locationDataRepository.countryCode.orEmpty(),
            "android",
            appProperties.deviceData,
            token,
            provider,
            true,
            paymentState.selectedCreditCard?.id.toString(),
            state,
            message
        )

    private fun sendProviderTokenInfo(
        provider: String,
        state: String,
        message: String?,
        token: String?,
    ) {
        // Success and error callbacks are empty, so the API result is neither reported back nor
        // retried.
        paymentsApi.value.sendTokenInfo(
            getProviderTokenInfo(provider, state, message, token),
            { },
            { _, _, _ -> },
            null,
        )
    }

    /**
     * A success report carries the token and an empty message, whereas a failure sends the message
     * with no token.
     */
    override fun sendSuccessfulTokenizeInfo(provider: String, token: String?) {
        sendProviderTokenInfo(provider, SUCCESS, String.empty(), token)
    }

    override fun sendFailureTokenizeInfo(provider: String, message: String?) {
        sendProviderTokenInfo(provider, FAILURE, message, null)
    }

    companion object {
        private const val SUCCESS = "SUCCESS"
        private const val FAILURE = "FAILURE"
    }
}
