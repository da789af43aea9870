/*
 * Turns the checkout, payment and shop state held in repositories into display strings and logo
 * URLs for the checkout screen, and reads string resources through the Android Context. Billing
 * text comes from the dynamic billing map, passing from getBillingInfo to billingInfo and then to
 * getInfoForDynamicBilling. Payment text and logos first branch on whether the selected method is
 * online, then on WebPay versus credit card. Each getter reads repository state when it is called,
 * so its result follows the latest selection.
 */
package com.renretix.checkout.view.extensions

import android.app.Activity
import android.content.Context
import com.renretix.checkout.R
import com.renretix.commons.flows.WebViewFlows
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.extensions.empty
import com.renretix.models.extensions.isBooleanAndTrue
import com.renretix.models.models.Session
import com.renretix.models.models.payment.DeliveryType
import com.renretix.models.models.payment.PaymentMethod
import com.renretix.models.models.shopping.Shop
import com.renretix.models.payments.repositories.PaymentStateRepository
import com.renretix.models.shop.repository.ShopDataRepository
import com.renretix.models.utils.TextNormalizer
import com.renretix.servicecore.internal.providers.ImageUrlProvider
import java.util.Locale

class CheckoutContextWrapperImpl(
    private val context: Context,
    private val paymentState: PaymentStateRepository,
    private val imageUrlProvider: ImageUrlProvider,
    private val shopDataRepository: ShopDataRepository,
    private val checkoutStateRepository: CheckoutStateRepository,
    private val webViewFlows: WebViewFlows,
    private val session: Session?,
) : CheckoutContextWrapper {

    /**
     * Uses the companyNumber and companyName keys when both are present; otherwise it falls back
     * to the positional rules in getInfoForDynamicBilling.
     */
    private fun billingInfo(userBilling: Map<String, String>): String {
        return if (userBilling.containsKey("companyNumber") && userBilling.containsKey("companyName")) {
            String.format(
                getString(R.string.checkout_billing_subtitle),
                userBilling["companyNumber"],
                userBilling["companyName"],
            )
        } else {
            getInfoForDynamicBilling(userBilling)
        }
    }

    /**
     * Returns an empty string when no card is selected or when the card has neither an image nor a
     * name.
     */
    private fun getCreditCardLogo(): String {
        val creditCard = paymentState.getPaymentState().selectedCreditCard
        var creditCardImageUrl = ""
        // A card image takes priority over its name, and the ".png&webp=1" ending of the provider
        // URL is rewritten to "-and.png".
        if (creditCard?.image?.isNotEmpty() == true) {
            creditCardImageUrl =
                imageUrlProvider.getDHOnlinePaymentMethodCheckout(creditCard.image.orEmpty())
                    .replace(".png&webp=1", "-and.png")
        } else if (creditCard?.cardName?.isNotEmpty() == true) {
            // Builds the logo file name from the card name, e.g. "pay-<card-name>-and.png"
            creditCardImageUrl = imageUrlProvider.getDHOnlinePaymentMethodCheckout(
                "pay-" + TextNormalizer.formatText(creditCard?.cardName).lowercase(Locale.getDefault())
                    .replace(" ", "-") + "-and.png",
            )
        }
        return creditCardImageUrl
    }

    /**
     * For 2 to 100 entries, the first and second values fill the subtitle template in the map's
     * iteration order, so {a=X, b=Y, c=Z} formats X and Y. A single entry yields its value alone,
     * and zero or more than 100 entries yield an empty string.
     */
    private fun getInfoForDynamicBilling(dynamicUserBilling: Map<String, String>): String = when {
        dynamicUserBilling.size >= 2 && dynamicUserBilling.size <= 100 ->
            String.format(
                getString(R.string.checkout_billing_subtitle),
                dynamicUserBilling[dynamicUserBilling.keys.first()],
                dynamicUserBilling.values.elementAt(1),
            )

        dynamicUserBilling.size == 1 ->
            (dynamicUserBilling[dynamicUserBilling.keys.first()] ?: String.empty())

        else -> String.empty()
    }

    /**
     * Every ".png" in the provider URL becomes "-and.png", and a null imageURL is passed to the
     * provider as an empty string.
     */
    private fun getOfflinePaymentMethodLogo(selectedPayment: PaymentMethod): String {
        return imageUrlProvider.getDHOnlinePaymentMethodCheckout(selectedPayment.imageURL ?: "")
            .replace(".png", "-and.png")
    }

    private fun getOnlinePaymentMethodLogo(selectedPaymentMethod: PaymentMethod): String {
        return if (selectedPaymentMethod.isWebPay.isBooleanAndTrue()) {
            getWebPayLogo(selectedPaymentMethod)
        } else {
            getCreditCardLogo()
        }
    }
    private fun getWebPayLogo(selectedPaymentMethod: PaymentMethod?): String {
        // Uses the image of the first option; null options, an empty list or a null image all fall
        // back to an empty string before the URL is built.
        return imageUrlProvider.getDHOnlinePaymentMethodCheckout(selectedPaymentMethod?.options?.let { selectedPaymentMethod.options?.firstOrNull()?.image } ?: "")
            .replace(".png", "-and.png")
    }
    /**
     * An empty map returns an empty string here, so billingInfo only receives maps with at least
     * one entry.
     */
    override fun getBillingInfo(): String {
        val dynamicBilling = checkoutStateRepository.getDynamicUserBilling()
        return if (dynamicBilling.isNotEmpty()) {
            billingInfo(dynamicBilling)
        } else {
            String.empty()
        }
    }

    /**
     * Branch order matters: DELIVERY always wins, and PICK_UP with a pickup point gets the plain
     * pickup label. The pickup-point label appears only when the type is neither DELIVERY nor
     * PICK_UP and isPickupPoint is true; every other case falls back to the pickup label.
     */
    override fun getDeliveryType(): String = if (checkoutStateRepository.getSelectedDeliveryType() == DeliveryType.DELIVERY) {
        getString(R.string.checkout_cart_delivery)
    } else if (checkoutStateRepository.getSelectedDeliveryType() == DeliveryType.PICK_UP && checkoutStateRepository.isPickupPoint()) {
        getString(R.string.checkout_cart_pickup)
    } else if (checkoutStateRepository.isPickupPoint()) {
        getString(R.string.checkout_cart_pickup_point)
    } else {
        getString(R.string.checkout_cart_pickup)
    }

    /**
     * An online method yields "WebPay", the card label plus the selected card's suffix, or a
     * generic online label when no card is chosen. An offline method delegates to
     * getSpanishDescriptionForCheckout with the selected shop and amount, and no selection yields
     * an empty string.
     */
    override fun getPaymentMethodDescription(): String {
        val selectedPayment = paymentState.getPaymentState().selectedPaymentMethod
        return selectedPayment?.let {
            if (selectedPayment.isOnline()) {
                if (selectedPayment.isWebPay == true) {
                    "WebPay"
                } else {
                    val paymentState = paymentState.getPaymentState()
                    if (paymentState.selectedCreditCard != null) {
                        context.resources.getString(R.string.visa_net_item_secret_number)
                            .toString() +
                            " " + paymentState.selectedCreditCard!!.suffix
                    } else {
                        getString(R.string.checkout_online_payment_selected)
                    }
                }
            } else {
                val shop = shopDataRepository.getSelectedShop()
                val amount = selectedPayment.amount!!.toDouble()
                selectedPayment.getSpanishDescriptionForCheckout(
                    shop,
                    selectedPayment,
                    amount,
                    getString(R.string.cash_mandatory),
                )
            }
        } ?: ""
    }

    /**
     * Follows the same online/offline split as getPaymentMethodDescription, so the logo and the
     * description describe the same selection.
     */
    override fun getPaymentMethodLogo(): String {
        val selectedPayment = paymentState.getPaymentState().selectedPaymentMethod
        return selectedPayment?.let {
            if (selectedPayment.isOnline()) {
                getOnlinePaymentMethodLogo(selectedPayment)
            } else {
                getOfflinePaymentMethodLogo(selectedPayment)
            }
        } ?: ""
    }

    override fun getString(stringId: Int): String = context.getString(stringId)

    override fun getVerticalTextWithGender(verticalGenderResId: Int, verticalText: String): String {
        return "${context.resources.getString(verticalGenderResId)} $verticalText"
    }

    /**
     * availableFunds is the format argument of the insufficient-funds string resource.
     */
    override fun insufficientFunds(availableFunds: String?): String? {
        return context.getString(R.string.checkout_online_payment_insufficient_funds, availableFunds)
    }

    override fun notAuthorized(): String? {
        return context.getString(R.string.checkout_online_payment_not_authorized)
    }

    /**
     * Resolves the title resource first, then opens the web view from the given activity with url
     * appended to a fixed base path.
     */
    override fun openUrl(url: String, titleId: Int, activity: Activity) {
        webViewFlows.goToWebViewActivity(activity, context.resources.getString(titleId), "https://stg.static.example/terms/$url")
    }

    override fun paymentMethodSelection(shop: Shop?) {}
}
