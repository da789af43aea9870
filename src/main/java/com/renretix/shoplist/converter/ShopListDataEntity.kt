package com.renretix.shoplist.converter

import com.renretix.models.models.filter.shops.BusinessCategory
import com.renretix.models.models.filter.shops.Vertical
import com.renretix.models.models.orderstatus.OrderInProgress
import com.renretix.models.models.shopping.Channel
import com.renretix.models.models.shopping.RepeatOrderBasicInfo
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.shopping.shop.Swimlane
import com.renretix.ncr_banners.businesslogic.entities.BrandedBanner
import com.renretix.services.restaurantmanager.interfaces.ShopFiltersManager
import com.renretix.shoplist.ui.vo.VerticalUIModel

/**
 * What a shop list screen hands the converter to build its rows from: the shops, the country's
 * channels, how many shops the search found and how many filters are applied, the vertical's
 * texts, and whether shops are grouped by category and show their payment methods; for the launcher
 * and vertical lists also the verticals, the user's orders, the swimlanes, banners and the flags
 * that switch their cells on. Made empty and filled in place, or through its builder.
 */
class ShopListDataEntity {
    var shopList: List<Shop> = emptyList()
    var channels: List<Channel> = emptyList()
    var shopsQuantity: Int = 0
    var verticalUIModel: VerticalUIModel? = null
    var showCategorizedLayout: Boolean = false
    var enablePaymentMethodInfoCard: Boolean = false
    var quantityFilterApplied: Int = 0
    var vertical: Vertical? = null
    var verticals: List<Vertical> = emptyList()
    var businessCategories: List<BusinessCategory>? = null
    lateinit var shopFiltersManager: ShopFiltersManager
    var swimLanes: List<Swimlane> = emptyList()
    var brandedBanners: List<BrandedBanner> = emptyList()
    var repeatableOrders: List<RepeatOrderBasicInfo>? = null
    var orderInProgressList: List<OrderInProgress> = emptyList()
    var userAlias: String? = null
    var businessTypeToHighlightItem: String? = null
    var isLauncher: Boolean = false
    var isCourierRollOut: Boolean = false
    var isEnableVerticalBottomSheet: Boolean = false
    var showButtonGotoRestaurant: Boolean = false
    var countRestaurant: Int = 0
    var withPickUp: Boolean = false
    var fwfFilterHelp: Boolean = false
    var featureProductNewLayout: Boolean = false
    var enableFeatureProductNewVertical: Boolean = false
    var fwfLastPartner: Boolean = false
    var fwfShowLastOrderedPartners: Boolean = false
    var fwfLocalHeroPartners: Boolean = false

    /**
     * The swimlanes of this list with what their cells need: the country, currency and the
     * white-label and flag switches of the caller.
     */
    @Suppress("LongParameterList")
    fun asSwimLaneSetting(
        isoCode3: String,
        currency: String,
        swimLanesWhiteLabel: Boolean,
        featuredProductsWhiteLabel: Boolean,
        showCategorizedLayout: Boolean,
        showLastOrderedPartners: Boolean,
        showLocalHeroPartners: Boolean
    ) = SwimLaneSetting(
        swimLanes = swimLanes,
        vertical = vertical,
        channels = channels,
        isoCode3 = isoCode3,
        currency = currency,
        swimLanesWhiteLabel = swimLanesWhiteLabel,
        featuredProductsWhiteLabel = featuredProductsWhiteLabel,
        featureProductNewLayout = featureProductNewLayout,
        showCategorizedLayout = showCategorizedLayout,
        showLastOrderedPartners = showLastOrderedPartners,
        showLocalHeroPartners = showLocalHeroPartners
    )

    class Builder {
        private val entity = ShopListDataEntity()

        fun withShopList(shopList: List<Shop>) = apply { entity.shopList = shopList }

        fun withChannels(channels: List<Channel>?) = apply { entity.channels = channels.orEmpty() }

        fun withShopsQuantity(shopsQuantity: Int) = apply { entity.shopsQuantity = shopsQuantity }

        fun withVerticalUIModel(verticalUIModel: VerticalUIModel?) = apply { entity.verticalUIModel = verticalUIModel }

        fun withShowCategorizedLayout(showCategorizedLayout: Boolean) = apply { entity.showCategorizedLayout = showCategorizedLayout }

        fun withEnablePaymentMethodInfoCard(enable: Boolean) = apply { entity.enablePaymentMethodInfoCard = enable }

        fun withQuantityFilterApplied(quantityFilterApplied: Int) = apply { entity.quantityFilterApplied = quantityFilterApplied }

        fun build(): ShopListDataEntity = entity
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
