/*
 * Each request below is built once, when the object is first accessed. They all share the ids
 * above, so every call of the test screen names the same user, country, city and partner.
 */
package com.renretix.payment.utils.servicestesthelper

import com.renretix.models.apidata.GetWebPayUrlDT
import com.renretix.payment.businesslogic.entities.ProviderTokenInfo
import com.renretix.payment.services.dtos.BinCampaignsRequest
import com.renretix.payment.businesslogic.entities.CardInstrument
import com.renretix.payment.services.dtos.PaymentInstrumentsRequest
import com.renretix.payment.services.dtos.PaymentOptionsRequest
import com.renretix.payment.services.dtos.PaymentSchemesRequest

/**
 * The fixed arguments the services test screen sends: a test user, country, partner and card.
 */
internal object ServicesTestHelperConstants {
    const val USER_ID = 1L
    const val USER_NAME = "test user"
    const val COUNTRY_ID = 1L
    const val CITY_ID = 1L
    const val PARTNER_ID = 1L
    /**
     * Private, so the method id and type reach other code only inside the requests built here.
     */
    private const val PAYMENT_METHOD_ID = 1
    private const val PAYMENT_METHOD_TYPE = "CARD"

    /**
     * Uses the same bin string as the card of PAYMENT_INSTRUMENTS_REQUEST, so the two calls
     * describe one card.
     */
    val BIN_CAMPAIGNS_REQUEST = BinCampaignsRequest(COUNTRY_ID, CITY_ID, PARTNER_ID, "411111", "CHECKOUT")

    val PAYMENT_OPTIONS_REQUEST = PaymentOptionsRequest(PARTNER_ID, USER_ID, COUNTRY_ID, "1.0", "android", 1)

    val PAYMENT_SCHEMES_REQUEST = PaymentSchemesRequest(COUNTRY_ID, PAYMENT_METHOD_ID)

    val PAYMENT_INSTRUMENTS_REQUEST = PaymentInstrumentsRequest(
        reusable = true,
        userId = USER_ID,
        paymentRouteId = 1L,
        paymentMethodId = PAYMENT_METHOD_ID,
        paymentMethodType = PAYMENT_METHOD_TYPE,
        card = CardInstrument(
            bin = "411111",
            suffix = "1111",
            holderName = USER_NAME,
            expiration = "12/30",
            cardType = "VISA",
            providerCardId = null
        )
    )

    /**
     * The user id goes in as text, because the first argument here receives USER_ID.toString()
     * rather than the Long.
     */
    val PROVIDER_TOKEN_INFO = ProviderTokenInfo(
        USER_ID.toString(), "uy", "android", null, null, "SPREEDLY", true, "null", "SUCCESS", ""
    )

    /**
     * Only the first three arguments are set; the last two are null.
     */
    val WEBPAY_URL_DT = GetWebPayUrlDT(100.0, USER_ID, 1L, null, null)
}
