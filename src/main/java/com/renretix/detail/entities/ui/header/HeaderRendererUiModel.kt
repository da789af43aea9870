/*
 * Holds the shop plus the screen's header options as fixed values, set once through the Builder
 * because the constructor is private. All options default to false, and the currency symbol
 * defaults to an empty string; a null symbol is also stored as empty. Three values stay mutable
 * after building: the deep-link and shipping-fee flags, which callers write directly, and
 * maxShopQuantity, which outside code can replace only through setMaxShopQuantity.
 */
package com.renretix.detail.entities.ui.header

import com.renretix.detail.entities.ui.header.groceries.MaxShopQuantity
import com.renretix.models.extensions.empty
import com.renretix.models.models.shopping.Shop

/**
 * What the shop detail header is drawn from: the shop and the header options the screen chose
 * (built with [Builder]), plus the shop's maximum quantity texts once they are known.
 */
class HeaderRendererUiModel private constructor(
    val shop: Shop,
    val enableNewHeader: Boolean,
    val enableSearchRestaurant: Boolean,
    val showTabs: Boolean,
    val enableSecondLayer: Boolean,
    val currencySymbol: String,
    val showSectionTabAsDefault: Boolean,
    val favoriteIconEnabled: Boolean
) {
    var isRestaurantDeeplink: Boolean = false
    var isShippingFee: Boolean = false
    /**
     * Starts as two empty texts, so it is never null even before setMaxShopQuantity runs. The
     * private setter routes every outside change through that method.
     */
    var maxShopQuantity: MaxShopQuantity = MaxShopQuantity(String.empty(), String.empty())
        private set

    fun setMaxShopQuantity(maxShopQuantity: MaxShopQuantity) {
        this.maxShopQuantity = maxShopQuantity
    }

    class Builder(private val shop: Shop) {
        private var enableNewHeader = false
        private var enableSearchRestaurant = false
        private var showTabs = false
        private var enableSecondLayer = false
        private var currencySymbol = String.empty()
        private var showSectionTabAsDefault = false
        private var favoriteIconEnabled = false

        fun withEnableNewHeader(enable: Boolean) = apply { enableNewHeader = enable }
        fun withEnableSearchRestaurant(enable: Boolean) = apply { enableSearchRestaurant = enable }
        fun withShowTabs(show: Boolean) = apply { showTabs = show }
        fun withEnableSecondLayer(enable: Boolean) = apply { enableSecondLayer = enable }
        fun withCurrencySymbol(symbol: String?) = apply { currencySymbol = symbol.orEmpty() }
        fun withSectionTabAsDefault(asDefault: Boolean) = apply { showSectionTabAsDefault = asDefault }
        fun withEnableFavoriteIcon(enable: Boolean) = apply { favoriteIconEnabled = enable }

        /**
         * Each call makes a new model from the current settings. isRestaurantDeeplink,
         * isShippingFee and maxShopQuantity are not part of the Builder, so they start at their
         * defaults on every model it builds.
         */
        fun build() = HeaderRendererUiModel(
            shop, enableNewHeader, enableSearchRestaurant, showTabs, enableSecondLayer, currencySymbol,
            showSectionTabAsDefault, favoriteIconEnabled
        )
    }
}
