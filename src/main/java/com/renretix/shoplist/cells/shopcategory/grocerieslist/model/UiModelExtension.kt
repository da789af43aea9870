/*
 * Turns a Shop into a ShopUiModel and its payment methods into icons. Payment methods pass through
 * sortByOnline, then asIconsUiModel, then groupByImage, and getUiPaymentMethods then caps the
 * result and appends a counter icon. getPaymentInfo later picks cash, icons or delivery time from
 * that capped list, so enablePaymentMethod must be assigned on the model before it is called.
 */
package com.renretix.shoplist.cells.shopcategory.grocerieslist.model

import com.renretix.models.extensions.valueOrDefault
import com.renretix.models.models.payment.PaymentMethod
import com.renretix.models.models.payment.PaymentMethodOption
import com.renretix.models.models.shopping.Shop
import com.renretix.utils.ImageBuilder

private const val MORE_99 = "+99"
private const val LIMIT_INDICATOR = 99
private const val CASH_IDENTIFIER = "efectivo"

/**
 * An option without an image gets a URL and name built from its name; otherwise its own image is
 * both the grouping key and the URL source.
 */
private fun List<PaymentMethodOption>.asIcons(): List<IconUiModel> = this.map {
    if (it.image.isNullOrBlank()) {
        IconUiModel(
            imageUrl = ImageBuilder.getOnlinePaymentMethodIconUrl(it.name, true),
            image = ImageBuilder.getPaymentImageName(it.name, true, false)
        )
    } else {
        IconUiModel(
            imageUrl = ImageBuilder.getOnlinePaymentMethodIconUrl(it.image),
            image = it.image
        )
    }
}

internal fun Shop.asUiModel() = ShopUiModel(
    id = id,
    name = name,
    image = logo,
    deliveryTime = deliveryTime,
    shippingAmount = shippingAmount,
    isGoldVip = isGoldVip,
    isNew = isNew,
    isRestaurantShippingAmountIsPerecentage = isRestaurantShippingAmountIsPerecentage,
    isFavorite = isFavorite,
    status = getShopStatus(),
    businessType = businessType,
    paymentMethodUiModel = getUiPaymentMethods(),
    paymentMethods = paymentMethods
)

/**
 * sortedByDescending puts true before false, so online methods come first; the sort is stable, so
 * methods keep their order within each group.
 */
internal fun List<PaymentMethod>.sortByOnline() = this.sortedByDescending { it.isOnline }

/**
 * Zero icons means cash, and so does a single icon whose image contains CASH_IDENTIFIER, ignoring
 * case. Any other single icon, or two or more icons, are shown as icons in a new mutable copy of
 * the list.
 */
fun ShopUiModel.getPaymentInfo(): PaymentMethodInfoUiModel {
    return if (enablePaymentMethod) {
        when (paymentMethodUiModel.size) {
            0 -> {
                PaymentMethodInfoUiModel(type = PaymentMethodInfoType.CASH)
            }
            1 -> {
                if (paymentMethodUiModel.first().image.contains(CASH_IDENTIFIER, true)) {
                    PaymentMethodInfoUiModel(type = PaymentMethodInfoType.CASH)
                } else {
                    PaymentMethodInfoUiModel(icons = paymentMethodUiModel.toMutableList(), type = PaymentMethodInfoType.ICONS)
                }
            }
            else -> {
                PaymentMethodInfoUiModel(icons = paymentMethodUiModel.toMutableList(), type = PaymentMethodInfoType.ICONS)
            }
        }
    } else {
        PaymentMethodInfoUiModel(deliveryTime = deliveryTime, type = PaymentMethodInfoType.DELIVERY)
    }
}

/**
 * The status is captured once at mapping time, so later changes to the Shop are not reflected in
 * the model.
 */
private fun Shop.getShopStatus() = ShopStatusUiModel(
    isOpen = isOpen,
    isActive = isClosedForDemand,
    isOpenLater = willOpenLater(),
    nextHourText = nextHour
)

// Keeps the first [maxMethod] icons and appends a counter icon for the remaining ones.
private fun Shop.getUiPaymentMethods(maxMethod: Int = 3): List<IconUiModel> {
    // A null paymentMethods becomes an empty list. Icons sharing an image name collapse into their
    // first occurrence, which after sorting favours online methods.
    val iconList = (paymentMethods ?: emptyList()).sortByOnline().asIconsUiModel().groupByImage()
    return if (iconList.size > maxMethod) {
        // Example: 7 icons with maxMethod 3 give toMax 4 and a "+4" counter; 103 icons give 100,
        // which exceeds 99, so the counter reads "+99".
        val toMax = iconList.size - maxMethod

        // subList returns a view over iconList, and add inserts the counter into the backing list
        // at index maxMethod. The returned view then holds maxMethod + 1 items.
        iconList.subList(0, maxMethod).apply {
            add(
                IconUiModel(
                    indicator = if (toMax > LIMIT_INDICATOR) MORE_99 else "+$toMax",
                    isScreenReaderEnabled = true
                )
            )
        }
    } else {
        iconList
    }
}

/**
 * mutableMapOf is insertion-ordered, so groups keep first-seen order, and taking first of each
 * group drops later icons with the same image.
 */
private fun List<IconUiModel>.groupByImage(): MutableList<IconUiModel> = groupByTo(mutableMapOf()) { it.image }
    .values
    .map { it.first() }
    .toMutableList()

/**
 * Each online method expands into one icon per option. If its options are null or empty, it gets a
 * single name-based icon instead. Offline methods use the S3 URL when imageURL is non-blank,
 * otherwise a name-based offline icon.
 */
internal fun List<PaymentMethod>.asIconsUiModel(): List<IconUiModel> {
    val list = mutableListOf<IconUiModel>()

    forEach {
        if (it.isOnline) {
            val options = it.options ?: emptyList()
            if (options.isEmpty()) {
                // The elvis operator falls back to descriptionES only when name is null, not when
                // it is blank.
                val image = it.name ?: it.descriptionES
                list.add(
                    IconUiModel(
                        imageUrl = ImageBuilder.getOnlinePaymentMethodIconUrl(image, true),
                        image = ImageBuilder.getPaymentImageName(image, true, true)

                    )
                )
            } else {
                list.addAll(options.asIcons())
            }
        } else {
            if (it.imageURL.isNullOrBlank()) {
                val image = it.name.valueOrDefault(it.descriptionES)

                list.add(
                    IconUiModel(
                        imageUrl = ImageBuilder.getOfflinePaymentMethodIconUrl(image, true),
                        image = ImageBuilder.getPaymentImageName(image, true, true)
                    )
                )
            } else {
                // isNullOrBlank smart-casts imageURL to non-null here, and the raw value also
                // serves as the key for groupByImage.
                val image = it.imageURL
                list.add(
                    IconUiModel(
                        imageUrl = ImageBuilder.getS3PaymentMethodIconUrl(image),
                        image = image
                    )
                )
            }
        }
    }

    return list
}
