/*
 * Runs a fixed set of payment backend calls by name and reports each outcome to a caller-supplied
 * listener as one String. callService compares the requested name with ServiceApi constant names
 * and dispatches to one private call method. Each call method sends a prebuilt request from
 * ServicesTestHelperConstants. The callback-style PaymentsApi methods return success and failure
 * through two lambdas, and both are flattened to text. The two WebPay one-click paths instead run
 * suspend calls in an IO coroutine and switch to the main dispatcher before invoking the listener.
 */
package com.renretix.payment.utils.servicestesthelper

import com.renretix.models.models.payment.WebpayData
import com.renretix.payment.services.apiclient.CerberusApi
import com.renretix.payment.services.apiclient.PaymentProvidersApi
import com.renretix.payment.services.apiclient.PaymentsApi
import com.renretix.payment.services.dtos.BinCampaignsRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds only the three API clients and keeps no other state between calls, so services can be
 * requested in any order and repeatedly.
 */
class ServicesTestHelper(
    private val paymentsApi: PaymentsApi,
    private val paymentProvidersApi: PaymentProvidersApi,
    private val cerberusApi: CerberusApi
) {

    companion object {
        /**
         * Entries are enum constant names, not the enum constructor strings, which is the same
         * form callService compares against; a caller can offer these names and pass one back.
         */
        val ServicesList: List<String> = mutableListOf<String>(
            ServicesTestHelper.ServiceApi.TOKENIZE_INFO.name,
            ServicesTestHelper.ServiceApi.DISCOUNT_CAMPAIGNS.name,
            ServicesTestHelper.ServiceApi.GET_PAYMENT_SCHEMES.name,
            ServicesTestHelper.ServiceApi.WEBPAY_INIT.name,
            ServicesTestHelper.ServiceApi.GET_PAYMENT_OPTIONS.name,
            ServicesTestHelper.ServiceApi.SET_PAYMENT_INSTRUMENT.name,
            ServicesTestHelper.ServiceApi.GET_DISCOUNT_CAMPAIGN.name,
            ServicesTestHelper.ServiceApi.INIT_INGENICO_FLOW.name,
            ServicesTestHelper.ServiceApi.INIT_WEB_PAY_ONE_CLICK.name,
            ServicesTestHelper.ServiceApi.FINISH_WEB_PAY_ONE_CLICK.name
        )
    }

    /**
     * The failure lambda gets three values and joins them with single spaces, so inputs a, b and c
     * reach the listener as "a b c". Success is reported through the result's toString. The other
     * PaymentsApi wrappers below follow this pattern.
     */
    private fun callDiscountCampaigs(response: (String) -> Unit) {
        paymentsApi.getPaymentMethodDiscounts(
            ServicesTestHelperConstants.COUNTRY_ID,
            ServicesTestHelperConstants.PARTNER_ID,
            { response(it.toString()) },
            { first, second, third -> response("$first $second $third") }
        )
    }

    private fun callFinishWebPayOneClick(response: (String) -> Unit) {
        // A new scope is created on each call, so this method returns before the request finishes
        // and the listener fires later.
        CoroutineScope(Dispatchers.IO).launch {
            // Any Exception from the suspend call becomes the value itself, so the listener
            // receives the exception's toString instead of the coroutine failing.
            val finishWebPayOneClick = try { requestFinishWebPayOneClick() } catch (e: Exception) { e }
            // The listener always runs on the main dispatcher, which must be available at runtime
            // for this step to work.
            withContext(Dispatchers.Main) {
                response(finishWebPayOneClick.toString())
            }
        }
    }

    private fun callGetBinDiscountCampaign(response: (String) -> Unit) {
        // The request object is shared from the constants holder, so every call sends identical
        // input.
        val binCampaignsRequest: BinCampaignsRequest = ServicesTestHelperConstants.BIN_CAMPAIGNS_REQUEST

        paymentsApi.getDiscountCampaigns(
            binCampaignsRequest,
            { response(it.toString()) },
            { first, second, third -> response("$first $second $third") }
        )
    }

    private fun callGetPaymentOptions(response: (String) -> Unit) {
        val paymentOptionsRequest = ServicesTestHelperConstants.PAYMENT_OPTIONS_REQUEST
        paymentsApi.getPaymentOptions(
            paymentOptionsRequest,
            { response(it.toString()) },
            { first, second, third -> response("$first $second $third") }
        )
    }

    private fun callGetPaymentSchemes(response: (String) -> Unit) {
        val paymentSchemesRequest = ServicesTestHelperConstants.PAYMENT_SCHEMES_REQUEST
        paymentsApi.getPaymentSchemes(
            paymentSchemesRequest,
            { response(it.toString()) },
            { first, second, third -> response("$first $second $third") }
        )
    }

    private fun callInitWebPayOneClick(response: (String) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val initWebPayOneClick = try { requestInitWebPayOneClick() } catch (e: Exception) { e }
            withContext(Dispatchers.Main) {
                response(initWebPayOneClick.toString())
            }
        }
    }

    private fun callSetPaymentInstrument(response: (String) -> Unit) {
        val paymentInstrumentsRequest = ServicesTestHelperConstants.PAYMENT_INSTRUMENTS_REQUEST
        paymentsApi.setPaymentInstruments(
            paymentInstrumentsRequest,
            { response(it.toString()) },
            { first, second, third -> response("$first $second $third") }
        )
    }

    /**
     * Unlike the other wrappers, success reports only the response's resultType and not the whole
     * object.
     */
    private fun callTokenizeInfo(response: (String) -> Unit) {
        val providerTokenInfo = ServicesTestHelperConstants.PROVIDER_TOKEN_INFO
        paymentsApi.sendTokenInfo(
            providerTokenInfo,
            { response(it.resultType) },
            { first, second, third -> response("$first $second $third") }
        )
    }

    /**
     * Success reports the response's data field as text, not the whole response.
     */
    private fun callWebPayInit(response: (String) -> Unit) {
        val webpayUrlDT = ServicesTestHelperConstants.WEBPAY_URL_DT
        paymentsApi.initWebpayTransaction(
            webpayUrlDT,
            { response(it.data.toString()) },
            { first, second, third -> response("$first $second $third") }
        )
    }

    /**
     * Exceptions propagate to the caller. callFinishWebPayOneClick catches them and turns them
     * into listener text.
     */
    internal suspend fun requestFinishWebPayOneClick(): String {
        return paymentProvidersApi.finishWebPayOneClick(
            "234567892345678",
            ServicesTestHelperConstants.USER_ID,
            ServicesTestHelperConstants.USER_NAME
        )
    }

    /**
     * Returns the provider's WebpayData unchanged. Callers that need text must convert it
     * themselves, as callInitWebPayOneClick does.
     */
    internal suspend fun requestInitWebPayOneClick(): WebpayData {
        return paymentProvidersApi.initWebPayOneClick(
            ServicesTestHelperConstants.USER_ID,
            ""
        )
    }

    /**
     * Matching uses exact, case-sensitive equality on constant names. Any other string, including
     * a lower-case variant, makes the listener receive "service not found" immediately on the
     * calling thread.
     */
    fun callService(serviceName: String, listener: (String) -> Unit) {
        val service = serviceName
        when {
            service == ServiceApi.TOKENIZE_INFO.name -> {
                callTokenizeInfo(listener)
            }

            service == ServiceApi.DISCOUNT_CAMPAIGNS.name -> {
                callDiscountCampaigs(listener)
            }

            service == ServiceApi.WEBPAY_INIT.name -> {
                callWebPayInit(listener)
            }

            service == ServicesTestHelper.ServiceApi.GET_PAYMENT_SCHEMES.name -> {
                callGetPaymentSchemes(listener)
            }

            service == ServicesTestHelper.ServiceApi.GET_PAYMENT_OPTIONS.name -> {
                callGetPaymentOptions(listener)
            }

            service == ServicesTestHelper.ServiceApi.SET_PAYMENT_INSTRUMENT.name -> {
                callSetPaymentInstrument(listener)
            }

            service == ServicesTestHelper.ServiceApi.GET_DISCOUNT_CAMPAIGN.name -> {
                callGetBinDiscountCampaign(listener)
            }

            service == ServicesTestHelper.ServiceApi.INIT_WEB_PAY_ONE_CLICK.name -> {
                callInitWebPayOneClick(listener)
            }

            service == ServicesTestHelper.ServiceApi.FINISH_WEB_PAY_ONE_CLICK.name -> {
                callFinishWebPayOneClick(listener)
            }

            else -> {
                listener.invoke("service not found")
            }
        }
    }

    /**
     * serviceName is a plain constructor parameter, not a property, and matching relies on name.
     * GET_PAYMENT_SCHEMES is therefore selected by "GET_PAYMENT_SCHEMES", not by "GET_SCHEMES".
     */
    internal enum class ServiceApi(serviceName: String) {
        TOKENIZE_INFO("TOKENIZE_INFO"),
        WEBPAY_INIT("WEBPAY_INIT"),
        DISCOUNT_CAMPAIGNS("DISCOUNT_CAMPAIGNS"),
        GET_PAYMENT_SCHEMES("GET_SCHEMES"),
        GET_PAYMENT_OPTIONS("GET_PAYMENT_OPTIONS"),
        SET_PAYMENT_INSTRUMENT("SET_PAYMENT_INSTRUMENT"),
        GET_DISCOUNT_CAMPAIGN("GET_DISCOUNT_CAMPAIGN"),
        INIT_INGENICO_FLOW("INIT_INGENICO_FLOW"),
        INIT_WEB_PAY_ONE_CLICK("INIT_WEB_PAY_ONE_CLICK"),
        FINISH_WEB_PAY_ONE_CLICK("FINISH_WEB_PAY_ONE_CLICK")
    }
}
