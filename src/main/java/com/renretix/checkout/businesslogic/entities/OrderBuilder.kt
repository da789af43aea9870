/*
 * Turns the checkout state into a SaveOrderDT at the moment orderToSend is called. The cart, shop,
 * address, delivery choices and user document come from CheckoutStateRepository. The payment
 * method and card come from PaymentState. buildData adds the payment data from PaymentDataManager,
 * and the pending operation comes from PaymentDataProvider. Nothing is cached, so each call
 * reflects the latest selections.
 */
package com.renretix.checkout.businesslogic.entities

import com.google.gson.Gson
import com.renretix.commons.properties.AppProperties
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.apidata.DataDT
import com.renretix.models.apidata.OrderDT
import com.renretix.models.apidata.SaveOrderDT
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.payment.PaymentDataProvider
import com.renretix.models.models.payment.PaymentState
import com.renretix.paymentmethods.PaymentDataManager
import com.renretix.utils.Preferences
import org.koin.core.inject

/**
 * Builds the order the checkout sends from the checkout state as it is now: the shop, cart, address,
 * phone, notes, delivery time and document, the payment method with its amount, and the payment data
 * (the install's attribution and, paying online, the card, its token and antifraud data).
 */
class OrderBuilder : PeyaKoinComponent {

    /**
     * Injected lazily through Koin, so each dependency is resolved on first use.
     */
    private val checkoutStateRepository: CheckoutStateRepository by inject()
    private val paymentState: PaymentState by inject()
    private val paymentDataProvider: PaymentDataProvider by inject()
    private val paymentDataManager: PaymentDataManager by inject()
    private val locationDataRepository: LocationDataRepository by inject()
    private val appProperties: AppProperties by inject()
    private val session: Session by inject()

    /**
     * Missing state gives null fields rather than failing. The one exception is the delivery zone,
     * which falls back to 0.
     */
    fun orderToSend(): SaveOrderDT {
        val shop = checkoutStateRepository.selectedShop
        val cart = checkoutStateRepository.cartResult
        val paymentMethod = paymentState.selectedPaymentMethod
        val address = checkoutStateRepository.selectedAddress
        // Details are sent empty. For a pick-up the address id is null even when an address is
        // selected. A document chosen at checkout takes priority over the session's identity card.
        val order = OrderDT.OrderDTBuilder.anOrderDT()
            .withDetails(ArrayList())
            .withRestaurant(shop?.id)
            .withClientGuid(checkoutStateRepository.cartGuid)
            .withDeliveryZoneId(cart?.deliveryZone ?: 0)
            .withAddress(if (checkoutStateRepository.isPickUp) null else address?.id)
            .withPickup(checkoutStateRepository.isPickUp)
            .withAddressPhone(checkoutStateRepository.selectedPhoneNumber)
            .withNotes(checkoutStateRepository.notes)
            .withDeliveryDate(checkoutStateRepository.selectedDeliveryTime?.completeDate)
            .withPaymentMethod(paymentMethod?.id)
            .withPaymentAmount(paymentMethod?.amount)
            .withShippingAmount(cart?.shippingAmount)
            .withShippingAmountNoDiscount(cart?.shippingAmountNoDiscount)
            .withShippingTaxesAmount(cart?.shippingTaxAmount)
            .withFoodTaxesAmount(cart?.foodTaxAmount)
            .withTaxAmount(cart?.taxes)
            .withAmountNoDiscount(cart?.foodAmountNoDiscount)
            .withTotalAmount(cart?.total)
            .withApplication(APPLICATION)
            .withApplicationVersion(appProperties.versionName)
            .withUserIdentityCard(checkoutStateRepository.selectedUserDocument ?: session.userIdentityCard)
            .withUserBilling(checkoutStateRepository.dynamicUserBilling)
            .withData(buildData(address?.getLatitude(), address?.getLongitude()))
            .build()
        // Read from the provider at build time and set on the built order.
        order.pendingOperation = paymentDataProvider.pendingOperation
        return SaveOrderDT(order)
    }

    /**
     * Receives the address coordinates, which are null when no address is selected.
     */
    private fun buildData(latitude: String?, longitude: String?): DataDT {
        // Without a payment method the order carries an empty DataDT.
        val paymentMethod = paymentState.selectedPaymentMethod ?: return DataDT()
        // Location is sent as "lat,long" (for example "-34.9,-56.1") only when both values exist.
        // Tracking is serialized to JSON or left null. A missing country code becomes an empty
        // string, and a missing shop counts as not express.
        return paymentDataManager.buildPaymentDataDt(
            isExpress = checkoutStateRepository.selectedShop?.isExpress == true,
            isFreeOrder = checkoutStateRepository.isFreeOrder,
            deviceLocation = if (latitude != null && longitude != null) "$latitude,$longitude" else null,
            parsedTracking = Preferences.trackingObject?.let { Gson().toJson(it) },
            selectedPaymentMethod = paymentMethod,
            selectedCreditCard = paymentState.selectedCreditCard,
            countryCode = locationDataRepository.countryCode.orEmpty(),
            deviceId = checkoutStateRepository.deviceId,
        )
    }

    private companion object {
        /**
         * Sent as the order's application, next to the app's version name.
         */
        const val APPLICATION = "android"
    }
}
