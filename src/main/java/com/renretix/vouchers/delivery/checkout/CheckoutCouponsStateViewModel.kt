/*
 * Drives coupon choice at checkout on top of CouponsStateViewModel. Loaded coupons are matched
 * against the voucher code stored in the checkout state, which preselects one. The action button
 * either applies the selected coupon to the cart or, in VALIDATE mode, reserves the typed code. A
 * successful cart redeem writes the converted cart result into the checkout and payment
 * repositories, stores code, discount and payer flag, then closes the screen or reports an
 * inconsistent coupon. A failed redeem clears the stored voucher state and shows the error detail.
 */
package com.renretix.vouchers.delivery.checkout

import android.app.Application
import android.view.View
import com.renretix.cart.service.contract.CartPaymentDataContract
import com.renretix.cart.service.extension.toOldCartResult
import com.renretix.commons.flows.courier.CourierFlows
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.extensions.default
import com.renretix.models.extensions.equalsIgnoreCase
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.payments.repositories.PaymentStateRepository
import com.renretix.servicecore.internal.localstorage.Preferences
import com.renretix.servicecore.internal.scheduler.TaskScheduler
import com.renretix.vouchers.R
import com.renretix.vouchers.delivery.mycoupons.CouponsStateViewModel
import com.renretix.vouchers.domain.actions.GetCouponDetails
import com.renretix.vouchers.domain.actions.GetCoupons
import com.renretix.vouchers.domain.actions.ReserveCoupon
import com.renretix.vouchers.domain.model.Coupon
import com.renretix.vouchers.domain.model.ToastData
import com.renretix.vouchers.domain.model.UserCoupons
import com.renretix.vouchers.domain.tracking.CheckoutVouchersTracking
import com.renretix.vouchers.domain.tracking.RedeemCouponTracking
import com.renretix.vouchers.domain.tracking.ReserveCouponTracking

