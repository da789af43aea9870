/*
 * Callback-based client for the payments service. Each public method creates the PaymentsData
 * service through the api client for its own method and gets the Rx Single for that call. It then
 * passes the Single and its callbacks to execute. execute wraps them in a PeYaSingleDisposable
 * with the error handler and schedulers inherited from RepositoryImpl, and hands the wrapper to
 * the task scheduler. onSuccess receives the typed result; onError receives the throwable, a
 * ConnectionError and a flag.
 */
package com.renretix.payment.services.apiclient

import com.renretix.models.apidata.GetWebPayUrlDT
import com.renretix.models.errors.ConnectionError
import com.renretix.models.results.DeleteCreditCardResult
import com.renretix.models.results.GetCreditCardsResult
import com.renretix.models.models.payment.CardType
import com.renretix.payment.businesslogic.entities.PaymentCampaign
import com.renretix.payment.businesslogic.entities.ProviderTokenInfo
import com.renretix.payment.services.dtos.BinCampaignsRequest
import com.renretix.payment.services.dtos.BinCampaignsResponse
import com.renretix.payment.services.dtos.PaymentInstrumentsRequest
import com.renretix.payment.services.dtos.PaymentInstrumentsResponse
import com.renretix.payment.services.dtos.PaymentMethod
import com.renretix.payment.services.dtos.PaymentOptionsRequest
import com.renretix.payment.services.dtos.PaymentScheme
import com.renretix.payment.services.dtos.PaymentSchemesRequest
import com.renretix.payment.services.dtos.TokenInfoResponse
import com.renretix.payment.services.dtos.WebPayUrlResponse
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.servicecore.internal.core.errors.ErrorHandler
import com.renretix.servicecore.internal.implementations.RepositoryImpl
import com.renretix.servicecore.internal.rx.PeYaSingleDisposable
import com.renretix.servicecore.internal.scheduler.TaskScheduler
import io.reactivex.Scheduler
import io.reactivex.Single

/**
 * The payments service's calls, run through the scheduler; [doAnyway] runs after either answer.
 */
