/*
 * Turns a Partner into display values for its logo URL, name, shipping fee and minimum order, with
 * the currency and image base URL taken from Koin-injected providers. Amounts are formatted in the
 * US locale and show two decimals only when they have a fractional part. forceFreeDelivery is a
 * mutable flag that callers set to report free delivery whatever the partner's shipping amount.
 */
package com.renretix.orderui.view.uimodels

import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.extensions.empty
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.orderui.businesslogic.entities.Partner
import com.renretix.servicecore.internal.providers.ImageUrlProvider
import org.koin.core.inject
import java.util.Locale

@Suppress("MagicNumber")
class PartnerInfoUiModel(private val partner: Partner) : PeyaKoinComponent {
    private val imageUrlProvider: ImageUrlProvider by inject()
    private val locationDataRepository: LocationDataRepository by inject()

    private val DECIMAL_FORMAT = "%.2f "
    private val INTEGER_FORMAT = "%.0f "

    var forceFreeDelivery = false

    /**
     * For example, 25.0 gives "25 " and 25.5 gives "25.50 "; both formats leave a trailing space.
     */
    private fun getDecimalFormatString(value: Double) = if (hasDecimalComponents(value)) DECIMAL_FORMAT else INTEGER_FORMAT

    fun getLogoImageUrl(): String {
        if (partner.logo == null) return String.empty()
        return imageUrlProvider.getS3BaseUrlImage() + partner.logo
    }

    fun getPartnerName(): String {
        return partner.name.orEmpty()
    }

    fun getShippingAmount(): Double {
        return partner.shippingAmount
    }

    fun getShippingFee(shippingCost: Double): String {
        return String.format(Locale.US, getDecimalFormatString(shippingCost), shippingCost)
    }

    fun getShippingIsPercentage(): Boolean {
        return partner.shippingIsPercentage
    }

    fun getShippingWithCurrency(shippingCost: Double): String {
        return locationDataRepository.getCurrency() + String.format(Locale.US, getDecimalFormatString(shippingCost), shippingCost)
    }

    /**
     * Returns null when minDeliveryAmount is zero or negative, so the caller can leave the minimum
     * out.
     */
    fun loadMinimum(): String? {
        return if (partner.minDeliveryAmount > 0) {
            locationDataRepository.getCurrency() + String.format(
                Locale.US,
                getDecimalFormatString(partner.minDeliveryAmount),
                partner.minDeliveryAmount
            )
        } else null
    }

    fun withDeliveryFree(): Boolean {
        return forceFreeDelivery || getShippingAmount() == 0.0
    }

    private fun hasDecimalComponents(value: Double): Boolean {
        // A nonzero remainder modulo 1 means a fractional part, as in 3.25 % 1 = 0.25.
        return value % 1 != 0.0
    }
}
