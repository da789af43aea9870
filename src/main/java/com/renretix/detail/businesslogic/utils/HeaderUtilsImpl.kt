/*
 * Builds the text and images for a shop's profile header. getImageResource bundles a header image
 * URL with background drawables. The URL comes from the shop's own header image or, if it has
 * none, from its first-ranked food category. getShopInfo joins delivery time, shipping cost and
 * minimum order with dot separators and records where separators start, and changeDotsFont then
 * puts a default-typeface span at those positions. Building the image URL sorts the shop's food
 * categories and shuffles that category's image list in place, so the call changes the Shop passed
 * in.
 */
package com.renretix.detail.businesslogic.utils

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import com.renretix.baseui.utils.CustomTypefaceSpan
import com.renretix.baseui.utils.image.ImageHelper
import com.renretix.commons.util.extensions.toFormatted
import com.renretix.detail.R
import com.renretix.detail.entities.ui.header.HeaderImage
import com.renretix.models.extensions.empty
import com.renretix.models.models.filter.shops.Category
import com.renretix.models.models.shopping.Shop
import com.renretix.servicecore.internal.providers.ImageUrlProvider
import com.renretix.servicecore.internal.providers.impl.ImageUrlExtension
import java.util.Locale
import kotlin.collections.shuffle
import kotlin.random.Random

internal class HeaderUtilsImpl(
    private val imageUrlProvider: ImageUrlProvider,
    private val imageHelper: ImageHelper,
    private val context: Context
) : HeaderUtils {

    override fun getImageResource(shop: Shop): HeaderImage {
        return HeaderImage(
            imageHeader = getImageHeader(shop),
            imageLogo = imageHelper.getHeaderBackground(shop.businessTypeId),
            backgroundImage = imageHelper.getHeaderBackground(shop.businessTypeId)
        )
    }

    /**
     * In deep-link mode one deep-link text replaces the shipping and minimum parts, and
     * shippingIndex stays 0, so only the first separator is restyled.
     */
    override fun getShopInfo(shop: Shop, isRestaurantDeepLinking: Boolean, currencySymbol: String, isShippingFee: Boolean): SpannableStringBuilder {
        var body = String.empty()
        body = getDeliveryTime(shop, shop.deliveryTime.orEmpty(), body)

        // For a delivery time of "30-45 min" (9 characters) this is 10: index 9 is the leading
        // space and index 10 is the first character of the separator.
        val indexSpan = body.length + 1
        body += " ${context.getString(R.string.dot_separator)} "
        var shippingIndex = 0
        if (isRestaurantDeepLinking) {
            body += context.getString(R.string.text_profile_shipping_deeplink)
        } else {
            var shippingAmount: String = shop.shippingAmount.toFormatted("##.##")
            val minDelivery = shop.minDeliveryAmount.toFormatted("##.##")
            body += if (isShippingFee) {
                context.getString(R.string.text_home_infocard_delivery_variant)
            } else {
                getShippingAmount(shop, shippingAmount, context, currencySymbol)
            }
            shippingIndex = body.length + 1
            body += " ${context.getString(R.string.dot_separator)} "
            // The comparison with zero is exact, so only a minimum of precisely 0.00 shows the
            // no-minimum text.
            val minimumDelivery = if (shop.minDeliveryAmount != 0.00) {
                context.getString(R.string.minimum_upper_case) + " $currencySymbol" + String.format(Locale.US, minDelivery, shop.minDeliveryAmount)
            } else {
                context.getString(R.string.profile_no_review) + " ${context.getString(R.string.minimum)}"
            }
            body += minimumDelivery
        }
        return changeDotsFont(body, indexSpan, shippingIndex)
    }

    /**
     * Offsets at or below 0 are skipped, and each span covers one character, the first of a
     * separator. Any exception from setSpan, such as an offset past the end of the text, is
     * printed, and the builder is returned with whatever spans were already set.
     */
    @Suppress("NestedBlockDepth")
    private fun changeDotsFont(body: String, firstSpan: Int, secondSpan: Int): SpannableStringBuilder {
        val likeTypeface: Typeface = Typeface.DEFAULT
        val spannable = SpannableStringBuilder(body)
        try {
            if (firstSpan > 0) {
                spannable.setSpan(CustomTypefaceSpan(String.empty(), likeTypeface), firstSpan, firstSpan + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            }
            if (secondSpan > 0) {
                spannable.setSpan(CustomTypefaceSpan(String.empty(), likeTypeface), secondSpan, secondSpan + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return spannable
    }

    @Suppress("NestedBlockDepth")
    private fun getImageHeader(shop: Shop): String = when {
        !shop.headerImage.isNullOrEmpty() -> imageUrlProvider.getProfileHeaders(shop.headerImage)
        shop.foodCategories.isNullOrEmpty().not() -> {
            // Order by sorting index when both have one, otherwise by percentage
            shop.foodCategories.sortWith(Comparator<Category> { cat, cat2 ->
                when {
                    cat.sortingIndex != null && cat2.sortingIndex != null -> cat.sortingIndex.compareTo(cat2.sortingIndex)
                    cat.percentage != null && cat2.percentage != null -> cat.percentage.compareTo(cat2.percentage)
                    else -> 0
                }
            })
            shop.foodCategories.firstOrNull()?.let {
                val foodCategoryImages = it.foodCategory.foodCategoryImages.orEmpty()
                if (foodCategoryImages.isEmpty()) {
                    imageUrlProvider.getS3HeaderBackground(it.foodCategory.image)
                } else {
                    // Shuffling the same list that foodCategoryImages refers to makes its first
                    // entry a random image on each call.
                    val rnd = Random(System.nanoTime())
                    it.foodCategory.foodCategoryImages.shuffle(rnd)
                    val x = foodCategoryImages.firstOrNull()
                    imageUrlProvider.getDHHeaderBackground(x?.name.orEmpty(), ImageUrlExtension.JPG)
                }
            }
        }
        else -> ""
    } ?: ""

    /**
     * Texts containing "horas" pass through unchanged. Others are compacted: "Entre 30' y 45'"
     * becomes "Entre 30 - 45", then "Entre30-45", then "30-45", and finally "30-45 min". The shop
     * parameter is not read.
     */
    private fun getDeliveryTime(shop: Shop, string: String, body: String): String = if (string.contains("horas")) {
        body + string
    } else {
        body + string.replace("'", "").replace("y", "-").replace(" ", "").replace("Entre", "") + " min"
    }

    /**
     * Zero shipping gives the free-delivery text. A percentage-based shop gives the amount, "%"
     * and the shipping string. Otherwise the result is the upper-case shipping label, the currency
     * symbol and the amount.
     */
    private fun getShippingAmount(shop: Shop, shippingAmount: String, context: Context, symbol: String) = if (shop.shippingAmount != 0.00) {
        if (shop.isRestaurantShippingAmountIsPerecentage) {
            String.format(Locale.US, shippingAmount, shop.shippingAmount) + "% ${context.getString(R.string.text_shipping)}"
        } else {
            context.getString(R.string.shipping_upper_case) + " $symbol" + String.format(Locale.US, shippingAmount, shop.shippingAmount)
        }
    } else {
        context.getString(R.string.profile_delivery_free)
    }
}