class PaymentsApi(
    scheduler: TaskScheduler,
    private val apiClient: ApiClient,
    errorHandler: ErrorHandler,
    ioScheduler: Scheduler,
    threadScheduler: Scheduler
) : RepositoryImpl(scheduler, errorHandler, ioScheduler, threadScheduler) {

    /**
     * Looks up the card type for a card's bin in the given country; the bin and country code go to
     * the service unchanged.
     */
    fun getCardType(
        bin: String,
        countryCode: String,
        onSuccess: (CardType) -> Unit,
        onError: (Throwable, ConnectionError, Boolean) -> Unit,
        doAnyway: (() -> Unit)? = null
    ) = execute(
        apiClient.create(PaymentsData::class, PaymentsData::getCardType).getCardType(bin, countryCode),
        onSuccess, onError, doAnyway
    )

    /** The user's saved cards that the shop [shopId] takes. */
    fun getUserCards(
        shopId: Long?,
        onSuccess: (GetCreditCardsResult) -> Unit,
        onError: (Throwable, ConnectionError, Boolean) -> Unit,
        doAnyway: (() -> Unit)? = null
    ) = execute(
        apiClient.create(PaymentsData::class, PaymentsData::getUserCards).getUserCards(shopId),
        onSuccess, onError, doAnyway
    )

    /**
     * Deletes the saved card with this id; the result reaches onSuccess, and a failure goes to
     * onError instead.
     */
    fun deleteUserCard(
        cardId: String,
        onSuccess: (DeleteCreditCardResult) -> Unit,
        onError: (Throwable, ConnectionError, Boolean) -> Unit,
        doAnyway: (() -> Unit)? = null
    ) = execute(
        apiClient.create(PaymentsData::class, PaymentsData::deleteUserCard).deleteUserCard(cardId),
        onSuccess, onError, doAnyway
    )

    /**
     * Starts a WebPay transaction from the given request data; onSuccess gets the service's
     * WebPayUrlResponse.
     */
    fun initWebpayTransaction(
        apiData: GetWebPayUrlDT,
        onSuccess: (WebPayUrlResponse) -> Unit,
        onError: (Throwable, ConnectionError, Boolean) -> Unit,
        doAnyway: (() -> Unit)? = null
    ) = execute(
        apiClient.create(PaymentsData::class, PaymentsData::initWebpayTransaction).initWebpayTransaction(apiData),
        onSuccess, onError, doAnyway
    )

    /**
     * Reports a provider's tokenization answer for the user and device, sending the
     * ProviderTokenInfo as it is.
     */
    fun sendTokenInfo(
        providerTokenInfo: ProviderTokenInfo,
        onSuccess: (TokenInfoResponse) -> Unit,
        onError: (Throwable, ConnectionError, Boolean) -> Unit,
        doAnyway: (() -> Unit)? = null
    ) = execute(
        apiClient.create(PaymentsData::class, PaymentsData::sendTokenInfo).sendTokenInfo(providerTokenInfo),
        onSuccess, onError, doAnyway
    )

    /**
     * Fetches the payment campaigns of a country and partner, delivered to onSuccess as a list.
     */
    fun getPaymentMethodDiscounts(
        countryId: Long,
        partnerId: Long,
        onSuccess: (List<PaymentCampaign>) -> Unit,
        onError: (Throwable, ConnectionError, Boolean) -> Unit,
        doAnyway: (() -> Unit)? = null
    ) = execute(
        apiClient.create(PaymentsData::class, PaymentsData::getPaymentMethodDiscounts)
            .getPaymentMethodDiscounts(countryId, partnerId),
        onSuccess, onError, doAnyway
    )

    /**
     * The request object is not sent whole. Its fields are passed as separate arguments in the
     * order country, city, partner, iins, initiative, so a change to the PaymentsData signature
     * must keep that order.
     */
    fun getDiscountCampaigns(
        request: BinCampaignsRequest,
        onSuccess: (BinCampaignsResponse) -> Unit,
        onError: (Throwable, ConnectionError, Boolean) -> Unit,
        doAnyway: (() -> Unit)? = null
    ) = execute(
        apiClient.create(PaymentsData::class, PaymentsData::getDiscountCampaigns).getDiscountCampaigns(
            request.countryId, request.cityId, request.partnerId, request.iins, request.initiative
        ),
        onSuccess, onError, doAnyway
    )

    /**
     * Unlike getDiscountCampaigns, this passes the whole request object through to the service.
     */
    fun getPaymentOptions(
        request: PaymentOptionsRequest,
        onSuccess: (List<PaymentMethod>) -> Unit,
        onError: (Throwable, ConnectionError, Boolean) -> Unit,
        doAnyway: (() -> Unit)? = null
    ) = execute(
        apiClient.create(PaymentsData::class, PaymentsData::getPaymentOptions).getPaymentOptions(request),
        onSuccess, onError, doAnyway
    )

    /**
     * Only the request's country id and payment method id are sent; any other field it holds is
     * not used here.
     */
    fun getPaymentSchemes(
        request: PaymentSchemesRequest,
        onSuccess: (List<PaymentScheme>) -> Unit,
        onError: (Throwable, ConnectionError, Boolean) -> Unit,
        doAnyway: (() -> Unit)? = null
    ) = execute(
        apiClient.create(PaymentsData::class, PaymentsData::getPaymentSchemes)
            .getPaymentSchemes(request.countryId, request.paymentMethodId),
        onSuccess, onError, doAnyway
    )

    /**
     * Sends the payment instruments request whole and delivers the service's response to
     * onSuccess.
     */
    fun setPaymentInstruments(
        request: PaymentInstrumentsRequest,
        onSuccess: (PaymentInstrumentsResponse) -> Unit,
        onError: (Throwable, ConnectionError, Boolean) -> Unit,
        doAnyway: (() -> Unit)? = null
    ) = execute(
        apiClient.create(PaymentsData::class, PaymentsData::setPaymentInstruments).setPaymentInstruments(request),
        onSuccess, onError, doAnyway
    )

    /** Drops the calls still running, and any made after it, so that none of their callbacks runs. */
    fun clear() = scheduler.clear()

    /**
     * Shared by every public call; the T : Any bound keeps the result type non-null, matching the
     * non-null onSuccess parameter.
     */
    private fun <T : Any> execute(
        single: Single<T>,
        onSuccess: (T) -> Unit,
        onError: (Throwable, ConnectionError, Boolean) -> Unit,
        doAnyway: (() -> Unit)?
    ) {
        // A missing doAnyway becomes an empty lambda, so the wrapper always gets a non-null final
        // callback; both schedulers are passed on by name.
        scheduler.execute(
            peyaSingle = PeYaSingleDisposable(
                single, errorHandler, onSuccess, onError, doAnyway ?: {},
                ioScheduler = ioScheduler,
                threadScheduler = threadScheduler
            )
        )
    }
}