open class CheckoutCouponsStateViewModel(
    override val getCoupons: GetCoupons,
    override val reserveCoupon: ReserveCoupon,
    override val fwfExecutor: FwfExecutor,
    override val vouchersTracking: CheckoutVouchersTracking,
    override val reserveCouponTracking: ReserveCouponTracking,
    private val redeemCouponTracking: RedeemCouponTracking,
    override val locationDataRepository: LocationDataRepository,
    override val taskScheduler: TaskScheduler,
    private val checkoutStateRepository: CheckoutStateRepository,
    private val cartPaymentDataContract: CartPaymentDataContract,
    private val paymentStateRepository: PaymentStateRepository,
    override val courierFlows: CourierFlows,
    override val session: Session,
    override val preferences: Preferences,
    override val getCouponDetails: GetCouponDetails,
    application: Application
) : CouponsStateViewModel(
    getCoupons,
    reserveCoupon,
    fwfExecutor,
    vouchersTracking,
    reserveCouponTracking,
    locationDataRepository,
    taskScheduler,
    courierFlows,
    session,
    preferences,
    getCouponDetails,
    application
) {
    init {
        // The inherited restaurantId comes from the checkout's shop rather than being set by the
        // caller.
        restaurantId = checkoutStateRepository.shopId
        activeAction.postValue(CouponsStateViewModel.Action.APPLY)
    }

    /**
     * Overrides the base class's reserve method label for reservations started from checkout.
     */
    override val reserveMethod = "manual"

    // A selected coupon that yields no discount is reported as inconsistent instead of closing the screen
    private fun tryCloseScreen(coupon: Coupon?, amount: Double) {
        if (coupon != null && amount == Double.default()) {
            toastMessage.postValue(ToastData(getApplication<Application>().applicationContext.getString(R.string.coupon_inconsistent_error)))
        } else {
            // Also reached when deselecting, since a null coupon closes the screen whatever the
            // amount.
            state.postValue("CLOSE_SCREEN")
        }
    }

    fun actionButtonClicked(couponText: String) {
        // Reads LiveData values that are set with postValue, so a change posted just before may
        // not be visible yet. Any action other than APPLY or VALIDATE does nothing, and couponText
        // is used only for VALIDATE.
        if (activeAction.value == CouponsStateViewModel.Action.APPLY) {
            applyOnCart(selectedCoupon.value)
        } else if (activeAction.value == CouponsStateViewModel.Action.VALIDATE) {
            reserve(couponText)
        }
    }

    fun applyOnCart(coupon: Coupon?) {
        // A null coupon or null value is sent as the orEmpty() result, never as null.
        val value = coupon?.value.orEmpty()
        loadingVisibility.postValue(View.VISIBLE)
        cartPaymentDataContract.redeemVoucherSelected(
            value,
            { cartResult ->
                val voucher =
                    cartResult.discounts?.firstOrNull { discount -> discount.type.equalsIgnoreCase("VOUCHER") }
                // Both repositories receive their own conversion of the same cart result.
                checkoutStateRepository.cartResult = cartResult.toOldCartResult()
                paymentStateRepository.updateCartPaymentData(cartResult.toOldCartResult())
                // The flag is true when the voucher's paidBy matches COMPANY ignoring case.
                updateCheckoutState(coupon?.value, voucher?.amount, voucher?.paidBy.equalsIgnoreCase("COMPANY"))
                // Success tracking is skipped for a deselect, since there is no coupon to report.
                if (coupon != null) redeemCouponTracking.sendRedeemSuccess(vouchersTracking.origin, coupon)
                loadingVisibility.postValue(View.GONE)
                // With no voucher discount the amount falls back to Double.default(), which is the
                // case tryCloseScreen treats as inconsistent for a selected coupon.
                tryCloseScreen(coupon, voucher?.amount ?: Double.default())
            },
            { _, error ->
                coupon?.let { coupon ->
                    redeemCouponTracking.sendRedeemFailure(
                        vouchersTracking.origin, coupon, error
                    )
                }
                // Any failure resets code, discount and payer flag, including a failed deselect.
                updateCheckoutState(null, null, false)
                toastMessage.postValue(
                    ToastData(error.errorDetail)
                )
                loadingVisibility.postValue(View.GONE)
            }
        )
    }

    fun deselectCoupon() {
        // The discount is cleared at once, before the cart call made by applyOnCart(null) returns.
        checkoutStateRepository.voucherDiscount = Double.default()
        selectedCoupon.postValue(null)
        activeAction.postValue(CouponsStateViewModel.Action.APPLY)
        applyOnCart(null)
    }

    override fun processCoupons(userCoupons: UserCoupons): UserCoupons {
        // Matched by value against the stored code; no match posts null and so clears any earlier
        // selection.
        val selected = userCoupons.availableCoupons.firstOrNull {
            it.value == checkoutStateRepository.selectedVoucherCode
        }
        selectedCoupon.postValue(selected)
        return userCoupons
    }

    fun selectCoupon(coupon: Coupon) {
        // Only marks the coupon locally; the cart is not changed until actionButtonClicked applies
        // it.
        selectedCoupon.postValue(coupon)
        activeAction.postValue(CouponsStateViewModel.Action.APPLY)
    }

    fun setOrigin(origin: String) {
        vouchersTracking.origin = origin
    }

    override fun userEditingFinished() {
        activeAction.postValue(CouponsStateViewModel.Action.APPLY)
    }

    /**
     * Open so subclasses can change what is written; a null discount is stored as
     * Double.default().
     */
    protected open fun updateCheckoutState(voucherCode: String?, discount: Double?, isPeyaPays: Boolean) {
        checkoutStateRepository.selectedVoucherCode = voucherCode
        checkoutStateRepository.voucherDiscount = discount ?: Double.default()
        checkoutStateRepository.peyaPays = isPeyaPays
    }

    companion object {
        const val COMPANY = "COMPANY"
    }
}
