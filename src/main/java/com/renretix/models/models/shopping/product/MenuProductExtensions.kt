/*
 * Extension functions give a MenuProduct its option selection counts, photo type, section name,
 * unit prices and campaign lookups. Campaigns are matched by type string, and the discount and
 * before-price lookups also check the campaign value. The BusinessType overloads return campaigns
 * only for GROCERIES.
 */
package com.renretix.models.models.shopping.product

import android.text.TextUtils
import com.google.gson.Gson
import com.renretix.models.extensions.empty
import com.renretix.models.models.ncr.CampaignItem
import com.renretix.models.models.utils.BusinessType

// Counts the options that have at least one selected detail and match the predicate.
private fun MenuProduct.countSelectedOptions(optionPredicate: (MenuProductOption) -> Boolean): Int {
    // An option counts only if at least one detail is selected, and null lists are treated as
    // empty, so the result is 0.
    return options.orEmpty().filter { option ->
        option.details.orEmpty().count { detail -> detail.isSelected } > 0
    }.count(optionPredicate)
}

/**
 * Any selection mode other than OPTIONAL counts as mandatory.
 */
fun MenuProductOption.isMandatory(): Boolean = !isOptional()

fun MenuProductOption.isOptional(): Boolean = selectionMode == MenuProductOption.SelectionMode.OPTIONAL

fun MenuProduct.getMandatoryChoiceQuantitySelected(): Int = countSelectedOptions { option -> option.isMandatory() }

fun MenuProduct.getOptionalChoiceQuantitySelected(): Int = countSelectedOptions { option -> option.isOptional() }

fun MenuProduct.getSectionName(): String {
    return section?.sectionName ?: String.empty()
}

fun MenuProduct.isPopularDish(): Boolean {
    // `or` evaluates both sides, unlike `||`.
    return hasCustomPhoto() or (rating.toInt() > 0)
}

fun MenuProduct.getUnitPrice(): Double {
    // A null result from calculateMenuProductPrice becomes 0.0.
    return calculateMenuProductPrice(false) ?: 0.0
}

/**
 * Passes isAppliesDiscount where getUnitPrice passes false.
 */
fun MenuProduct.getUnitSalePrice(): Double = calculateMenuProductPrice(isAppliesDiscount) ?: 0.0

private const val CUSTOM_PHOTO = "custom_photo"
private const val PHOTO = "photo"

fun MenuProduct.asOriginal(): MenuProduct {
    // Makes a deep copy through a JSON round trip, so fields Gson does not serialize are not
    // carried over.
    return Gson().fromJson(Gson().toJson(this), MenuProduct::class.java)
}

fun MenuProduct.getPhotoType(): String {
    return when {
        // A custom photo takes priority over a plain image.
        hasCustomPhoto() -> CUSTOM_PHOTO
        !(TextUtils.isEmpty(image)) -> PHOTO
        else -> "(not set)"
    }
}

fun MenuProduct.hasFreeShippingFee(): Boolean {
    // A null campaigns list gives false, not null.
    return campaigns?.any {
        it.type == "freeShippingFee"
    } ?: false
}

fun MenuProduct.getFreeShippingFeeCampaign(): CampaignItem? {
    return campaigns?.find { it.type == "freeShippingFee" }
}

fun MenuProduct.hasDiscountCampaign(): Boolean {
    return campaigns?.any {
        // A null or non-positive value excludes the campaign.
        it.type == "percentageDiscount" && (it.value?.let { value -> value.toDouble() > 0 } ?: false)
    } ?: false
}

fun MenuProduct.getDiscountCampaign(): CampaignItem? {
    return campaigns?.find {
        it.type == "percentageDiscount" && (it.value?.let { value -> value.toDouble() > 0 } ?: false)
    }
}

fun MenuProduct.getDiscountCampaign(businessType: BusinessType?): CampaignItem? =
    if (BusinessType.GROCERIES == businessType) {
        getDiscountCampaign()
    } else
        null

fun MenuProduct.getDiscountCampaignPrice(): Double? {
    // For example, price 200 with value 15 gives 200 - 30 = 170. The result is null if there is no
    // campaign or no value.
    getDiscountCampaign()?.let { campaignDiscount ->
        campaignDiscount.value?.let { campaignValue ->
            return price - ((price * campaignValue.toDouble()) / 100)
        } ?: return null
    } ?: return null
}

fun MenuProduct.getBeforePriceCampaign(): CampaignItem? {
    return campaigns?.find { it.isBeforePrice(price) }
}

fun CampaignItem.isBeforePrice(currentPrice: Double): Boolean {
    // The comparison is strict: with currentPrice 50, value 60 matches but value 50 does not.
    return type == "beforePrice" && (value?.let { it.toDouble() > currentPrice } ?: false)
}

fun MenuProduct.getBeforePriceCampaign(businessType: BusinessType?): CampaignItem? =
    if (BusinessType.GROCERIES == businessType)
        getBeforePriceCampaign()
    else
        null
