/*
 * Loads the checkout tip configuration through two feature-flag lookups in a row. The
 * checkout-tips flag controls the whole flow. When that flag is on, the tip-by-default flag
 * chooses the request variation. Each stage clears the repository's stored configuration before it
 * goes on. The last stage builds a ConfigurationRequest from the location, payment, checkout and
 * user repositories and hands it to TipConfigRepository. The total-amount widget is shown only
 * when tip options have at least one value and the selected payment method is online.
 */
package com.renretix.tips.businesslogic.viewmodels

import com.renretix.baseui.utils.ui.ResourceHelper
import com.renretix.commons.util.functions.DispatcherType
import com.renretix.commons.util.functions.launchTask
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.extensions.empty
import com.renretix.models.extensions.isBooleanAndTrue
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.payments.repositories.PaymentStateRepository
import com.renretix.models.session.interfaces.UserDataRepository
import com.renretix.tips.businesslogic.entities.TipsFwfFeatures
import com.renretix.tips.businesslogic.managers.DataConverter
import com.renretix.tips.businesslogic.tracking.TipsTracking
import com.renretix.tips.services.dtos.ConfigurationRequest
import com.renretix.tips.services.repositories.TipConfigRepository

class TipCheckOutViewModel(
    resourceHelper: ResourceHelper,
    tracking: TipsTracking,
    private val locationRepository: LocationDataRepository,
    private val fwfExecutor: FwfExecutor,
    private val converter: DataConverter,
    private val tipConfigRepository: TipConfigRepository,
    private val userRepository: UserDataRepository,
    private val checkoutRepository: CheckoutStateRepository,
    private val paymentRepository: PaymentStateRepository,
) : TipViewModel(
    locationRepository,
    tracking,
    resourceHelper,
    tipConfigRepository
) {
    /**
     * Sent as the request variation only when the tip-by-default flag is enabled; otherwise
     * String.empty() is sent.
     */
    private val ZERO_CONFIG: String = "zeroConfig"

    /**
     * Every field is read when this runs, so the request matches the shop, payment method and cart
     * selected at the time the flag callback fires.
     */
    private suspend fun getTipCheckoutConfiguration(
        tipByDefault: Boolean
    ) {
        tipConfigRepository.getCheckoutConfig(
            dataRequest = ConfigurationRequest(
                country = converter.getCountry(locationRepository.getCountryCode()),
                paymentMethod = converter.getPaymentMethod(paymentRepository.getPaymentState().selectedPaymentMethod),
                deliveryType = converter.getDeliveryType(checkoutRepository.getSelectedShop()?.isUseLiveOrderTracking),
                wallet = converter.isWalletPayment(paymentRepository.getPaymentState().paymentWalletData),
                pickup = checkoutRepository.isPickUp(),
                userId = userRepository.getUserData().userId,
                cartGuid = checkoutRepository.getCartGuid(),
                variation = if (tipByDefault) ZERO_CONFIG else String.empty()
            )
        )
    }

    fun clear() {
        tipConfigRepository.clear()
    }

    /**
     * Forces a fresh flag request. Its callback clears the stored config and then fetches it,
     * passing it.isEnabled as tipByDefault; for example, enabled yields the variation ZERO_CONFIG.
     */
    internal fun getTipByDefaultExperiment() {
        fwfExecutor.getFeature(
            feature = TipsFwfFeatures.TIPS_CHECKOUT_TIP_BY_DEFAULT.feature,
            defaultValue = TipsFwfFeatures.TIPS_CHECKOUT_TIP_BY_DEFAULT.default,
            forceRequest = true,
            trackResponse = true
        ) {
            launchTask(dispatcherType = DispatcherType.IO) { clear(); getTipCheckoutConfiguration(it.isEnabled) }
        }
    }

    /**
     * Both branches clear the stored configuration, so turning off checkout tips leaves no earlier
     * configuration in the repository.
     */
    override fun getTipConfig(orderId: String) {
        fwfExecutor.getFeature(
            feature = TipsFwfFeatures.TIPS_CHECKOUT.feature,
            defaultValue = TipsFwfFeatures.TIPS_CHECKOUT.default,
            forceRequest = true,
            trackResponse = true
        ) {
            if (it.isEnabled) {
                // Clears and then starts the second flag lookup, whose own callback clears again
                // just before fetching.
                launchTask(dispatcherType = DispatcherType.IO) { clear(); getTipByDefaultExperiment() }
            } else {
                clear()
            }
        }
    }

    /**
     * Both conditions must hold: the tip options include at least one value, and the selected
     * payment method reports isOnline.
     */
    fun shouldShowTotalAmountWidget(): Boolean =
        tipOptions.value?.values?.isNotEmpty().isBooleanAndTrue() && paymentRepository.getPaymentState().selectedPaymentMethod?.isOnline.isBooleanAndTrue()
}
