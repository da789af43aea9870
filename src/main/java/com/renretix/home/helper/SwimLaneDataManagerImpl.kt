/*
 * Turns swimlane and shop data into home screen UI models, building every image URL through the
 * injected URL provider and pairing it with placeholders from the image helper. The feature
 * product and affordable lanes read their products from the swimlane's items, build an image
 * resource per product, and then attach tracking and data to the lane model. The affordable lane
 * also carries channel, country, currency and vertical as extra data. getSwimLaneOfFeatureProduct
 * passes each qualifying swimlane to addFeatureProducts, and shop lanes resolve their backgrounds
 * through getBackgroundUrl. The class keeps no state besides its two collaborators.
 */
package com.renretix.home.helper

import com.renretix.baseui.models.ImageResource
import com.renretix.baseui.utils.image.ImageHelper
import com.renretix.baseui.utils.image.NoPhotoType
import com.renretix.home.extension.BackgroundImage
import com.renretix.home.extension.SwimlaneAdditionalData
import com.renretix.home.extension.asAffordableProducts
import com.renretix.home.extension.asAffordableSwimLane
import com.renretix.home.extension.asFeatureProductSectionUiModel
import com.renretix.home.extension.asItemSwimLaneShop
import com.renretix.home.extension.asNewModel
import com.renretix.home.extension.asUiModels
import com.renretix.home.extension.getBackground
import com.renretix.home.extension.getFeaturedProductExpressChannel
import com.renretix.home.extension.isNewVerticals
import com.renretix.listadapters.homerestaurantlistadapter.swimlanes.SwimlaneExtraData
import com.renretix.home.ui.component.affordable.AffordableProductSwimLaneUiModel
import com.renretix.home.ui.component.base.BaseFeatureProductUiModel
import com.renretix.home.ui.component.featureproduct.FeatureProductSwimLaneUiModel
import com.renretix.home.ui.component.shop.model.ShopSwimLaneUiModel
import com.renretix.models.extensions.empty
import com.renretix.models.models.banner.FeaturedProduct
import com.renretix.models.models.filter.shops.Vertical
import com.renretix.models.models.shopping.Channel
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.shopping.shop.Swimlane
import com.renretix.models.tracking.TrackingSwimlane
import com.renretix.servicecore.internal.providers.ImageUrlProvider

