/*
 * Builds the checkout screen as one ordered list of UI item configurations, and answers
 * delivery-time questions for a shop. getCheckoutConfiguration first stores the cart cost
 * description in a field, which the ticket and cash-back builders then read. The actionable rows
 * of the last built list are kept so that later lookups answer against that snapshot. The
 * delivery-time methods first read the demand-capacity flag, then ask either the order-times data
 * source (with the current location) or the cart manager's preorder service. Failures come back
 * through the same callbacks as empty lists or false, and checkDeliveryTime turns that callback
 * chain into a suspending call.
 */
package com.renretix.checkout.services.repositories

import com.renretix.cart.service.CartManager
import com.renretix.cart.service.implementation.session.utils.DeliveryTimeHelper
import com.renretix.cart.service.repository.models.CartCostDescription
import com.renretix.cart.service.repository.models.DeliveryDateRequest
import com.renretix.cart.service.repository.models.PrOrderTimesItem
import com.renretix.cart.service.repository.type.PreOrderVersion
import com.renretix.checkout.businesslogic.handlers.DetailRowActions
import com.renretix.checkout.businesslogic.handlers.TicketRowActions
import com.renretix.checkout.services.dtos.DeliveryTimeRequest
import com.renretix.checkout.utils.ListItemLocationType
import com.renretix.checkout.utils.addBinDiscount
import com.renretix.checkout.utils.addCashBack
import com.renretix.checkout.utils.addContactLessWidget
import com.renretix.checkout.utils.addDeliveryNotesTitle
import com.renretix.checkout.utils.addDeliveryTimeActionable
import com.renretix.checkout.utils.addDeliveryTypeActionable
import com.renretix.checkout.utils.addDonationWidget
import com.renretix.checkout.utils.addDropOffNotesActionable
import com.renretix.checkout.utils.addJokerDiscount
import com.renretix.checkout.utils.addNotes
import com.renretix.checkout.utils.addPaymentMethod
import com.renretix.checkout.utils.addPlusReBrandDiscount
import com.renretix.checkout.utils.addShippingAmount
import com.renretix.checkout.utils.addShippingDetailTitle
import com.renretix.checkout.utils.addShopAddressActionable
import com.renretix.checkout.utils.addStampsDiscount
import com.renretix.checkout.utils.addSubTotal
import com.renretix.checkout.utils.addTaxAmount
import com.renretix.checkout.utils.addTermsAndConditions
import com.renretix.checkout.utils.addTipTotalAmount
import com.renretix.checkout.utils.addTipsWidget
import com.renretix.checkout.utils.addTotal
import com.renretix.checkout.utils.addUserAddressActionable
import com.renretix.checkout.utils.addUserBillingActionable
import com.renretix.checkout.utils.addUserDocumentActionable
import com.renretix.checkout.utils.addUserPhoneActionable
import com.renretix.checkout.utils.addVoucherButton
import com.renretix.checkout.utils.addVoucherDiscount
import com.renretix.checkout.utils.getPositionItemType
import com.renretix.checkout.view.extensions.CheckoutContextWrapper
import com.renretix.checkout.view.uimodels.ActionableItemConfiguration
import com.renretix.checkout.view.uimodels.PaymentMethodItemConfiguration
import com.renretix.checkout.view.uimodels.TitleItemConfiguration
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.cart.CartRepository
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.demandcapacity.DemandCapacityRepository
import com.renretix.models.extensions.valueOrDefault
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.shopping.DeliveryDate
import com.renretix.models.models.shopping.Shop
import com.renretix.models.payments.repositories.PaymentStateRepository
import com.renretix.models.shop.repository.ShopDataRepository
import com.renretix.orderui.view.customviews.OrderBottomItemConfiguration
import com.renretix.orderui.view.customviews.TicketBottomShadowConfiguration
import com.renretix.orderui.view.uimodels.ItemConfiguration
import com.renretix.servicecore.repositories.VerticalTextRepository
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.koin.core.inject

/**
 * Shared mutable state lives in three fields: the cost description, the pickup-address flag and
 * the actionable-row snapshot. Calls that rebuild the list overwrite them, so concurrent builds on
 * one instance would race on the same fields.
 */
