/*
 * Builds the data for the see-order button. Cart info from CartManager gives the product count and
 * branded campaign, and the checkout state repository gives the food-items total. The total is
 * formatted with the location's currency into a string resource. The result arrives through the
 * success callback inside getCartInfo's callback, not as a return value.
 */
package com.renretix.shopdetail

import android.content.Context
import com.renretix.R
import com.renretix.cart.service.CartManager
import com.renretix.cart.service.repository.models.ncr.BrandCampaign
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.location.repositories.LocationDataRepository
import java.text.DecimalFormat

class ShopDetailHelper(
    private val context: Context,
    private val cartManager: CartManager,
    private val checkoutStateRepository: CheckoutStateRepository,
    private val locationDataRepository: LocationDataRepository
) {
    /**
     * Formats with at most two decimals and no trailing zeros: 12.0 gives "12", 12.5 gives "12.5",
     * and 3.456 rounds to "3.46".
     */
    @Suppress("MemberVisibilityCanBePrivate")
    val df = DecimalFormat("#.##")

    data class ButtonSeeOrderInformation(
        val text: String?,
        val show: Boolean,
        val totalAmount: Double,
        val quantityProduct: Int? = 0
    ) {
        var brandCampaign: BrandCampaign = BrandCampaign.NotChange
    }

    private fun getTextForButtonSeeOrderAnimator(total: Double): String = String.format(
        context.resources.getString(R.string.go_to_cart_button_detail),
        locationDataRepository.getCurrency(),
        df.format(total)
    )

    fun getSeeOrderButtonAnimatorInformation(success: (ButtonSeeOrderInformation) -> Unit) {
        cartManager.getCartInfo { info, cost ->
            val total = checkoutStateRepository.getCartResult()?.foodItemsAmount ?: 0.0
            val text = getTextForButtonSeeOrderAnimator(total)
            val quantityProductsMultiple = info?.cartTotalProductQuantity() ?: 0
            // The button shows only when at least one product is in the cart, and a null info
            // counts as zero products.
            val buttonSeeOrderInformation = ButtonSeeOrderInformation(
                text = text,
                show = quantityProductsMultiple > 0,
                totalAmount = total,
                quantityProduct = quantityProductsMultiple
            );
            // A null cost falls back to NotChange.
            buttonSeeOrderInformation.brandCampaign = cost?.brandedCampaign
                ?: BrandCampaign.NotChange
            success(buttonSeeOrderInformation);
        };

    }

}