internal class SwimLaneDataManagerImpl(
    private val imageUrlProvider: ImageUrlProvider,
    private val imageHelper: ImageHelper
) : SwimLaneDataManager {

    override fun addFeatureProducts(
        swimLane: Swimlane,
        countryCode: String,
        vertical: Vertical?,
        currencySymbol: String,
        featureProductNewLayout: Boolean,
    ): FeatureProductSwimLaneUiModel {
        // The lane model receives the vertical, layout flag, currency and country up front, and
        // the products are attached further down.
        val swimLaneDataModel = swimLane.asFeatureProductSectionUiModel(
            SwimlaneAdditionalData(
                vertical = vertical,
                featureProductNewLayout = featureProductNewLayout,
                currencySymbol = currencySymbol,
                countryCode = countryCode,
            )
        )
        // If items is not a MutableList, the product list is empty rather than the call failing.
        // The lambda receives the layout flag and a file name and returns the image resource for
        // one product.
        val featureProducts: MutableList<BaseFeatureProductUiModel<FeaturedProduct>> =
            asUiModels(
                swimLane.items as? MutableList<FeaturedProduct> ?: emptyList(),
                currencySymbol
            ) { isFeatureProductsNewLayout, fileName ->
                val imageSource = if (isFeatureProductsNewLayout) {
                    // The new layout requests a country-specific feature product image and the old
                    // layout requests a custom photo; both are 200 pixels wide.
                    imageUrlProvider.getFeatureProduct(fileName, countryCode, IMAGE_WIDTH_PIXELS)
                } else {
                    imageUrlProvider.getCustomPhotosWithParams(fileName, IMAGE_WIDTH_PIXELS)
                }
                // The placeholder depends on the vertical's business type, which is passed as null
                // when vertical is null, while the no-photo image is always the same fixed type.
                ImageResource(
                    imageSource,
                    imageHelper.getDefaultPlaceHolder(vertical?.businessType),
                    imageHelper.getNoPhoto(NoPhotoType.TYPE_45)
                )
            }.toMutableList()
        // Tracking records position 0 here, whereas the affordable lane records the position the
        // caller passes in.
        swimLaneDataModel
            .addTracking(TrackingSwimlane(swimLane, 0))
            .addData(featureProducts)
        return swimLaneDataModel
    }

    override fun asAffordableProductUiModel(
        swimLane: Swimlane,
        countryCode: String,
        vertical: Vertical?,
        currencySymbol: String,
        channels: List<Channel>,
        position: Int,
        enableShowMore: Boolean,
    ): AffordableProductSwimLaneUiModel {
        val swimLaneUiModel = swimLane.asAffordableSwimLane()
        // The view-all option stays on only if both the lane model and the caller enable it, so
        // enableShowMore set to false always turns it off.
        swimLaneUiModel.viewAll = swimLaneUiModel.viewAll && enableShowMore
        swimLaneUiModel.addProductsIds(swimLane.productToProductLists.map { it.productId to it.shopId })
        // Affordable product images are requested at 750 pixels wide and use the popular
        // placeholder for the vertical's business type.
        val products: MutableList<BaseFeatureProductUiModel<FeaturedProduct>> =
            (swimLane.items as? MutableList<FeaturedProduct> ?: emptyList()).asAffordableProducts(currencySymbol) { fileName ->
                val imageSource =
                    imageUrlProvider.getCustomPhotosWithParams(fileName, AFFORDABLE_IMAGE_WIDTH)
                imageHelper.getImageResourceWitPopularPlaceHolder(
                    imageSource,
                    vertical?.businessType
                )
            }.toMutableList()
        // The extra data carries the express channel picked from channels, plus the country, the
        // currency and the vertical converted by asNewModel, which stays null when vertical is
        // null.
        swimLaneUiModel.addExtra(
            SwimlaneExtraData()
                .addChannel(
                    channels.getFeaturedProductExpressChannel()
                )
                .addCountryCode(countryCode)
                .addCurrencySymbol(currencySymbol)
                .addVertical(
                    vertical?.asNewModel()
                )
        )
            .addTracking(TrackingSwimlane(swimLane, position))
            .addData(products)
        return swimLaneUiModel
    }

    override fun asSwimLaneShopUiModel(
        title: String,
        shops: List<Shop>,
        limit: Int
    ): ShopSwimLaneUiModel {
        // Keeps the first limit shops in their given order, so with 20 shops and the default limit
        // of 12, shops 13 to 20 are dropped, and a limit of zero gives an empty lane. The logo URL
        // is the S3 base URL joined directly to the shop's logo value, with no separator added.
        val items = shops.take(limit).map { shop ->
            shop.asItemSwimLaneShop(
                background = getBackgroundUrl(
                    backgroundImage = shop.getBackground(),
                    businessTypeId = shop.businessTypeId,
                ),
                logo = imageUrlProvider.getS3BaseUrlImage() + shop.logo,
            )
        }
        return ShopSwimLaneUiModel(
            title = title,
            items = items
        )
    }

    override fun getSwimLaneOfFeatureProduct(
        swimLanes: List<Swimlane>,
        vertical: Vertical?,
        featuredProductsWhitelabel: Boolean,
        featureProductNewLayout: Boolean,
        currencySymbol: String,
        countryCode: String
    ): List<FeatureProductSwimLaneUiModel> {
        // Only the isProduct check depends on the swimlane. If featuredProductsWhitelabel is false
        // or the vertical is not a new vertical, every lane is dropped and the result is empty.
        return swimLanes.filter { swimlane ->
            swimlane.isProduct() && featuredProductsWhitelabel && vertical.isNewVerticals()
        }.map { swimlanes ->
            addFeatureProducts(
                swimLane = swimlanes,
                countryCode = countryCode,
                vertical = vertical,
                currencySymbol = currencySymbol,
                featureProductNewLayout = featureProductNewLayout
            )
        }
    }

    /**
     * Chooses the URL builder by background kind: profile and S3 headers need only the file name,
     * the DH header also needs the extension, and any other kind gives an empty image source. The
     * result is wrapped with the header background placeholder for the business type.
     */
    private fun getBackgroundUrl(backgroundImage: BackgroundImage, businessTypeId: String) =
        imageHelper.getImageResourceWitHeaderBackground(
            imageSource = when (backgroundImage) {
                is BackgroundImage.Profile -> {
                    imageUrlProvider.getProfileHeaders(backgroundImage.fileName)
                }

                is BackgroundImage.S3HeaderBackground -> {
                    imageUrlProvider.getS3HeaderBackground(backgroundImage.fileName)
                }

                is BackgroundImage.DHHeaderBackground -> imageUrlProvider.getDHHeaderBackground(
                    backgroundImage.fileName,
                    backgroundImage.extension
                )

                else -> String.empty()
            },
            businessTypeId = businessTypeId
        )

    companion object {
        private const val IMAGE_WIDTH_PIXELS = 200
        private const val AFFORDABLE_IMAGE_WIDTH = 750
    }
}
