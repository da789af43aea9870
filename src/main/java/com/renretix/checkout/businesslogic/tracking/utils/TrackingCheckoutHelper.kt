/*
 * Turns checkout data (payment state, cart items, the shop, the session, saved addresses and
 * pre-order text) into the labels and flags that checkout tracking events report. Everything sits
 * in one object that holds only constants, so each call reads its arguments and returns a value.
 * The private payment helpers form a chain: createPaymentInfo picks an online or a delivery
 * formatter, and both formatters start with getPaymentType. Missing inputs mostly end up as
 * NOT_SET, NO_INFO or an empty string rather than null. convertToMenuProduct is the one function
 * that builds a model object instead of a label.
 */
package com.renretix.checkout.businesslogic.tracking.utils

import com.renretix.checkout.businesslogic.tracking.enums.CheckoutTrackingEnum
import com.renretix.checkout.extensions.mapToTrackingString
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.commons.util.extensions.toTime
import com.renretix.models.extensions.empty
import com.renretix.models.extensions.isNull
import com.renretix.models.extensions.orNoSet
import com.renretix.models.extensions.removeSpaces
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.location.Address
import com.renretix.models.models.payment.CreditCard
import com.renretix.models.models.payment.PaymentMethod
import com.renretix.models.models.payment.PaymentState
import com.renretix.models.models.shopping.CurrentState
import com.renretix.models.models.shopping.DeliveryDate
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.shopping.product.MenuProduct
import com.renretix.models.models.shopping.product.MenuProductOption
import com.renretix.models.models.shopping.product.MenuProductOptionDetail
import com.renretix.models.results.CartItemsResult
import java.util.Date

object TrackingCheckoutHelper {
    const val REDEEM_COUPON = "redeem_coupon"
    const val ADD_COUPON = "add_coupon"
    const val BALANCE_ENABLED = "balance_enabled"
    const val BALANCE_DISABLED = "balance_disabled"
    const val BALANCE_UNAVAILABLE = "balance_unavailable"
    const val PAYMENT_ONLINE_TYPE = "Online"
    const val PAYMENT_DELIVERY_TYPE = "Delivery"
    const val ONLINE_PAYMENT_OLD_CARD = "old"
    const val ONLINE_PAYMENT_NEW_CARD = "new"
    const val BALANCE = "Balance"
    /**
     * Fallback label returned by several functions when the needed state is absent or not
     * applicable.
     */
    const val NOT_SET = "(not set)"
    /**
     * Placeholder used inside the dash-joined online payment string when the card operation or
     * card type is missing.
     */
    const val NO_INFO = "NO_INFO"

    /**
     * Reads the selected method, selected card and wallet flag from the payment state and passes
     * them to createPaymentInfo.
     */
    fun getUserOnlinePaymentMethods(paymentState: PaymentState): String {
        return createPaymentInfo(
            paymentState.selectedPaymentMethod,
            paymentState.selectedCreditCard,
            paymentState.paymentWalletData.useWalletBalance
        )
    }

    /**
     * Copies a cart line into a MenuProduct: each option group becomes a MenuProductOption and
     * each of its options becomes a MenuProductOptionDetail, keeping their order.
     */
    fun convertToMenuProduct(item: CartItemsResult): MenuProduct {
        val options: ArrayList<MenuProductOption> = ArrayList()
        val optionsLogic = item.optionGroups
        for (optionLogic in optionsLogic) {
            val option = MenuProductOption()
            option.name = optionLogic.name
            option.id = optionLogic.id
            option.isRepeatable = !optionLogic.notAvailable
            option.quantity = optionLogic.amount
            val optionsDetail: ArrayList<MenuProductOptionDetail> = ArrayList()
            for (detailLogic in optionLogic.options) {
                val optionDetail = MenuProductOptionDetail()
                optionDetail.id = detailLogic.id
                optionDetail.name = detailLogic.name
                optionDetail.isRepeatable = !detailLogic.notAvailable
                optionsDetail.add(optionDetail)
            }
            option.details = optionsDetail
            options.add(option)
        }
        val product = MenuProduct()
        product.name = item.name
        product.id = item.product
        product.guid = item.guid
        product.count = item.quantity
        product.notes = item.notes
        // Stores a unit price rather than the line total. For example, subtotal 12.0 with quantity
        // 3 gives 4.0. The division is done in floating point, so quantity 0 yields Infinity or
        // NaN instead of throwing.
        product.price = item.subtotal / item.quantity.toDouble()
        product.options = options
        return product
    }

