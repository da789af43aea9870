package com.renretix.home.extension

import com.renretix.baseui.models.ImageResource
import com.renretix.commons.util.extensions.withHundredths
import com.renretix.home.ui.component.affordable.AffordableProductSwimLaneUiModel
import com.renretix.home.ui.component.base.BaseFeatureProductUiModel
import com.renretix.home.ui.component.featureproduct.FeatureProductSwimLaneUiModel
import com.renretix.home.ui.component.featureproduct.item.simple.SimpleFeatureProductItemUiModel
import com.renretix.home.ui.component.shop.model.ShopItemSwimLaneUiModel
import com.renretix.listadapters.homerestaurantlistadapter.swimlanes.SwimlaneExtraData
import com.renretix.models.models.banner.FeaturedProduct
import com.renretix.models.models.filter.shops.Vertical
import com.renretix.models.models.shopping.Channel
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.shopping.shop.Swimlane
import com.renretix.models.models.utils.BusinessType
import com.renretix.servicecore.internal.providers.impl.ImageUrlExtension

/**
 * What a feature-product swimlane needs besides the swimlane itself.
 */
data class SwimlaneAdditionalData(
    val vertical: Vertical?,
    val featureProductNewLayout: Boolean,
    val currencySymbol: String,
    val countryCode: String,
)

/**
 * Where a shop's header background comes from: its profile header, a DH or S3 header
 * background, or nothing.
 */
sealed class BackgroundImage {
    data class Profile(val fileName: String?) : BackgroundImage()
    data class S3HeaderBackground(val fileName: String?) : BackgroundImage()
    data class DHHeaderBackground(val fileName: String?, val extension: ImageUrlExtension) : BackgroundImage()
    object None : BackgroundImage()
}

fun Swimlane.asFeatureProductSectionUiModel(additionalData: SwimlaneAdditionalData): FeatureProductSwimLaneUiModel {
    val extraData = SwimlaneExtraData()
        .addCountryCode(additionalData.countryCode)
        .addCurrencySymbol(additionalData.currencySymbol)
        .addVertical(additionalData.vertical)
    extraData.featureProductNewLayout = additionalData.featureProductNewLayout
    return FeatureProductSwimLaneUiModel(title = name, viewAll = viewAll, extraData = extraData)
}

fun Swimlane.asAffordableSwimLane() = AffordableProductSwimLaneUiModel(title = name, viewAll = viewAll)

private fun FeaturedProduct.asUiModel(currencySymbol: String, image: ImageResource) =
    SimpleFeatureProductItemUiModel().setOriginalData(this).apply {
        this.image = image
        price = "$currencySymbol${this@asUiModel.price.withHundredths()}"
        oldPrice = if (this@asUiModel.oldPrice > 0.0) "$currencySymbol${this@asUiModel.oldPrice.withHundredths()}" else ""
        trackingDiscount = discount != null || this@asUiModel.oldPrice > this@asUiModel.price
    }

/**
 * The image lambda gets whether the product has its own feature-product picture (urlBackground)
 * and that file's name.
 */
fun asUiModels(
    products: List<FeaturedProduct>,
    currencySymbol: String,
    image: (Boolean, String?) -> ImageResource
): List<BaseFeatureProductUiModel<FeaturedProduct>> = products.map { product ->
    product.asUiModel(currencySymbol, image(!product.urlBackground.isNullOrBlank(), product.urlBackground))
}

fun List<FeaturedProduct>.asAffordableProducts(
    currencySymbol: String,
    image: (String?) -> ImageResource
): List<BaseFeatureProductUiModel<FeaturedProduct>> = map { product ->
    product.asUiModel(currencySymbol, image(product.urlBackground))
}

fun List<Channel>.getFeaturedProductExpressChannel(): Channel? = firstOrNull { it.isExpressChannel }

/** A copy of the vertical, so the swimlane's data does not change with the screen's. */
fun Vertical.asNewModel(): Vertical = Vertical().also {
    it.id = id
    it.name = name
    it.singular = singular
    it.plural = plural
    it.image = image
    it.businessType = businessType
    it.gender = gender
}

/** New verticals are every vertical other than restaurants. */
fun Vertical?.isNewVerticals(): Boolean =
    this != null && !isBusinessType(BusinessType.RESTAURANT.value)

fun Shop.asItemSwimLaneShop(background: ImageResource, logo: String) =
    ShopItemSwimLaneUiModel(id = id ?: 0L, name = name.orEmpty(), background = background, logo = logo)

/**
 * A custom header is the shop's profile header; any other header image is a DH header background;
 * no header image is none.
 */
fun Shop.getBackground(): BackgroundImage = when {
    headerImage.isNullOrEmpty() -> BackgroundImage.None
    isHeaderCustom -> BackgroundImage.Profile(headerImage)
    else -> BackgroundImage.DHHeaderBackground(headerImage, ImageUrlExtension.JPG)
}
