/*
 * Declares the conversions from swimlane and shop models into the home screen's UI models: feature
 * product lanes, affordable product lanes that also take channels and a position, and shop lanes.
 * getSwimLaneOfFeatureProduct turns a whole list of swimlanes into feature product lanes.
 */
package com.renretix.home.helper

import com.renretix.home.ui.component.affordable.AffordableProductSwimLaneUiModel
import com.renretix.home.ui.component.featureproduct.FeatureProductSwimLaneUiModel
import com.renretix.home.ui.component.shop.model.ShopSwimLaneUiModel
import com.renretix.models.extensions.empty
import com.renretix.models.models.filter.shops.Vertical
import com.renretix.models.models.shopping.Channel
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.shopping.shop.Swimlane

interface SwimLaneDataManager {
    fun addFeatureProducts(
        swimLane: Swimlane,
        countryCode: String,
        vertical: Vertical?,
        currencySymbol: String,
        featureProductNewLayout: Boolean,
    ): FeatureProductSwimLaneUiModel

    fun asAffordableProductUiModel(
        swimLane: Swimlane,
        countryCode: String,
        vertical: Vertical?,
        currencySymbol: String,
        channels: List<Channel>,
        position: Int,
        enableShowMore: Boolean
    ): AffordableProductSwimLaneUiModel

    /**
     * Overrides inherit these default arguments, so callers get an empty title and at most
     * DEFAULT_ITEM_LIMIT shops, for example 12 out of 20, unless they pass their own values.
     */
    fun asSwimLaneShopUiModel(
        title: String = String.empty(),
        shops: List<Shop>,
        limit: Int = DEFAULT_ITEM_LIMIT,
    ): ShopSwimLaneUiModel

    fun getSwimLaneOfFeatureProduct(
        swimLanes: List<Swimlane>,
        vertical: Vertical?,
        featuredProductsWhitelabel: Boolean,
        featureProductNewLayout: Boolean,
        currencySymbol: String,
        countryCode: String,
    ): List<FeatureProductSwimLaneUiModel>

    companion object {
        const val DEFAULT_ITEM_LIMIT = 12
    }
}
