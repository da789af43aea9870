/*
 * Builds checkout analytics events from the live checkout, payment, location and session state and
 * sends them through the TrackingManager event builder. Each public track method reads the
 * injected repositories at call time, so it reports whatever state they hold at that moment.
 * Shared fields come from private helpers: commonProperties merges globalCommonProperties,
 * getProducts feeds getCommerce, and getOrderPaymentMethod gives the payment label reused by
 * several events. The online-payment modal events take two steps: setOnlinePaymentModalParams
 * creates the named event with shared fields without sending it, then the caller fetches it by the
 * same name, adds fields and sends. The only state written back is errorCategoryPaymentCount,
 * which is reset after the purchase event.
 */
package com.renretix.checkout.businesslogic.tracking

import com.google.gson.Gson
import com.renretix.checkout.businesslogic.tracking.enums.CheckoutEventNames
import com.renretix.checkout.businesslogic.tracking.enums.CheckoutTrackingEnum
import com.renretix.checkout.businesslogic.tracking.utils.TrackingCheckoutHelper
import com.renretix.checkout.extensions.mapToTrackingString
import com.renretix.commons.flows.donations.DonationsCheckoutTracking
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.models.apidata.OrderDT
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.extensions.isBooleanAndTrue
import com.renretix.models.extensions.isNull
import com.renretix.models.extensions.default
import com.renretix.models.extensions.orNoSet
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.payment.PaymentState
import com.renretix.models.models.shopping.CurrentState
import com.renretix.models.models.shopping.Shop
import com.renretix.models.payments.repositories.PaymentStateRepository
import com.renretix.models.results.GetCartResult
import com.renretix.presenters.checkout.sendorder.RegisterOrderResponseTrackingManager
import com.renretix.tracking.TrackingManager
import com.renretix.tracking.core.ExternalProperty
import com.renretix.tracking.core.Global
import com.renretix.wallet.domain.tracking.WalletTracking

import java.util.Date
import java.util.Locale

/**
 * Gets all its dependencies through the constructor and keeps no mutable fields of its own, so
 * calling one track method never changes what another reports. The only exception is the
 * repository counter reset in trackEcommercePurchase.
 */
