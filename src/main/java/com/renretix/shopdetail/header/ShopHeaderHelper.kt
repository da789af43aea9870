/*
 * Picks a header image URL for a shop and builds the styled info line shown under it.
 * getHeaderImage uses the shop's own header image first and otherwise falls back to its first food
 * category after sorting. getShopInfo joins delivery time, delivery cost or distance, and minimum
 * order into plain text, and records where separators go. changeDotsFont then wraps that text in a
 * SpannableStringBuilder with a default-typeface span at each recorded offset.
 */
package com.renretix.shopdetail.header

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import com.renretix.R
import com.renretix.baseui.utils.CustomTypefaceSpan
import com.renretix.models.extensions.empty
import com.renretix.models.extensions.space
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.shopping.Shop
import com.renretix.models.utils.ShopShippingCostUtil
import com.renretix.servicecore.internal.providers.ImageUrlProvider
import com.renretix.servicecore.internal.providers.impl.ImageUrlExtension
import com.renretix.utils.DoubleHelper
import java.util.Locale
import java.util.Random

@Deprecated("required refactor and move to detail module")
class ShopHeaderHelper(
    private val locationDataRepository: LocationDataRepository,
    private val shopShippingCostUtil: ShopShippingCostUtil,
    private val imageUrlProvider: ImageUrlProvider
){

    /**
     * This changes the shop: the food category list is sorted in place and the chosen category's
     * images are shuffled with a nanoTime-seeded Random. Repeated calls can therefore return
     * different URLs for the same shop.
     */
    fun getHeaderImage(shop: Shop): String {
        return try {
            var headerImage = String.empty()

            if (!shop.headerImage.isNullOrEmpty()) {
                headerImage = imageUrlProvider.getProfileHeaders(shop.headerImage)
            } else if (!shop.getFoodCategories().isNullOrEmpty()) {
                // Two categories are compared by sortingIndex only when both have one, and
                // otherwise by percentage when both have one. Any other pair counts as equal.
                shop.foodCategories.sortWith { o1, o2 ->
                    if (o1.sortingIndex != null && o2.sortingIndex != null) {
                        o1.sortingIndex.compareTo(o2.sortingIndex)
                    } else if (o1.percentage != null && o2.percentage != null) {
                        o1.percentage.compareTo(o2.percentage)
                    } else {
                        0
                    }
                }

                val category = shop.foodCategories[0]
                if (!category.foodCategory.foodCategoryImages.isNullOrEmpty()) {
                    val rand = Random(System.nanoTime())
                    category.foodCategory.foodCategoryImages.shuffle(rand)

                    val categoryImage = category.foodCategory.foodCategoryImages[0].name
                    headerImage = imageUrlProvider.getDHHeaderBackground(categoryImage, ImageUrlExtension.JPG)
                } else {
                    headerImage = imageUrlProvider.getS3HeaderBackground(category.foodCategory.image)
                }
            }

            return headerImage
        } catch (exception: Exception) {
            // Any exception thrown while choosing or building the URL yields an empty string
            // instead of propagating.
            String.empty()
        }
    }

    /**
     * Returns an empty builder for a null shop. Otherwise the text is time, separator, cost or
     * distance, separator, minimum, or just time, separator and deep-link text when
     * isRestaurantDeepLinking is true.
     */
    @Deprecated("required refactor and move to detail module")
    fun getShopInfo(
        context: Context,
        shop: Shop?,
        isRestaurantDeepLinking: Boolean,
        distanceText: String? = null
    ): SpannableStringBuilder {
        shop?.let {
            val currency = locationDataRepository.currency
            var info = String.empty()
            val etaTime: String = if (shop.deliveryTime.isNullOrEmpty()) {
                String.empty()
            } else {
                shop.deliveryTime
            }

            // Times mentioning hours are kept as they are. Otherwise spaces, Entre and apostrophes
            // are stripped and y becomes a dash, so "Entre 30 y 45'" becomes "30-45 min".
            if (!etaTime.contains("horas")) {
                val etaTime2: String = etaTime.replace(String.space(), String.empty())
                val etaTime2Minutes = etaTime2.replace("Entre", String.empty()).replace("'", String.empty()).replace("y", "-")

                // If stripping changed nothing beyond spaces, the original text is used, spaces
                // included, without the min suffix.
                if (etaTime2 != etaTime2Minutes) {
                    info += (etaTime2Minutes + " min")
                } else {
                    info += etaTime
                }
            } else {
                info += etaTime
            }

            // Offsets come from the text length before each separator is appended. separatorPos1
            // stays 0 on the deep-link path, so changeDotsFont skips it.
            var separatorPos1 = 0
            var separatorPos2 = info.length + 2

            info += (String.space() + context.getString(R.string.resto_separator) + String.space())

            if (isRestaurantDeepLinking) {
                info += context.getString(R.string.profile_shipping_deeplink)

            } else {
                val deliveryCost: String
                val minimum: String
                //Delivery
                val decimalFormatStringShipping = DoubleHelper.getDecimalFormatString(shop.shippingAmount)
                val decimalFormatStringMinDelivery = DoubleHelper.getDecimalFormatString(shop.minDeliveryAmount)
                // A variable fee, as decided by the util for this shop id, takes precedence over
                // any fixed shippingAmount.
                val isVariableCostDelivery = shopShippingCostUtil.validateShowShippingCost(shop.variableShippingFee, shop.id)

                if (isVariableCostDelivery) {
                    deliveryCost = context.getString(R.string.home_infocard_delivery_variant)
                } else if (shop.shippingAmount != 0.0) {
                    if (shop.isRestaurantShippingAmountIsPerecentage) {
                        // Locale.US keeps a dot as the decimal mark whatever the device locale. A
                        // percentage fee gets no currency prefix.
                        deliveryCost = String.format(Locale.US, decimalFormatStringShipping, shop.shippingAmount).toString() + PERCENTAGE + context.getString(R.string.shipping)
                    } else {
                        deliveryCost = currency + String.format(Locale.US, decimalFormatStringShipping, shop.shippingAmount) + context.getString(R.string.shipping)
                    }
                } else {
                    deliveryCost = context.getString(R.string.profile_delivery_free)
                }

                // A non-empty distanceText replaces the delivery cost text, although the cost is
                // still computed above.
                info += if (!distanceText.isNullOrEmpty()) {
                    context.getString(R.string.text_template_distance, distanceText)
                } else {
                    deliveryCost
                }

                separatorPos1 = info.length + 2
                info += (String.space() + context.getString(R.string.resto_separator) + String.space())

                //Minimum
                minimum = if (shop.minDeliveryAmount != 0.0) {
                    currency + String.format(Locale.US, decimalFormatStringMinDelivery, shop.minDeliveryAmount) + context.getString(R.string.minimum)
                } else {
                    context.getString(R.string.profile_no_review) + String.space() + context.getString(R.string.minimum)
                }

                info += minimum
            }

            // The second-named offset marks the first separator, which matches this parameter
            // order.
            return changeDotsFont(info, separatorPos2, separatorPos1)
        }
        return SpannableStringBuilder()
    }

    /**
     * Offsets of zero or less are skipped, and each span covers exactly one character.
     */
    private fun changeDotsFont(info: String, separatorPos2: Int, separatorPos1: Int): SpannableStringBuilder {
        val typeface = Typeface.DEFAULT

        val spannableStringBuilder = SpannableStringBuilder(info)

        try {
            if (separatorPos2 > 0) {
                spannableStringBuilder.setSpan(CustomTypefaceSpan(String.empty(), typeface), separatorPos2, separatorPos2 + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            }
            if (separatorPos1 > 0) {
                spannableStringBuilder.setSpan(CustomTypefaceSpan(String.empty(), typeface), separatorPos1, separatorPos1 + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

        return spannableStringBuilder
    }

    companion object {
        private const val PERCENTAGE = "% "
    }
}
