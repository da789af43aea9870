package com.renretix.shoplist.converter

import com.renretix.models.models.shopping.Channel
import com.renretix.models.models.shopping.Shop
import com.renretix.shoplist.ui.vo.VerticalUIModel

/**
 * What a shop list screen hands the converter to build its rows from: the shops, the country's
 * channels, how many shops the search found and how many filters are applied, the vertical's
 * texts, and whether shops are grouped by category and show their payment methods. Made empty and
 * filled in place, or through its builder.
 */
class ShopListDataEntity {
    var shopList: List<Shop> = emptyList()
    var channels: List<Channel> = emptyList()
    var shopsQuantity: Int = 0
    var verticalUIModel: VerticalUIModel? = null
    var showCategorizedLayout: Boolean = false
    var enablePaymentMethodInfoCard: Boolean = false
    var quantityFilterApplied: Int = 0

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