class CheckOutTracking(
    private val checkoutStateRepository: CheckoutStateRepository,
    private val paymentStateRepository: PaymentStateRepository,
    private val donationsTracking: DonationsCheckoutTracking,
    private val locationDataRepository: LocationDataRepository,
    private val currentState: CurrentState,
    private val session: Session,
    private val walletTracking: WalletTracking,
) {

    // common tracking properties
    private fun commonProperties(): Map<String, Any?> {
        // Read once so the shop name and the shop status both describe the same shop instance; a
        // null shop puts a null name into the map.
        val shop = checkoutStateRepository.selectedShop
        // The map is mutable so that putAll can add the global properties after the literal
        // entries; if a key is in both, the global value wins because it is written last.
        return mutableMapOf<String, Any?>(
            CheckoutTrackingEnum.LOCAL_TIMESTAMP.value to Date().toString(),
            CheckoutTrackingEnum.SHOP_NAME.value to shop?.name,
            CheckoutTrackingEnum.CART_GUID.value to checkoutStateRepository.cartGuid,
            CheckoutTrackingEnum.SHOP_STATUS.value to TrackingCheckoutHelper
                .getRestaurantStatus(shop),
            CheckoutTrackingEnum.LOCATION_AREA_ADDRESS.value to checkoutStateRepository.cartResult?.deliveryZone?.toString()
                .orNoSet(),
            CheckoutTrackingEnum.ORDER_CONTENT.value to checkoutStateRepository.orderContent,
        ).apply { putAll(globalCommonProperties()) }
    }

    /**
     * Reports whether the cart meets the shop's minimum; shop is non-null here because
     * trackOptionChosen substitutes a default Shop when none is selected.
     */
    private fun getCartStatus(selectedShop: Shop): String {
        val cartFoodAmount = checkoutStateRepository.cartResult?.foodItemsAmount.toNotNullable()
        // An amount equal to the minimum counts as completed: with a minimum of 10 and a food
        // amount of 10 the status is COMPLETED, and with 9.5 it is MIN_ORDER_VALUE.
        return if (cartFoodAmount >= selectedShop.minDeliveryAmount) {
            CheckoutTrackingEnum.COMPLETED.value
        } else {
            CheckoutTrackingEnum.MIN_ORDER_VALUE.value
        }
    }

    /**
     * Builds the ecommerce block merged into the purchase event, with transaction id, monetary
     * values, currency, coupon and the per-item list from getProducts.
     */
    private fun getCommerce(
        orderId: Long,
        order: OrderDT?,
        productList: List<Map<String, Any?>>,
        coupon: String?
    ): Map<String, Any?> {
        // A null order, for example when saveOrderDT has no order, falls back to Double.default()
        // for all three amounts instead of leaving the keys null.
        val orderValue = order?.totalAmount ?: Double.default()
        val shippingValue = order?.taxAmount ?: Double.default()
        val deliveryTotal = order?.shippingAmountNoDiscount ?: Double.default()
        // The currency code comes from the selected country, so it matches the currency used for
        // each item in getProducts.
        val selectedCountry = locationDataRepository.getSelectedCountry()

        // The items list is added with put after the literal entries, so it is stored as a nested
        // list value inside the same map.
        return mutableMapOf<String, Any?>(
            "transaction_id" to orderId.toString(),
            "value" to orderValue,
            "tax" to shippingValue,
            "shipping" to deliveryTotal,
            "currency" to selectedCountry?.currencyIsoCode
                .orNoSet(),
            "coupon" to coupon
                .orNoSet(),
        ).apply { put("items", productList) }
    }

    /**
     * Returns either the NOT_SET string or an Int, so the reported property type depends on the
     * shop and the payment method.
     */
    private fun getErrorNoScheduleSelectedResult(errorNoScheduleSelected: Int) =
        if (checkoutStateRepository.selectedShop?.hasOnlyOnlinePayment()
                .isBooleanAndTrue()
        ) {
            // When the shop accepts only online payment the count is replaced by NOT_SET and not
            // reported as a number.
            CheckoutTrackingEnum.NOT_SET.value
        } else {
            val paymentMethod = paymentStateRepository.paymentState.selectedPaymentMethod
            // The caller's count is passed through only for a cash-type method; any other or
            // missing method reports 0. For example, with cash selected and a count of 2 the
            // result is 2, and with a card it is 0.
            if (paymentMethod?.isCashType().isBooleanAndTrue()) errorNoScheduleSelected
            else 0
        }

    /**
     * Serializes a content list to JSON: the shop comes first as one entry, followed by one entry
     * per cart item.
     */
    private fun getFbContent(shopId: Long?, cart: GetCartResult?): String {
        // Both the shop id and the cart are required; if either is null the result is the NOT_SET
        // string and not an empty JSON list.
        return if (!shopId.isNull() && !cart.isNull()) {
            val fbContentList = buildList {
                add(
                    mutableMapOf<String, Any?>().apply {
                        // The shop entry uses the same ID key as the product entries, so the shop
                        // and its items share one list shape.
                        put(CheckoutTrackingEnum.ID.value, shopId.toString())
                        // The shop entry always counts as quantity 1. For shop 42 with two cart
                        // items the list has three entries: the shop first, then the two products.
                        put("quantity", 1)
                    },
                )
                // Iterates by index over items; a null items list gives zero repetitions, so only
                // the shop entry is sent.
                repeat(cart?.items?.size ?: 0) { i ->
                    add(
                        mutableMapOf<String, Any?>().apply {
                            // Product and quantity are copied as they are, and a null value stays
                            // null in the map.
                            put(CheckoutTrackingEnum.ID.value, cart?.items?.get(i)?.product)
                            put("quantity", cart?.items?.get(i)?.quantity)
                        },
                    )
                }
            }
            // A new Gson instance turns the list of maps into a JSON array string for the property
            // value.
            Gson().toJson(fbContentList)
        } else {
            CheckoutTrackingEnum.NOT_SET.value
        }
    }

    /**
     * Payment, cart and shop fields shared by the begin, transaction and payment-method events;
     * commonProperties merges it in, and trackPaymentMethodSelection uses it alone.
     */
    private fun globalCommonProperties(): Map<String, Any?> {
        // The payment state is read once so the method, wallet status and balance entries all come
        // from the same snapshot.
        val paymentState = paymentStateRepository.paymentState
        return mutableMapOf(
            CheckoutTrackingEnum.CART_VALUE.value to checkoutStateRepository.cartResult?.orderSubtotal?.toString()
                .orNoSet(),
            CheckoutTrackingEnum.CURRENCY_CODE.value to locationDataRepository.getSelectedCountry()?.currencyIsoCode,
            CheckoutTrackingEnum.SHOP_ID.value to checkoutStateRepository.shopId.toString()
                .orNoSet(),
            CheckoutTrackingEnum.BUSINESS_TYPE.value to CheckoutTrackingHandler
                .getBusinessTypeString(checkoutStateRepository.selectedShop),
            CheckoutTrackingEnum.PAYMENT_METHOD_SELECTED.value to TrackingCheckoutHelper
                .getUserOnlinePaymentMethods(paymentState),
            CheckoutTrackingEnum.PAYMENT_WALLET_STATUS.value to (TrackingCheckoutHelper
                .getPaymentWalletStatus(
                    paymentState.paymentWalletData.walletEnabled,
                    paymentState.paymentWalletData.useWalletBalance,
                )),
            CheckoutTrackingEnum.PAYMENT_WALLET_BALANCE.value to (TrackingCheckoutHelper
                .getPaymentWalletBalance(paymentState)),
            CheckoutTrackingEnum.DISCOUNT.value to checkoutStateRepository.discountsForTracking(),
        )
    }

    /**
     * Builds the payment label for orders. If no method is selected it stays NOT_SET, and the qr
     * suffix is skipped as well.
     */
    private fun getOrderPaymentMethod(paymentState: PaymentState, walletTracking: WalletTracking): String {
        val selectedPaymentMethod = paymentState.selectedPaymentMethod
        val selectedCreditCard = paymentState.selectedCreditCard
        var userOnlinePaymentMethods = CheckoutTrackingEnum.NOT_SET.value
        // run makes the selected method the receiver, so isOnline and uiType below refer to it.
        selectedPaymentMethod?.run {
            // An online method with no saved card while paying with wallet balance is reported as
            // the fixed label Balance and not by its UI type.
            if (isOnline() && selectedCreditCard.isNull() && paymentState.paymentWalletData.useWalletBalance) {
                userOnlinePaymentMethods = "Balance"
            } else {
                // A null uiType keeps the NOT_SET default, and only the qr suffix below can still
                // change the label.
                uiType?.let { paymentUiType ->
                    userOnlinePaymentMethods = walletTracking.appendWalletSelectedPaymentMethod(paymentUiType)
                }
            }
            // The QR flag adds to the label and does not replace it: a label L becomes "L,qr", and
            // a NOT_SET default becomes NOT_SET followed by ",qr".
            if (paymentState.useQrCode) userOnlinePaymentMethods = "$userOnlinePaymentMethods,qr"
        }
        return userOnlinePaymentMethods
    }

    /**
     * Maps each cart item to an ecommerce item; a null or empty cart returns an empty list, so the
     * purchase event still carries an items key.
     */
    private fun getProducts(shopName: String?): MutableList<Map<String, Any?>> {
        val productList = mutableListOf<Map<String, Any?>>()
        val cartItemsResultList = checkoutStateRepository.cartResult?.items
        if (!cartItemsResultList.isNullOrEmpty()) {
            cartItemsResultList.forEach { cartItemsResult ->
                val menuProduct = TrackingCheckoutHelper.convertToMenuProduct(cartItemsResult)
                // A null or empty section name is reported as NOT_SET, so item_category always
                // holds a string.
                val productSection =
                    if (menuProduct.section?.sectionName.isNullOrEmpty()) CheckoutTrackingEnum.NOT_SET.value else menuProduct.section?.sectionName
                val productMap = mutableMapOf<String, Any?>()

                productMap["item_id"] = cartItemsResult.product.toString()
                productMap["item_name"] = menuProduct.name
                productMap["price"] = cartItemsResult.subtotal
                productMap["item_category"] = productSection
                // The variant is never derived from the item and is always NOT_SET.
                productMap["item_variant"] = CheckoutTrackingEnum.NOT_SET.value
                // The shop name passed in by the caller becomes each item's brand, with a fallback
                // through orNoSet when it is null.
                productMap["item_brand"] = shopName.orNoSet()
                // The country is looked up again for every item, and getCommerce uses the same
                // currency for the whole order.
                productMap["currency"] = locationDataRepository.getSelectedCountry()?.currencyIsoCode
                    .orNoSet()
                productMap["quantity"] = cartItemsResult.quantity

                productList.add(productMap)
            }
        }
        return productList
    }

    /**
     * Creates the named modal event with shared error, cart and payment fields but does not send
     * it. Callers must fetch it with TrackingManager.getEvent under the same name, add their
     * fields and call send afterwards.
     */
    private fun setOnlinePaymentModalParams(eventName: String, errorCategory: String, errorCode: String) {
        val paymentState = paymentStateRepository.paymentState
        val paymentWalletStatus = TrackingCheckoutHelper
            .getPaymentWalletStatus(
                paymentState.paymentWalletData.walletEnabled,
                paymentState.paymentWalletData.useWalletBalance,
            )

        // The shop id is added as read and is not wrapped in orNoSet, unlike the business type
        // below.
        TrackingManager.createEvent(eventName)
            .addProperty(CheckoutTrackingEnum.SHOP_ID.value, checkoutStateRepository.shopId)
            .addProperty(CheckoutTrackingEnum.ERROR_CATEGORY.value, errorCategory)
            .addProperty(CheckoutTrackingEnum.ERROR_CODE.value, errorCode)
            .addProperty(
                CheckoutTrackingEnum.SHOP_PAYMENT_METHODS.value,
                checkoutStateRepository.shopPaymentMethods,
            )
            .addProperty(
                CheckoutTrackingEnum.PAYMENT_METHOD_SELECTED.value,
                TrackingCheckoutHelper.getUserOnlinePaymentMethods(paymentState),
            )
            .addProperty(
                CheckoutTrackingEnum.CART_VALUE.value,
                checkoutStateRepository.cartResult?.orderSubtotal
                    ?: CheckoutTrackingEnum.NOT_SET.value,
            )
            .addProperty(CheckoutTrackingEnum.PAYMENT_WALLET_STATUS.value, paymentWalletStatus)
            .addProperty(
                CheckoutTrackingEnum.PAYMENT_WALLET_BALANCE.value,
                TrackingCheckoutHelper.getPaymentWalletBalance(paymentState),
            )
            .addProperty(
                CheckoutTrackingEnum.BUSINESS_TYPE.value,
                CheckoutTrackingHandler
                    .getBusinessTypeString(checkoutStateRepository.selectedShop)
                    ?.lowercase(Locale.getDefault())
                    .orNoSet(),
            )
            .addProperty(CheckoutTrackingEnum.ORDER_CONTENT.value, checkoutStateRepository.orderContent)
            .addProperty(CheckoutTrackingEnum.CURRENCY_CODE.value, locationDataRepository.getSelectedCountry()?.currencyIsoCode)
    }

    /**
     * Sends the begin-checkout event: common properties plus address suggestions, available
     * payment methods, voucher state, upsell content and donation notifications.
     */
    fun trackCheckoutLoadedOrBeginCheckout() {
        // The shop is read once so the voucher flag and the coupon wallet type below agree.
        val selectedShop = checkoutStateRepository.selectedShop
        // When suggestedAddress is null it is reported as the literal "false,false", and the
        // coupon wallet type treats a missing shop as not accepting vouchers.
        TrackingManager.createEvent(CheckoutEventNames.BEGIN_CHECKOUT.eventName)
            .addProperties(commonProperties())
            .addProperty(
                CheckoutTrackingEnum.SHOP_PAYMENT_METHODS.value,
                checkoutStateRepository.shopPaymentMethods,
            )
            .addProperty(
                CheckoutTrackingEnum.ADDRESS_MATCHED_SELECTED.value,
                checkoutStateRepository.suggestedAddress ?: "false,false",
            )
            .addProperty(
                CheckoutTrackingEnum.USER_ONLINE_PAYMENT_METHODS.value,
                checkoutStateRepository.getUserOnlinePaymentMethods(
                    paymentStateRepository.availableCreditCards,
                ),
            )
            .withExternalProperty(ExternalProperty.CHANNEL)
            .withExternalProperty(ExternalProperty.FEATURED_PRODUCT)
            .addProperty(
                CheckoutTrackingEnum.UPSELLING_ITEM.value,
                TrackingCheckoutHelper.contentUpsellingItem(session),
            )
            .addProperty(
                CheckoutTrackingEnum.USER_HAS_VOUCHER.value,
                TrackingCheckoutHelper.userHasVouchers(session),
            )
            .addProperty(
                CheckoutTrackingEnum.SHOP_HAS_VOUCHERS.value,
                selectedShop?.isAcceptingVouchers(),
            )
            .addProperty(
                CheckoutTrackingEnum.COUPON_WALLET_TYPE.value,
                TrackingCheckoutHelper.getCouponWalletType(
                    session,
                    currentState,
                    selectedShop?.isAcceptingVouchers() ?: false,
                    TrackingCheckoutHelper.userHasVouchers(session),
                ),
            )
            .addProperty(
                CheckoutTrackingEnum.SCREEN_TYPE.value,
                "checkout_summary",
            )
            .addProperty(
                CheckoutTrackingEnum.ADDRESS_MATCHED_QUANTITY.value,
                TrackingCheckoutHelper.getQuantityMatchedAddress(locationDataRepository),
            )
            .addProperty(
                CheckoutTrackingEnum.CHECKOUT_NOTIFICATIONS.value,
                donationsTracking.donationNotifications(),
            )
            .send()
    }

    /**
     * Sends the purchase event after an order is registered, combining the common properties,
     * order details, voucher results from the register response and the ecommerce block from
     * getCommerce.
     */
    fun trackEcommercePurchase(
        registerOrderResponseTrackingManager: RegisterOrderResponseTrackingManager,
        orderId: Long
    ) {
        val selectedShop = checkoutStateRepository.selectedShop
        // This snapshot drives both the coupon code and the order payment label; getCommerce
        // receives checkoutStateRepository.selectedVoucherCode for its coupon field.
        val paymentState = paymentStateRepository.paymentState

        // The same orderId fills TRANSACTION_ID, ORDER_ID and the ecommerce transaction_id, each
        // as a string.
        TrackingManager.createEvent("ecommerce_purchase")
            .addProperties(commonProperties())
            .addProperty(
                CheckoutTrackingEnum.TRANSACTION_TYPE.value,
                if (checkoutStateRepository.isFirstOrder()) {
                    // The transaction is reported as acquisition only when the repository says
                    // this is the user's first order; otherwise it is a reorder.
                    CheckoutTrackingEnum.ACQUISITION.value
                } else {
                    CheckoutTrackingEnum.REORDER.value
                },
            )
            .addProperty(CheckoutTrackingEnum.TRANSACTION_ID.value, orderId.toString())
            .addProperty(
                CheckoutTrackingEnum.LOCATION_CITY.value,
                locationDataRepository.getCityName()
                    .orNoSet(),
            )
            .addProperty(
                CheckoutTrackingEnum.LOCATION_COUNTRY.value,
                locationDataRepository.getCountryName(),
            )
            .addProperty(
                CheckoutTrackingEnum.SHOP_PAYMENT_METHODS.value,
                checkoutStateRepository.shopPaymentMethods,
            )
            .addProperty(
                CheckoutTrackingEnum.DELIVERY_ADDRESS_TYPE.value,
                checkoutStateRepository.deliveryAddressType,
            )
            .addProperty(
                CheckoutTrackingEnum.ADDRESS_VALIDATED.value,
                locationDataRepository.getHomeAddress()?.isValidated,
            )
            .addProperty(
                CheckoutTrackingEnum.ORDER_PAYMENT_METHOD.value,
                getOrderPaymentMethod(paymentState, walletTracking),
            )
            .addProperty(
                CheckoutTrackingEnum.ORDER_PICKUP.value,
                checkoutStateRepository.cartResult?.pickUp.toNotNullable(),
            )
            .addProperty(
                CheckoutTrackingEnum.ORDER_PREORDER.value,
                !TrackingCheckoutHelper.isImmediateTimeSelected(
                    checkoutStateRepository.selectedDeliveryTime?.scheduleToShow,
                ),
            )
            .addProperty(
                CheckoutTrackingEnum.ORDER_SCHEDULED.value,
                checkoutStateRepository.cartPreorderTimesResult?.let {
                    // The preorder times are turned into a string only when present; otherwise the
                    // property value is null.
                    it.mapToTrackingString()
                },
            )
            .addProperty(CheckoutTrackingEnum.ORDER_ID.value, orderId.toString())
            .withExternalProperty(ExternalProperty.CHANNEL)
            .withExternalProperty(ExternalProperty.FEATURED_PRODUCT)
            .addProperty(
                CheckoutTrackingEnum.UPSELLING_ITEM.value,
                TrackingCheckoutHelper.contentUpsellingItem(session),
            )
            .addProperty(
                CheckoutTrackingEnum.COUPON.value,
                paymentState.selectedVoucherCode
                    .orNoSet(),
            )
            .addProperty(
                CheckoutTrackingEnum.COUPON_VALUE.value,
                checkoutStateRepository.voucherDiscount,
            )
            .addProperty(
                CheckoutTrackingEnum.COUPON_REJECTED.value,
                registerOrderResponseTrackingManager.rejectedVoucherList.toString(),
            )
            .addProperty(
                CheckoutTrackingEnum.ERROR_QUANTITY_COUPON.value,
                registerOrderResponseTrackingManager.voucherErrorCount,
            )
            .addProperty(
                CheckoutTrackingEnum.ERRORS_QUANTITY_TOTAL.value,
                checkoutStateRepository.errorCount,
            )
            .addProperty(
                CheckoutTrackingEnum.ERRORS_QUANTITY_METHOD_PAYMENT.value,
                checkoutStateRepository.errorCategoryPaymentCount,
            )
            .addProperty(
                CheckoutTrackingEnum.DONATION_NOTIFICATIONS.value,
                donationsTracking.donationNotifications(),
            )
            .addProperty(
                CheckoutTrackingEnum.CAME_FROM_ONLINE_PAYMENT_ERROR.value,
                checkoutStateRepository.isCameFromOnlinePaymentError(),
            )
            .addProperty(
                CheckoutTrackingEnum.DELIVERY_PROVIDER.value,
                if (selectedShop?.isUseLiveOrderTracking().isBooleanAndTrue()) {
                    // Shops using live order tracking are reported as logistics deliveries, and
                    // any other or missing shop as marketplace.
                    CheckoutTrackingEnum.LOGISTICS.value
                } else {
                    CheckoutTrackingEnum.MARKETPLACE.value
                },
            )
            .addProperties(
                getCommerce(
                    orderId,
                    checkoutStateRepository.saveOrderDT?.order,
                    getProducts(selectedShop?.name),
                    checkoutStateRepository.selectedVoucherCode,
                ),
            )
            .addProperty(
                CheckoutTrackingEnum.FB_CONTENT_ORDER.value,
                getFbContent(selectedShop?.id, checkoutStateRepository.cartResult),
            )
            .send()
        // The payment-error counter is cleared only after send, because the event above reads it;
        // resetting it earlier would report 0.
        checkoutStateRepository.errorCategoryPaymentCount = 0
    }

    /**
     * Sends the modal-closed event. The error code reported depends on letter case: the checks
     * keep only letters and compare each string with its uppercase form using a case-sensitive
     * equals.
     */
    fun trackOnlinePaymentModalClosed(errorCategory: String?, errorCode: String?, action: String) {

        // Digits and symbols are dropped before the case check, so "E123" is checked as "E" and
        // counts as all uppercase.
        val errorCodeFiltered = errorCode?.filter { letter -> letter.isLetter() }
        val errorCategoryFiltered = errorCategory?.filter { letter -> letter.isLetter() }
        // A code that contains any lowercase letter becomes NOT_SET; otherwise the raw errorCode
        // is kept, digits included. A null code compares equal through the nullable equals and is
        // kept as null.
        val code = if (!errorCodeFiltered
            ?.uppercase(Locale.getDefault())
                .equals(errorCodeFiltered, false)
        ) {
            CheckoutTrackingEnum.NOT_SET.value
        } else {
            errorCode
        }
        // This branch applies when the code has lowercase letters and the category's letters are
        // all uppercase or it is null, excluding LOW_RISK and HIGH_RISK. There the category itself
        // is sent as the error code.
        if (!errorCodeFiltered
            ?.uppercase(Locale.getDefault())
                .equals(errorCodeFiltered, false) && errorCategoryFiltered
                ?.uppercase(Locale.getDefault())
                .equals(errorCategoryFiltered, false) && errorCategory != "LOW_RISK" && errorCategory != "HIGH_RISK"
        ) {
            // Must run before getEvent below, because it creates the event that getEvent then
            // looks up by name.
            setOnlinePaymentModalParams(
                CheckoutEventNames.ONLINE_PAYMENT_ERROR_CLOSED.eventName,
                TrackingCheckoutHelper.getErrorCategory(errorCategory)
                    .orNoSet(),
                errorCategory
                    .orNoSet(),
            )

            TrackingManager.getEvent(CheckoutEventNames.ONLINE_PAYMENT_ERROR_CLOSED.eventName)
                .addProperty(CheckoutTrackingEnum.ACTION.value, action)
                .send()
        } else {
            // In every other case the filtered code is sent; for example "card_declined" would
            // report NOT_SET here only if the category check above failed.
            setOnlinePaymentModalParams(
                CheckoutEventNames.ONLINE_PAYMENT_ERROR_CLOSED.eventName,
                TrackingCheckoutHelper.getErrorCategory(errorCategory)
                    .orNoSet(),
                code
                    .orNoSet(),
            )

            TrackingManager.getEvent(CheckoutEventNames.ONLINE_PAYMENT_ERROR_CLOSED.eventName)
                .addProperty(CheckoutTrackingEnum.ACTION.value, action)
                .send()
        }
    }

    /**
     * Sends the modal-loaded event with the error code as given and no case filtering, unlike the
     * closed event.
     */
    fun trackOnlinePaymentModalLoaded(errorCategory: String?, errorCode: String?) {
        setOnlinePaymentModalParams(
            CheckoutEventNames.ONLINE_PAYMENT_ERROR_LOADED.eventName,
            TrackingCheckoutHelper.getErrorCategory(errorCategory)
                .orNoSet(),
            errorCode
                .orNoSet(),
        )

        // Fetches the event just created by setOnlinePaymentModalParams; it adds no fields of its
        // own before sending.
        TrackingManager.getEvent(CheckoutEventNames.ONLINE_PAYMENT_ERROR_LOADED.eventName)
            .send()
    }

    /**
     * Sends the option-chosen event with on/off action, cart values and the minimum order status,
     * plus the screen fields from the caller.
     */
    fun trackOptionChosen(
        status: Boolean,
        screenType: String,
        screenName: String,
    ) {
        // A missing shop becomes a default Shop(), so getCartStatus and the minimum order value
        // always have a shop to read.
        val shop = checkoutStateRepository.selectedShop ?: Shop()
        val cartResult = checkoutStateRepository.cartResult
        // Adds up item quantities: items with quantities 2 and 3 give 5. A null item list goes
        // through toNotNullable.
        val cartQuantity = cartResult?.items?.let { cartItems ->
            cartItems.sumOf {
                it.quantity.toNotNullable()
            }
        }.toNotNullable()

        // CART_VALUE here holds the food items amount and CART_SUBTOTAL the undiscounted food
        // amount, not orderSubtotal as in the other events.
        TrackingManager.createEvent(CheckoutEventNames.GREEN_CONFIG_CHOSEN.eventName)
            .addProperty(
                CheckoutTrackingEnum.ACTION.value,
                if (status) {
                    CheckoutTrackingEnum.ON.value
                } else {
                    CheckoutTrackingEnum.OFF.value
                },
            )
            .addProperty(CheckoutTrackingEnum.SHOP_ID.value, checkoutStateRepository.shopId)
            .addProperty(
                CheckoutTrackingEnum.CART_GUID.value,
                cartResult?.guid ?: CheckoutTrackingEnum.NOT_SET.value,
            )
            .addProperty(
                CheckoutTrackingEnum.CART_VALUE.value,
                cartResult?.foodItemsAmount
                    ?: CheckoutTrackingEnum.NOT_SET.value,
            )
            .addProperty(
                CheckoutTrackingEnum.CART_SUBTOTAL.value,
                cartResult?.foodAmountNoDiscount
                    ?: CheckoutTrackingEnum.NOT_SET.value,
            )
            .addProperty(CheckoutTrackingEnum.CART_STATUS.value, getCartStatus(shop))
            .addProperty(
                CheckoutTrackingEnum.STAMPS_ORDER_VALUE.value,
                checkoutStateRepository.stampsDiscount,
            )
            .addProperty(CheckoutTrackingEnum.SHOP_MIN_ORDER_VALUE.value, shop.minDeliveryAmount)
            .addProperty(CheckoutTrackingEnum.CART_QUANTITY.value, cartQuantity)
            .addProperty(Global.SCREEN_TYPE.value, screenType)
            .addProperty(Global.SCREEN_NAME.value, screenName)
            .send()
    }

    /**
     * Sends the pick-up event with the shop id, the cart's pickUp flag, the subtotal or NOT_SET,
     * and the currency code.
     */
    fun trackOrderPickUpSelected() {
        TrackingManager.createEvent(CheckoutEventNames.PICK_UP_SELECTED.eventName)
            .addProperty(CheckoutTrackingEnum.SHOP_ID.value, checkoutStateRepository.shopId)
            .addProperty(
                CheckoutTrackingEnum.ORDER_PICKUP.value,
                checkoutStateRepository.cartResult?.pickUp.toNotNullable(),
            )
            .addProperty(
                CheckoutTrackingEnum.CART_VALUE.value,
                checkoutStateRepository.cartResult?.orderSubtotal
                    ?: CheckoutTrackingEnum.NOT_SET.value,
            )
            .addProperty(
                CheckoutTrackingEnum.CURRENCY_CODE.value,
                locationDataRepository.getSelectedCountry()?.currencyIsoCode,
            )
            .send()
    }

    /**
     * Sends the payment-method event using only the global properties plus the order payment
     * label, without the shop or cart guid fields of commonProperties.
     */
    fun trackPaymentMethodSelection() {
        TrackingManager.createEvent(CheckoutEventNames.ORDER_PAYMENT_METHOD_CHOSEN.eventName)
            .addProperties(globalCommonProperties())
            .addProperty(
                CheckoutTrackingEnum.ORDER_PAYMENT_METHOD.value,
                getOrderPaymentMethod(paymentStateRepository.paymentState, walletTracking),
            )
            .send()
    }

    /**
     * Sends the failed-transaction event with common properties, location, pickup and preorder
     * details, and the reason, which falls back through orNoSet when null.
     */
    fun trackTransactionFailed(transactionFailReason: String?) {
        TrackingManager.createEvent(CheckoutEventNames.TRANSACTION_FAILED.eventName)
            .addProperties(commonProperties())
            .addProperty(CheckoutTrackingEnum.LOCATION_CITY.value, locationDataRepository.getCityName().orNoSet())
            .addProperty(
                CheckoutTrackingEnum.LOCATION_COUNTRY.value,
                locationDataRepository.getCountryName(),
            )
            .addProperty(
                CheckoutTrackingEnum.ORDER_PICKUP.value,
                checkoutStateRepository.cartResult?.pickUp.toNotNullable(),
            )
            .addProperty(
                CheckoutTrackingEnum.ORDER_PREORDER.value,
                !TrackingCheckoutHelper.isImmediateTimeSelected(
                    checkoutStateRepository.selectedDeliveryTime?.scheduleToShow,
                ),
            )
            .addProperty(
                CheckoutTrackingEnum.ORDER_SCHEDULED.value,
                checkoutStateRepository.cartPreorderTimesResult?.let {
                    it.mapToTrackingString()
                },
            )
            .addProperty(CheckoutTrackingEnum.TRANSACTION_FAIL_REASON.value, transactionFailReason.orNoSet())
            .addProperty(
                CheckoutTrackingEnum.SHOP_PAYMENT_METHODS.value,
                checkoutStateRepository.shopPaymentMethods,
            )
            .addProperty(
                CheckoutTrackingEnum.ORDER_PAYMENT_METHOD.value,
                getOrderPaymentMethod(
                    paymentStateRepository.paymentState,
                    walletTracking
                ),
            )
            .addProperty(
                CheckoutTrackingEnum.DONATION_NOTIFICATIONS.value,
                donationsTracking.donationNotifications(),
            )
            .send()
    }

    /**
     * Sends the transaction-clicked event with per-category error counts supplied by the caller;
     * the total is adjusted and the schedule count filtered before reporting.
     */
    fun transactionClicked(
        errorsCount: Int,
        errorsAddressNotSubmitted: Int,
        errorOnDeliveryPaymentMethod: Int,
        errorNoPhoneSelectedForPickup: Int,
        errorNoScheduleSelected: Int,
        errorOnPayment: Int,
        errorsToDiscountForTracking: Int,
    ) {
        // Uses the payment state's voucher code, unlike trackEcommercePurchase, whose ecommerce
        // coupon comes from the checkout repository.
        val voucherCode =
            paymentStateRepository.paymentState.selectedVoucherCode
                ?: CheckoutTrackingEnum.NOT_SET.value
        val voucherDiscount = checkoutStateRepository.voucherDiscount
        // The payment label is computed before the event is built, so it reflects the state at
        // click time.
        val paymentType = getOrderPaymentMethod(paymentStateRepository.paymentState, walletTracking)

        // run returns the last chained builder, and send is then called on that result.
        TrackingManager.createEvent(CheckoutEventNames.TRANSACTION_CLICKED.eventName).run {
            addProperties(commonProperties())
                .addProperty(CheckoutTrackingEnum.ADDRESS_VALIDATED.value, TrackingCheckoutHelper.isAddressValidated(locationDataRepository))
                .addProperty(
                    CheckoutTrackingEnum.DELIVERY_ADDRESS_TYPE.value,
                    checkoutStateRepository.deliveryAddressType,
                )
                .addProperty(CheckoutTrackingEnum.COUPON_VALUE.value, voucherDiscount)
                .addProperty(CheckoutTrackingEnum.COUPON.value, voucherCode)
                .addProperty(
                    CheckoutTrackingEnum.ORDER_SCHEDULED.value,
                    checkoutStateRepository.cartPreorderTimesResult?.let {
                        // The preorder string is present only when preorder times exist; otherwise
                        // the property is null.
                        it.mapToTrackingString()
                    },
                )
                .addProperty(
                    CheckoutTrackingEnum.ERRORS_QUANTITY_TOTAL.value,
                    errorsCount.minus(errorsToDiscountForTracking),
                )
                .addProperty(CheckoutTrackingEnum.ERRORS_QUANTITY_PAYMENT_METHOD.value, errorOnPayment)
                .addProperty(
                    CheckoutTrackingEnum.ERRORS_QUANTITY_NO_ADDRESS_SELECTED.value,
                    errorsAddressNotSubmitted,
                )
                .addProperty(
                    CheckoutTrackingEnum.ERRORS_QUANTITY_ON_DELIVERY_PAYMENT_METHOD.value,
                    errorOnDeliveryPaymentMethod,
                )
                .addProperty(
                    CheckoutTrackingEnum.ERRORS_QUANTITY_NO_PHONE_SELECTED.value,
                    errorNoPhoneSelectedForPickup,
                )
                .addProperty(
                    CheckoutTrackingEnum.ERRORS_QUANTITY_NO_SCHEDULE_SELECTED.value,
                    getErrorNoScheduleSelectedResult(errorNoScheduleSelected),
                )
                .addProperty(CheckoutTrackingEnum.ORDER_PAYMENT_METHOD.value, paymentType)
                .addProperty(
                    CheckoutTrackingEnum.ORDER_PICKUP.value,
                    checkoutStateRepository.cartResult?.pickUp.toNotNullable(),
                )
                .addProperty(
                    CheckoutTrackingEnum.ORDER_PREORDER.value,
                    !TrackingCheckoutHelper.isImmediateTimeSelected(
                        checkoutStateRepository.selectedDeliveryTime?.scheduleToShow,
                    ),
                )
                .addProperty(
                    CheckoutTrackingEnum.DONATION_NOTIFICATIONS.value,
                    donationsTracking.donationNotifications(),
                )
        }.send()
    }

    /**
     * Holds the class constant; getFbContent writes the literal 1 directly and does not read this
     * value.
     */
    companion object {
        // quantity reported for the shop entry
        const val SHOP_QUANTITY_VALUE = 1
    }
}
