/*
 * Assembles the DataDT payload for a checkout order from tracking values, order flags and, for
 * online payments with a selected card, card and provider fields. buildPaymentDataDt is the only
 * public method: it fills the injected builder with tracking data, then calls
 * getOnlinePaymentDataDT, which adds card data from buildDataForCard and, for Colombia only, a
 * RavelinData block from getRavelinData. The helpers read from PaymentDataProvider and write into,
 * or build values for, the same dataDT builder, which is built only at the end.
 */
package com.renretix.paymentmethods

import com.renretix.di.core.PeyaKoinComponent
import com.renretix.model.utils.CountryEnum
import com.renretix.models.apidata.Card
import com.renretix.models.apidata.DataDT
import com.renretix.models.apidata.RavelinData
import com.renretix.models.models.payment.CardDT
import com.renretix.models.models.payment.CreditCard
import com.renretix.models.models.payment.CreditCardUtil
import com.renretix.models.models.payment.PaymentDataProvider
import com.renretix.models.models.payment.PaymentMethod
import com.renretix.presenters.checkout.wrappers.CheckOutOrderWrapper
import org.koin.core.inject

class PaymentDataManager(private val paymentDataProvider: PaymentDataProvider, private val checkOutOrderWrapper: CheckOutOrderWrapper): PeyaKoinComponent {

    /**
     * Cards with a non-null id are sent by identifier plus security code. Cards without one carry
     * their expiration month and year, normalised through CreditCardUtil. The token always comes
     * from the provider, not the card.
     */
    private fun buildDataForCard(selectedCard: CreditCard): CardDT =
        CardDT().apply {
            suffix = selectedCard.suffix
            token = paymentDataProvider.userCreditCardToken
            type = selectedCard.cardType
            bin = selectedCard.bin
            holderName = selectedCard.holderName
            publicId = selectedCard.publicId
            if (selectedCard.id != null) {
                identifier = selectedCard.id
                securityCode = selectedCard.securityCode
            } else {
                expirationMonth = CreditCardUtil.getExpirationMonth(selectedCard.expirationMonth)
                expirationYear = CreditCardUtil.getOrGenerateExpirationYear(selectedCard.expirationYear)
            }
        }

    /**
     * A non-null card supplies its id even when that id is null; paymentMethod.cardId is used only
     * when no card is passed.
     */
    private fun getCardId(card: CreditCard?, paymentMethod: PaymentMethod): Long? =
        if (card != null) card.id else paymentMethod.cardId

    private fun getOnlinePaymentDataDT(
        selectedPaymentMethod: PaymentMethod,
        selectedCreditCard: CreditCard,
        countryCode: String,
        deviceId: String?
    ) {
        with(dataDT) {
            pendingOperation(paymentDataProvider.pendingOperation)
                .paymentToken(paymentDataProvider.paymentToken)
                .deviceFingerprint(paymentDataProvider.deviceFingerPrint)
                .cardId(getCardId(selectedCreditCard, selectedPaymentMethod))
                .card(buildDataForCard(selectedCard = selectedCreditCard))
            // Ravelin data is attached only when the country code equals Colombia's code exactly.
            if (countryCode == CountryEnum.COLOMBIA.code) setRavelinData(
                getRavelinData(
                    selectedCreditCard,
                    deviceId
                )
            )
        }
    }

    private fun getRavelinData(creditCard: CreditCard, deviceId: String?): RavelinData =
        RavelinData().apply {
            this.deviceId = deviceId
            val card = Card.Builder().apply {
                // A missing provider token or fingerprint becomes an empty string, while the card
                // fields pass through unchanged.
                methodType(RavelinData.METHOD_TYPE)
                    .paymentMethodId(paymentDataProvider.userCreditCardToken.orEmpty())
                    .nameOnCard(creditCard.holderName)
                    .cardBin(creditCard.bin)
                    .cardLastFour(creditCard.suffix)
                    .cardType(creditCard.cardType)
                    .expiryMonth(creditCard.expirationMonth)
                    .expiryYear(creditCard.expirationYear)
                    .instrumentId(paymentDataProvider.deviceFingerPrint.orEmpty())
                    .registrationTime(creditCard.dateCreated)
            }.build()
            this.card = card
        }

    fun buildPaymentDataDt(
            isExpress: Boolean,
            isFreeOrder: Boolean,
            deviceLocation: String?,
            parsedTracking: String?,
            selectedPaymentMethod: PaymentMethod,
            selectedCreditCard: CreditCard?,
            countryCode: String,
            deviceId: String?
    ): DataDT = apply{
        with(dataDT) {
            rawTracking(checkOutOrderWrapper.referrer)
                .gclid(checkOutOrderWrapper.gclid)
                .clickDate(checkOutOrderWrapper.installInformation)
                .isExpress(isExpress)
                .isConsumesStamps(isFreeOrder)
                .deviceLocation(deviceLocation)
                .parsedTracking(parsedTracking)
            // Card and provider fields are added only for an online method with a selected card;
            // otherwise the payload carries just tracking and flag values.
            if (selectedPaymentMethod.isOnline && selectedCreditCard != null) {
                getOnlinePaymentDataDT(
                    selectedPaymentMethod,
                    selectedCreditCard,
                    countryCode,
                    deviceId
                )
            }
        }
    }.dataDT.build()

    /**
     * Koin resolves this lazily on first access and keeps it for this manager, so values set by an
     * earlier buildPaymentDataDt call stay on the builder unless a later call overwrites them.
     */
    val dataDT: DataDT.Builder by inject()
}
