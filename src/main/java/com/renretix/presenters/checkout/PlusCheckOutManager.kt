package com.renretix.presenters.checkout

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.plus.PlusPlan
import com.renretix.models.models.shopping.CurrentState
import com.renretix.models.payments.repositories.PaymentStateRepository
import com.renretix.plus.PlusGtmHandler
import com.renretix.plus.PlusServiceHelper
import com.renretix.presenters.checkout.header.CheckOutHeaderModel

/**
 * The Plus subscription offer in the checkout's header: a user without Plus sees its banner and
 * link (each behind its flag) with the plan's monthly fee; a subscriber sees the Plus discount
 * line instead. A click on the offer is tracked and opens the Plus status screen.
 */
class PlusCheckOutManager(
    private val checkoutStateRepository: CheckoutStateRepository,
    private val session: Session,
    private val currentState: CurrentState,
    private val paymentStateRepository: PaymentStateRepository,
    private val plusGtmHandler: PlusGtmHandler,
    private val plusServiceHelper: PlusServiceHelper,
    private val plusCheckOutViewModel: PlusCheckOutViewModel,
    private val locationDataRepository: LocationDataRepository
) {
    var fwfShowPlusOnboardingLink = false

    var fwfShowPlusOnboardingBanner = false

    fun addNavigationObserver(owner: LifecycleOwner, observer: Observer<Any>) {
        plusCheckOutViewModel.navigationEvent.observe(owner, observer)
    }

    fun onBannerPlusClicked() {
        plusGtmHandler.trackPlusOfferClicked(CHECKOUT_ORIGIN, BANNER)
        plusCheckOutViewModel.goToPlusStatus()
    }

    fun onActionTextPlusClicked() {
        plusGtmHandler.trackPlusOfferClicked(CHECKOUT_ORIGIN, LINK)
        plusCheckOutViewModel.goToPlusStatus()
    }

    /**
     * Loads the country's Plus plans when the session has none yet; the header's fee comes from
     * them.
     */
    fun checkPlusFilter() {
        if (session.plusPlans.isEmpty() && !isPlusUser()) {
            plusServiceHelper.getPlusPlans(locationDataRepository.getCountryId())
        }
    }

    /**
     * Loads the plans and shows the offer in the header once they are known.
     */
    fun executePlusService(checkOutHeaderModel: CheckOutHeaderModel) {
        plusServiceHelper.plansListener = object : PlusServiceHelper.PlansListener {
            override fun success(result: List<PlusPlan>) {
                checkPlusVisibility(checkOutHeaderModel)
            }

            override fun error(e: Throwable) {
                checkPlusVisibility(checkOutHeaderModel)
            }

            override fun executing(isExecuting: Boolean) {
                // The header keeps what it shows while the plans load.
            }
        }
        plusServiceHelper.getPlusPlans(locationDataRepository.getCountryId())
    }

    fun checkPlusVisibility(checkOutHeaderModel: CheckOutHeaderModel) {
        val plusUser = isPlusUser()
        val offerPlus = !plusUser && currentState.fwfDisableSubscriptionPlus != true &&
            session.plusPlans.isNotEmpty() && checkoutStateRepository.getSelectedShop() != null
        val reBrand = currentState.fwfReBrandPlus == true
        checkOutHeaderModel.plusMonthlyFee.set(session.plusMonthlyFee)
        checkOutHeaderModel.plusDiscountFeeVisibility.set(visibility(plusUser))
        checkOutHeaderModel.bannerPlusVisibility.set(visibility(offerPlus && fwfShowPlusOnboardingBanner && !reBrand))
        checkOutHeaderModel.bannerPlusReBrandVisibility.set(visibility(offerPlus && fwfShowPlusOnboardingBanner && reBrand))
        checkOutHeaderModel.linkPlusVisibility.set(visibility(offerPlus && fwfShowPlusOnboardingLink))
    }

    private fun isPlusUser(): Boolean = !session.plusSubscriptions.isNullOrEmpty()

    private fun visibility(visible: Boolean): Int = if (visible) View.VISIBLE else View.GONE

    private companion object {
        const val CHECKOUT_ORIGIN = "checkout"
        const val BANNER = "banner"
        const val LINK = "link"
    }
}
