/*
 * Wraps three PaymentProvidersData clients, each created from ApiClient for one endpoint, behind
 * suspend functions that turn nullable responses into plain values. The Ingenico token session
 * becomes a bare token string. WebPay one-click enrollment starts from a user id and email and is
 * mapped into WebpayData. It is finished with a token, user id and user name, and the result is a
 * status string.
 */
package com.renretix.payment.services.apiclient

import com.renretix.models.models.payment.WebpayData
import com.renretix.payment.businesslogic.managers.paymentproviders.ingenico.IngenicoTokenize
import com.renretix.payment.services.dtos.FinishOneClickRequest
import com.renretix.payment.services.dtos.InitOneClickRequest
import com.renretix.servicecore.internal.core.ApiClient

class PaymentProvidersApi(apiClient: ApiClient) : IngenicoTokenize {

    private val ingenicoTokenSession: PaymentProvidersData =
        apiClient.create(PaymentProvidersData::class, PaymentProvidersData::getIngenicoTokenSession)

    private val webPayOneClickInit: PaymentProvidersData =
        apiClient.create(PaymentProvidersData::class, PaymentProvidersData::initInscriptionOneClick)

    private val webPayOneClickFinish: PaymentProvidersData =
        apiClient.create(PaymentProvidersData::class, PaymentProvidersData::finishInscriptionOneClick)

    override suspend fun getTokenSession(country: String?): String {
        // A null response or a null token both give "", so callers always get a non-null String.
        return ingenicoTokenSession.getIngenicoTokenSession(
            country = country
        )
            ?.token ?: ""

    }

    suspend fun initWebPayOneClick(userId: Long?, email: String? = null): WebpayData {
        val initOneClickRes = webPayOneClickInit.initInscriptionOneClick(
            InitOneClickRequest(
                userId = userId,
                email = email
            )
        ).data
        // A null data, a null result or any missing field becomes "", so this WebpayData never
        // holds nulls.
        return WebpayData(
            initCallback = initOneClickRes?.result?.initCallback ?: "",
            initUrl = initOneClickRes?.result?.initUrl ?: "",
            baseInitUrl = initOneClickRes?.result?.baseInitUrl ?: "",
            token = initOneClickRes?.result?.token ?: "",
            userName = initOneClickRes?.result?.userName ?: ""
        )
    }

    suspend fun finishWebPayOneClick(
        token: String?,
        userId: Long?,
        userName: String?
    ): String {
        val finishWebPayOneClickBody = FinishOneClickRequest(

            token = token,
            userId = userId,
            userName = userName
        )
        val finishOneClickRes =
            webPayOneClickFinish.finishInscriptionOneClick(finishWebPayOneClickBody)
        // If the response, oneClickData or status is null, toString returns the text "null" and
        // does not throw.
        return finishOneClickRes?.oneClickData?.status.toString()
    }
}
