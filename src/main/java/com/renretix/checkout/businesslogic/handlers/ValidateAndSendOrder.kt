package com.renretix.checkout.businesslogic.handlers

import com.renretix.activities.checkout.error.PaymentErrorReason
import com.renretix.cart.service.CartManager
import com.renretix.checkout.businesslogic.entities.OrderBuilder
import com.renretix.checkout.businesslogic.tracking.CheckOutTracking
import com.renretix.checkout.businesslogic.viewmodels.CheckOutViewModel
import com.renretix.checkout.businesslogic.viewmodels.ContactLessWidgetViewModel
import com.renretix.checkout.businesslogic.viewmodels.GreenWidgetViewModel
import com.renretix.checkout.services.repositories.GetMarketingCampaignTracking
import com.renretix.checkout.services.repositories.GetRecentlyOrdered
import com.renretix.checkout.services.repositories.PostTermsAndConditions
import com.renretix.checkout.services.repositories.PutUserForCountry
import com.renretix.commons.flows.joker.JokerHelper
import com.renretix.commons.flows.tips.TipCheckoutHelper
import com.renretix.commons.properties.AppProperties
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.demandcapacity.DemandCapacityRepository
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.payment.PaymentDataProvider
import com.renretix.models.models.payment.PaymentState
import com.renretix.models.payments.callbacks.PaymentProviderTokenInfo
import com.renretix.models.payments.repositories.OnlinePaymentTokenRepository
import com.renretix.models.payments.repositories.PaymentDataRepository
import com.renretix.models.payments.repositories.PaymentStateRepository
import com.renretix.models.shop.repository.ShopDataRepository
import com.renretix.servicecore.helpers.IpAddressUtil
import com.renretix.servicecore.internal.localstorage.Preferences

/**
 * Sends the checkout's order through its steps, in this order: the fields (one), the recently-ordered
 * check (two), the terms and conditions (three), the payment provider's token and antifraud (four),
 * the marketing campaign (five), the user's data (six) and the order itself (seven). A step that
 * stops or waits reports to the view model; the screen goes on with continueFromRecentlyOrder (after
 * the user confirms ordering again) or startFromWebPayFlow (after the WebPay page).
 */
class ValidateAndSendOrder(
    checkOutViewModel: CheckOutViewModel,
    detailRowActions: DetailRowActions,
    getRecentlyOrdered: GetRecentlyOrdered,
    shopDataRepository: ShopDataRepository,
    checkoutStateRepository: CheckoutStateRepository,
    postTermsAndConditions: PostTermsAndConditions,
    locationDataRepository: LocationDataRepository,
    checkOutTracking: CheckOutTracking,
    private val paymentState: PaymentState,
    getMarketingCampaignTracking: GetMarketingCampaignTracking,
    preferences: Preferences,
    session: Session,
    putUserForCountry: PutUserForCountry,
    paymentStateRepository: PaymentStateRepository,
    paymentDataRepository: PaymentDataRepository,
    appProperties: AppProperties,
    onlinePaymentTokenManager: OnlinePaymentTokenRepository,
    paymentDataProvider: PaymentDataProvider,
    paymentProviderTokenInfo: PaymentProviderTokenInfo,
    contactLessWidgetViewModel: ContactLessWidgetViewModel,
    greenWidgetViewModel: GreenWidgetViewModel,
    cartManager: CartManager,
    orderBuilder: OrderBuilder,
    ipAddressUtil: IpAddressUtil,
    demandCapacityRepository: DemandCapacityRepository,
    tipCheckoutHelper: TipCheckoutHelper,
    jokerHelper: JokerHelper,
) {

    private val stepSeven = SendOrderStepSeven(
        checkOutViewModel, checkoutStateRepository, contactLessWidgetViewModel, greenWidgetViewModel,
        paymentStateRepository, cartManager, paymentDataProvider, orderBuilder, ipAddressUtil,
        locationDataRepository, demandCapacityRepository, tipCheckoutHelper, shopDataRepository, jokerHelper,
    )
    private val stepSix = SendOrderStepSix(stepSeven, session, putUserForCountry, locationDataRepository)
    private val stepFive = SendOrderStepFive(stepSix, getMarketingCampaignTracking)
    private val stepFour = SendOrderStepFour(
        stepFive, checkOutViewModel, paymentStateRepository, paymentDataRepository, appProperties,
        checkoutStateRepository, onlinePaymentTokenManager, paymentDataProvider, paymentProviderTokenInfo,
        shopDataRepository, session,
    )
    private val stepThree = SendOrderStepThree(
        stepFour, checkOutViewModel, checkoutStateRepository, postTermsAndConditions, locationDataRepository,
    )
    private val stepTwo = SendOrderStepTwo(stepThree, checkOutViewModel, getRecentlyOrdered, shopDataRepository)
    private val stepOne = SendOrderStepOne(stepTwo, detailRowActions, checkOutViewModel, checkOutTracking)

    /**
     * A card rejected before for a reason other than insufficient funds or "other" can't be paid with
     * again: the payment state is cleared, so the fields' check asks for another method.
     */
    suspend fun startSendOrderSteps() {
        val rejectedReason = paymentState.selectedCreditCard?.takeIf { it.isRejected }?.rejectedReason
        if (rejectedReason != null &&
            !rejectedReason.equals(PaymentErrorReason.INSUFFICIENT_FUNDS.reason, ignoreCase = true) &&
            !rejectedReason.equals(PaymentErrorReason.OTHER.reason, ignoreCase = true)
        ) {
            paymentState.clearPaymentState()
        }
        stepOne.isValid()
    }

    /** The user orders again from the shop of a recent order: the chain goes on after that check. */
    suspend fun continueFromRecentlyOrder() {
        stepThree.isValid()
    }

    /** Back from the WebPay page (its token is in the payment data): the chain goes on after the payment step. */
    suspend fun startFromWebPayFlow() {
        stepFive.isValid()
    }
}
