/*
 * Contactless-delivery switch on top of the generic checkout switch. The selection flag lives in
 * the checkout state repository: updateCheckoutState writes it and status reads it back, so the
 * base class's note handling works on the same value. The option pattern comes from a string
 * resource, and the option is only available while the selected payment method is online.
 */
package com.renretix.checkout.businesslogic.viewmodels

import android.app.Application
import com.renretix.cart.service.CartManager
import com.renretix.checkout.R
import com.renretix.checkout.businesslogic.tracking.CheckOutTracking
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.payments.repositories.PaymentStateRepository
import kotlin.text.Regex

class ContactLessWidgetViewModel(
    application: Application,
    checkoutStateRepository: CheckoutStateRepository,
    private val paymentStateRepository: PaymentStateRepository,
    private val cartManager: CartManager,
    private val checkOutTracking: CheckOutTracking
) : CheckoutGenericSwitchViewModel(application, checkoutStateRepository, cartManager) {

    override fun updateCheckoutState(isChecked: Boolean) {
        checkoutStateRepository.isContactLessOptionSelected = isChecked
    }

    override val regex: Regex
        get() {
            // Reads the resource and compiles a new Regex on every access.
            val textRegex = getApplication<Application>().applicationContext.getString(R.string.checkout_contact_less_regex)
            return Regex(textRegex)
        }
    override val status: Boolean
        get() = checkoutStateRepository.isContactLessOptionSelected

    override val isEnabled: Boolean
        get() {
            // With no selected payment method, or an offline one, the option is unavailable and
            // the stored selection is cleared, so reading isEnabled can change state.
            val isEnabled = paymentStateRepository.getPaymentState().selectedPaymentMethod?.isOnline ?: false
            if (!isEnabled) {
                updateCheckoutState(isEnabled)
            }
            return isEnabled
        }

    override val screenName: String
        get() = CHECKOUT_NAME

    override val screenType: String
        get() = CHECKOUT_TYPE

    fun trackOptionChosen() {
        checkOutTracking.trackOptionChosen(status, screenType, screenName)
    }

    companion object {
        const val CHECKOUT_NAME = "Checkout"
        const val CHECKOUT_TYPE = "checkout"
    }
}