    fun contentUpsellingItem(session: Session): Boolean {
        return session.cart.products.any { product -> product.isUpsellingItem }
    }

    /**
     * Returns one of three labels. A disabled wallet gives BALANCE_UNAVAILABLE whatever the
     * useWalletBalance flag says.
     */
    fun getPaymentWalletStatus(walletEnabled: Boolean, useWalletBalance: Boolean): String {
        return if (walletEnabled) {
            if (useWalletBalance) {
                BALANCE_ENABLED
            } else {
                BALANCE_DISABLED
            }
        } else {
            BALANCE_UNAVAILABLE
        }
    }

    fun isAddressValidated(locationDataRepository: LocationDataRepository): Boolean {
        val currentLocation: Address? = locationDataRepository.getTemporaryAddress()
        return currentLocation != null && currentLocation.isValidated
    }

    /**
     * Reports "validated/total" over the saved locations. For example, 2 validated out of 5 gives
     * "2/5", and a null list gives "0/0".
     */
    fun getQuantityMatchedAddress(locationDataRepository: LocationDataRepository): String {
        val locations: List<Address>? = locationDataRepository.getMyLocations()

        if (locations == null) {
            return "0/0"
        }
        val countValidated = locations.count { it.isValidated }
        return "$countValidated/${locations.size}"
    }

    private fun createPaymentInfo(
        paymentMethod: PaymentMethod?,
        selectedCard: CreditCard?,
        useWalletBalance: Boolean,
    ): String {
        // Formats a method only when it is offline, or online with a card. An online method with
        // no card falls through to the wallet branch and gives "Balance" or "(not set)".
        if (paymentMethod != null && (!paymentMethod.isOnline || selectedCard != null)) {
            return if (selectedCard != null && paymentMethod.isOnline) {
                getOnlinePaymentInfo(
                    paymentMethod,
                    selectedCard,
                    getIfOnlinePaymentIsNewOrOld(selectedCard),
                    selectedCard.getCardOperationType() ?: NO_INFO
                )
            } else {
                getDeliveryPaymentInfo(paymentMethod)
            }
        } else {
            return if (useWalletBalance) BALANCE else NOT_SET
        }
    }

    private fun getIfOnlinePaymentIsNewOrOld(selectedCard: CreditCard): String {
        // A card whose id is null is treated as newly entered; any card with an id counts as
        // saved.
        return if (selectedCard.id.isNull()) ONLINE_PAYMENT_NEW_CARD else ONLINE_PAYMENT_OLD_CARD
    }

    private fun getOnlinePaymentInfo(
        paymentMethod: PaymentMethod,
        selectedCard: CreditCard,
        cardCreation: String,
        cardOperation: String?,
    ): String {
        // Produces, for example, "Online-<id>-<provider>-<OPERATION>-<CARDTYPE>-NEW". Operation,
        // card type and creation are upper-cased, and NO_INFO replaces a missing operation or card
        // type.
        return "${getPaymentType(paymentMethod)}-" +
                "${paymentMethod.id}-" +
                "${paymentMethod.paymentProvider}-" +
                "${cardOperation?.uppercase() ?: NO_INFO}-" +
                "${if (selectedCard.cardType.isNull().not()) selectedCard.cardType?.uppercase() else NO_INFO}-" +
                cardCreation.uppercase()
    }

    private fun getDeliveryPaymentInfo(
        paymentMethod: PaymentMethod,
    ): String {
        // Offline methods are labeled as "Delivery-<id>-<description>", using the method's Spanish
        // description.
        return "${getPaymentType(paymentMethod)}-${paymentMethod.id}-${paymentMethod.getDescriptionES()}"
    }

    private fun getPaymentType(paymentMethod: PaymentMethod): String {
        return if (paymentMethod.isOnline)
            PAYMENT_ONLINE_TYPE
        else PAYMENT_DELIVERY_TYPE
    }

    /**
     * Null text, or text containing "posible" or "Entrega" in any case, counts as an immediate
     * order rather than a pre-order slot.
     */
    fun isImmediateTimeSelected(orderPreOrderDetail: String?): Boolean {
        return orderPreOrderDetail == null || orderPreOrderDetail.contains(
            "posible", ignoreCase = true
        ) || orderPreOrderDetail.contains("Entrega", ignoreCase = true)
    }