class CheckoutRepositoryImpl(
    private val cartRepository: CartRepository,
    internal val locationDataRepository: LocationDataRepository,
    private val shopDataRepository: ShopDataRepository,
    private val paymentStateRepository: PaymentStateRepository,
    private val checkoutContextWrapper: CheckoutContextWrapper,
    private val checkoutStateRepository: CheckoutStateRepository,
    private val checkoutFwfManager: CheckoutSupportFwfManager,
    private val verticalTextRepository: VerticalTextRepository,
    internal val orderTimesDataSource: OrderTimesDataSource,
    private val cartManager: CartManager,
    internal val deliveryTimeHelper: DeliveryTimeHelper,
) : CheckoutRepository, PeyaKoinComponent {

    /**
     * Set only inside the cart-costs callback in getCheckoutConfiguration. Any read before that
     * callback has run throws UninitializedPropertyAccessException, so the ticket and cash-back
     * builders depend on the callback having completed first.
     */
    private lateinit var cartCostsDescription: CartCostDescription
    private var fwfCheckoutPickupAddress: Boolean? = null
    /**
     * Starts empty and is replaced as a whole at the end of each build. Until the first
     * getCheckoutConfiguration completes, position and item lookups see no rows.
     */
    private var actionableItemsList: List<ActionableItemConfiguration> = listOf()
    /**
     * Resolved lazily through Koin on first access, so a missing binding only fails when a
     * delivery-time method first touches it.
     */
    private val demandCapacityRepository by inject<DemandCapacityRepository>()

    /**
     * Returns the cached pickup-address flag to its unset null state.
     */
    override fun clearFlags() {
        fwfCheckoutPickupAddress = null
    }

    /**
     * The order of the add calls is the on-screen order. Builders that return null simply leave
     * their row out, so the list length varies with cart and checkout state, while the fixed rows
     * (tips total, shadow, tips, donation, shipping title) are always present.
     */
    override suspend fun getCheckoutConfiguration(
        ticketRowActions: TicketRowActions,
        detailRowActions: DetailRowActions,
        editPayment: () -> Unit
    ): List<ItemConfiguration> {
        cartRepository.getCartCostsDescriptions {
            // The unchecked cast throws ClassCastException if the repository delivers another
            // type. The assignment must have happened before getTicketConfiguration below reads
            // the field.
            cartCostsDescription = it as CartCostDescription
        }

        return ArrayList<ItemConfiguration>().apply {
            addAll(getTicketConfiguration(ticketRowActions))
            add(getTipsTotalAmountWidget())
            // Cash-back is optional and sits between the tips total and the shadow that closes the
            // ticket section.
            getCashBackConfiguration()?.let { add(it) }
            add(TicketBottomShadowConfiguration())
            getPaymentMethod(editPayment)?.let { add(it) }
            add(getTipsWidget())
            add(getDonationWidget())
            add(getShippingDetailTitle())
            getContactLessWidget()?.let { add(it) }
            getUserAddressConfiguration(detailRowActions)?.let { add(it) }
            getPartnerAddressConfiguration()?.let { add(it) }
            getDropOffNotesConfiguration(detailRowActions)?.let { add(it) }
            getUserPhoneConfiguration(detailRowActions)?.let { add(it) }
            getDeliveryTypeConfiguration(detailRowActions)?.let { add(it) }
            getDeliveryTimeConfiguration(detailRowActions)?.let { add(it) }
            getUserDocumentConfiguration(detailRowActions)?.let { add(it) }
            getUserBillingConfiguration(detailRowActions)?.let {
                add(it)
                actionableItemsList + it
            }
            getDeliveryNotesTitle()?.let { add(it) }
            addNotes(
                checkoutStateRepository,
                verticalTextRepository,
                checkoutContextWrapper,
                checkoutFwfManager
            )?.let { add(it) }
            getTermsAndConditions()?.let { add(it) }
            // Inside apply this filters the list just built, so the snapshot holds every
            // ActionableItemConfiguration row in display order, whichever builder produced it.
            actionableItemsList = filterIsInstance<ActionableItemConfiguration>()
        }
    }

    /**
     * The position is computed against the snapshot from the most recent build, not against the
     * current checkout state. A rebuild is needed after rows appear or disappear.
     */
    override fun getActionableItemPositionType(predicate: (ActionableItemConfiguration) -> Boolean): ListItemLocationType {
        return getPositionItemType(actionableItemsList, predicate)
    }

    override fun getActionableItems(): List<ActionableItemConfiguration> {
        return actionableItemsList
    }

    private suspend fun getPartnerAddressConfiguration(): ActionableItemConfiguration? {
        return addShopAddressActionable(
            checkoutStateRepository,
            checkoutFwfManager
        )
    }

    private suspend fun getDeliveryNotesTitle(): TitleItemConfiguration? {
        return addDeliveryNotesTitle(checkoutFwfManager)
    }

    /**
     * Subtotal, total and the closing bottom item are always added. Every discount, shipping, tax
     * and voucher row is optional. The two voucher rows forward their clicks to ticketRowActions,
     * so the ticket section holds no click logic itself.
     */
    private suspend fun getTicketConfiguration(
        ticketRowActions: TicketRowActions,
    ): List<ItemConfiguration> {
        return ArrayList<ItemConfiguration>().apply {
            add(addSubTotal(cartCostsDescription, locationDataRepository))
            addJokerDiscount(cartCostsDescription, locationDataRepository)?.let { add(it) }
            addShippingAmount(cartCostsDescription, locationDataRepository)?.let { add(it) }
            addPlusReBrandDiscount(cartCostsDescription, locationDataRepository)?.let { add(it) }
            addTaxAmount(cartCostsDescription, locationDataRepository)?.let { add(it) }
            addStampsDiscount(cartCostsDescription, locationDataRepository)?.let { add(it) }
            addVoucherDiscount(
                cartCostsDescription,
                locationDataRepository,
                { ticketRowActions.onVoucherDiscountClicked() }
            )?.let { add(it) }
            addBinDiscount(cartCostsDescription, locationDataRepository)?.let { add(it) }
            addVoucherButton(
                cartCostsDescription,
                shopDataRepository,
                { ticketRowActions.onAddVoucherClicked() }
            )?.let { add(it) }
            add(addTotal(cartCostsDescription, locationDataRepository))
            add(OrderBottomItemConfiguration())
        }
    }

    /**
     * The capacity flag chooses the source. When it is active, the order-times data source is
     * queried with the shop and location. Otherwise, the cart manager's preorder service is
     * queried with preOrderVersion. onSuccess is invoked only from inside the flag callback.
     */
    override fun getDeliveryTimeItems(
        shop: Shop,
        preOrderVersion: PreOrderVersion,
        onSuccess: (List<DeliveryDate>) -> Unit
    ) {
        demandCapacityRepository.getCheckCapacityFlag(
            onSuccess = { active ->
                if (active) {
                    getDeliveryTimeItems(shop, onSuccess)
                } else {
                    getDeliveryTimeItems(preOrderVersion, onSuccess)
                }
            }
        )
    }

    /**
     * Every path ends in exactly one onSuccess call. A data-source error is reported as (false,
     * false, empty list), which callers cannot tell apart from a shop that accepts neither mode.
     */
    override fun checkDeliveryTimeCapacity(
        shopId: Long,
        checkCapacity: Boolean,
        onSuccess: (asap: Boolean, preOrder: Boolean, deliveryTimes: List<DeliveryDate>) -> Unit
    ) {
        demandCapacityRepository.getCheckCapacityFlag(
            onSuccess = { active ->
                // Capacity is only verified when the flag is active and it was requested
                val verifyCapacity = active && checkCapacity
                orderTimesDataSource.getDeliveryTimeItems(
                    request = DeliveryTimeRequest(
                        shopId = shopId,
                        newLatitude = locationDataRepository.latitude,
                        newLongitude = locationDataRepository.longitude,
                    ),
                    onSuccess = { result ->
                        val asap = result.rules?.asap ?: false
                        val preOrder = result.rules?.preorder ?: false
                        val deliveryTimes = result.preordertimes?.let { preOrderTimes ->
                            deliveryTimeHelper.processDeliveryDateList(
                                deliveryTimes = preOrderTimes,
                                capacityCheck = verifyCapacity,
                                asap = asap
                            )
                        } ?: arrayListOf()

                        onSuccess(asap, preOrder, deliveryTimes)
                    },
                    onError = {
                        onSuccess(false, false, arrayListOf())
                    }
                )
            }
        )
    }

    /**
     * The continuation is resumed once per flag callback, because each branch resumes exactly
     * once. If getCheckCapacityFlag never calls onSuccess, the caller stays suspended, because no
     * error path resumes it here.
     */
    override suspend fun checkDeliveryTime(
        shop: Shop,
        preOrderVersion: PreOrderVersion
    ): Boolean = suspendCoroutine {
        demandCapacityRepository.getCheckCapacityFlag(
            onSuccess = { active ->
                if (active) {
                    checkDeliveryTime(shop) { result ->
                        it.resume(result)
                    }
                } else {
                    checkDeliveryTime(preOrderVersion) { result ->
                        it.resume(result)
                    }
                }
            }
        )
    }

    /**
     * data is invoked once, before the cart call. The same request object is handed to success, so
     * the caller receives exactly what was sent.
     */
    override fun updateDeliveryTime(
        data: () -> DeliveryDateRequest,
        success: (DeliveryDateRequest) -> Unit,
        error: (String) -> Unit,
        controlCapacity: Boolean
    ) {
        val request = data.invoke()
        cartManager.updateCartDeliveryTime(
            deliveryDate = request,
            success = { success(request) },
            error = { error((it.message.valueOrDefault())) },
            controlCapacity = controlCapacity
        )
    }


    /**
     * The first success argument is ignored. A service error yields an empty list, so no slots and
     * a failed request look the same to the caller.
     */
    private fun getDeliveryTimeItems(
        preOrderVersion: PreOrderVersion,
        onSuccess: (List<DeliveryDate>) -> Unit
    ) {
        cartManager.getCartPreorderTimesFromService(
            version = preOrderVersion,
            success = { _, deliveryDates -> onSuccess(deliveryDates) },
            error = { onSuccess(emptyList()) }
        )
    }

    /**
     * Availability means at least one date with orderAvailable above MIN_ORDER_AVAILABLE. Example:
     * values [0, 0, 3] give true, while [0, 0] or an empty list give false. Errors report false.
     */
    private fun checkDeliveryTime(
        preOrderVersion: PreOrderVersion,
        onSuccess: (Boolean) -> Unit
    ) {
        cartManager.getCartPreorderTimesFromService(
            version = preOrderVersion,
            success = { _, deliveryDates ->
                onSuccess(deliveryDates.any { it.orderAvailable > MIN_ORDER_AVAILABLE })
            },
            error = { onSuccess(false) }
        )
    }

    /**
     * Unlike checkDeliveryTimeCapacity, the capacity check here comes from the shop's own
     * capacityCheck flag. ASAP defaults to false when rules are missing.
     */
    private fun getDeliveryTimeItems(shop: Shop, onSuccess: (List<DeliveryDate>) -> Unit) {
        orderTimesDataSource.getDeliveryTimeItems(
            request = DeliveryTimeRequest(
                shopId = shop.id,
                newLatitude = locationDataRepository.latitude,
                newLongitude = locationDataRepository.longitude,
            ),
            onSuccess = { deliveryTimeResult ->
                val items: List<PrOrderTimesItem> = deliveryTimeResult.preordertimes ?: emptyList()
                val deliveryDateList = deliveryTimeHelper.processDeliveryDateList(
                    deliveryTimes = items,
                    capacityCheck = shop.capacityCheck,
                    asap = deliveryTimeResult.rules?.asap ?: false
                )
                onSuccess(deliveryDateList)
            },
            onError = {
                onSuccess(listOf())
            }
        )
    }

    /**
     * The raw preorder items are tested directly, without going through deliveryTimeHelper. The
     * literal 0 is the same strict threshold as MIN_ORDER_AVAILABLE, and a null list counts as
     * empty, giving false.
     */
    private fun checkDeliveryTime(
        shop: Shop,
        onSuccess: (Boolean) -> Unit
    ) {
        orderTimesDataSource.getDeliveryTimeItems(
            request = DeliveryTimeRequest(
                shopId = shop.id,
                newLatitude = locationDataRepository.latitude,
                newLongitude = locationDataRepository.longitude,
            ),
            onSuccess = { result ->
                val isAvailable = result.preordertimes.orEmpty().any { it.orderAvailable > 0 }
                onSuccess(isAvailable)
            },
            onError = {
                onSuccess(false)
            }
        )
    }

    private fun getTipsTotalAmountWidget() = addTipTotalAmount()

    private fun getTipsWidget() = addTipsWidget()

    private fun getDonationWidget() = addDonationWidget()

    /**
     * Payment state, description and logo are read fresh on every build. A null result drops the
     * payment row from the list.
     */
    private fun getPaymentMethod(editPayment: () -> Unit): PaymentMethodItemConfiguration? {
        return addPaymentMethod(
            paymentState = paymentStateRepository.getPaymentState(),
            paymentMethodDescription = checkoutContextWrapper.getPaymentMethodDescription(),
            paymentMethodLogo = checkoutContextWrapper.getPaymentMethodLogo(),
            editPayment = editPayment
        )
    }

    private fun getShippingDetailTitle(): TitleItemConfiguration = addShippingDetailTitle()

    /**
     * Each detail-row builder below passes a lambda that defers to detailRowActions, so clicks
     * reach whichever handler was supplied to this build.
     */
    private fun getDeliveryTypeConfiguration(detailRowActions: DetailRowActions): ActionableItemConfiguration? {
        return addDeliveryTypeActionable(
            checkoutStateRepository,
            checkoutContextWrapper,
            { detailRowActions.onDeliveryTypeClicked() },
        )
    }

    private fun getUserAddressConfiguration(detailRowActions: DetailRowActions): ActionableItemConfiguration? {
        return addUserAddressActionable(
            checkoutStateRepository,
            { detailRowActions.onUserAddressClicked() },
        )
    }

    private fun getDropOffNotesConfiguration(detailRowActions: DetailRowActions): ActionableItemConfiguration? {
        return addDropOffNotesActionable(
            checkoutStateRepository,
            { detailRowActions.onDropOffNotesClicked() }
        )
    }

    private fun getUserPhoneConfiguration(detailRowActions: DetailRowActions): ActionableItemConfiguration? {
        return addUserPhoneActionable(
            checkoutStateRepository,
            { detailRowActions.onUserPhoneClicked() }
        )
    }

    /**
     * The document row also reads locationDataRepository, unlike the address, phone and drop-off
     * rows, which depend only on checkout state.
     */
    private fun getUserDocumentConfiguration(detailRowActions: DetailRowActions): ActionableItemConfiguration? {
        return addUserDocumentActionable(
            checkoutStateRepository,
            locationDataRepository,
            { detailRowActions.onUserDocumentClicked() }
        )
    }

    /**
     * The billing row is built from checkout state, location and context, and may be null, in
     * which case no billing row is shown.
     */
    private fun getUserBillingConfiguration(detailRowActions: DetailRowActions): ActionableItemConfiguration? {
        return addUserBillingActionable(
            checkoutStateRepository,
            locationDataRepository,
            checkoutContextWrapper,
            { detailRowActions.onUserBillingClicked() }
        )
    }

    private fun getDeliveryTimeConfiguration(detailRowActions: DetailRowActions): ActionableItemConfiguration? {
        return addDeliveryTimeActionable(
            checkoutStateRepository,
            { detailRowActions.onDeliveryTimeClicked() },
        )
    }

    /**
     * Returns an optional row, and only a non-null result is added in getCheckoutConfiguration.
     */
    private fun getContactLessWidget() = addContactLessWidget(checkoutStateRepository)

    private fun getTermsAndConditions() =
        addTermsAndConditions(checkoutStateRepository, checkoutContextWrapper)

    /**
     * Reads the lateinit cost description, so it is only valid after getCheckoutConfiguration has
     * stored it.
     */
    private fun getCashBackConfiguration() = addCashBack(cartCostsDescription, locationDataRepository)

    companion object {
        // The comparison is strict: a slot with orderAvailable 1 counts as available, while 0 does
        // not.
        const val MIN_ORDER_AVAILABLE = 0
    }
}