    fun getCouponWalletType(
        session: Session,
        currentState: CurrentState,
        shopIsAcceptingVouchers: Boolean,
        userHasVouchers: Boolean,
    ): String? {
        // Gives a coupon label only when the shop accepts vouchers, fwfVoucher is exactly true
        // (null counts as no) and isJokerAvailable is false. Otherwise it returns NOT_SET.
        return if (shopIsAcceptingVouchers &&
                currentState.fwfVoucher == true &&
                !session.isJokerAvailable
        ) {
            if (userHasVouchers) REDEEM_COUPON else ADD_COUPON
        } else NOT_SET
    }

    fun userHasVouchers(session: Session): Boolean {
        // The null-safe chain yields a Boolean?, which toNotNullable turns into the plain Boolean
        // this function returns.
        return session.couponSessionData?.voucherSessionResult?.availables?.isNotEmpty()
            .toNotNullable()
    }

    // A range such as "<from> y <to>" becomes "<from>-<to>", keeping only the non-letter characters.
    fun getPreOrderTimeSelected(orderPreOrderDetail: String?): String {
        var timeSelected = String.empty()
        if (orderPreOrderDetail != null) {
            // The check and the split are case-sensitive and use every "y". Text holding two or
            // more "y" characters splits into more than two pieces, so the result stays empty.
            if (orderPreOrderDetail.contains("y")) {
                val times = orderPreOrderDetail.split("y")
                if (times.size == 2) timeSelected =
                    "${times[0].removeSpaces().filter { !it.isLetter() }}-${
                        times[1].removeSpaces().filter { !it.isLetter() }
                    }"
            } else timeSelected = orderPreOrderDetail.removeSpaces().filter { !it.isLetter() }
        }
        return timeSelected
    }

    /**
     * Builds a comma-separated status. For example, deliveryType "ALL", opened 1 and isNew false
     * give "both,open,old". Opened values other than 1, 2 and 5 add nothing.
     */
    fun getRestaurantStatus(currentShop: Shop?): String {
        if (currentShop == null) return NOT_SET
        var status = String.empty()
        status = when (currentShop.deliveryType) {
            "ALL" -> "${status}both"
            "PICK_UP" -> "${status}only_pickup"
            "DELIVERY" -> "${status}only_delivery"
            else -> status
        }

        status = when (currentShop.opened) {
            1 -> "$status,open"
            2 -> "$status,opens_later"
            5 -> "$status,closed_today"
            else -> status
        }

        // The preorder tag is added only when no opening state was appended before it, which the
        // check detects by the missing comma.
        if (status.contains(",").not() && currentShop.isAcceptsPreOrder)
            status = "$status,preorder"

        status = if (currentShop.isNew) {
            "$status,new"
        } else {
            "$status,old"
        }
        return status
    }

    fun getOrderOptionsNotGroceries(deliveryTimesOptionsFromCartServ: List<DeliveryDate>?): String {
        val deliveryTimesOptions = deliveryTimesOptionsFromCartServ?.mapToTrackingString()
        return deliveryTimesOptions.orNoSet()
    }

    fun getTimeTrackingString(from: Date?, to: Date?): String {
        val trackingString = String.empty()

        // Equal dates, including both null, give "inmediate". Otherwise the result is "from - to",
        // or " - to" when from is null, or the from time alone when to is null.
        return if (to == from) {
            "inmediate"
        } else {
            to?.let {
                val fromTimeString = from?.toTime()
                "${fromTimeString ?: ""} - ${it.toTime()}"
            } ?: run { from?.toTime() } ?: trackingString
        }
    }

    fun getErrorCategory(errorCategory: String?): String? {
        val listCategories = listOf("LOW_RISK", "HIGH_RISK")
        // Only LOW_RISK and HIGH_RISK are passed through unchanged. Any other value, including
        // null, becomes the NOT_SET enum value.
        val result = if (listCategories.contains(errorCategory)) {
            errorCategory
        } else CheckoutTrackingEnum.NOT_SET.value
        return result ?: CheckoutTrackingEnum.NOT_SET.value
    }

    /**
     * The return type is Any because it is the NOT_SET string when the wallet is disabled and the
     * available balance value otherwise.
     */
    fun getPaymentWalletBalance(paymentState: PaymentState): Any {
        return if (paymentState.paymentWalletData.walletEnabled.not()) CheckoutTrackingEnum.NOT_SET.value else paymentState.paymentWalletData.availableWalletBalance
    }

}
