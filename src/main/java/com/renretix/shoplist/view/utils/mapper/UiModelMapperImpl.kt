/*
 * Converts entities with the shared extension functions and adds the one thing they lack: each
 * shop's image url from ImageUrlProvider.
 */
package com.renretix.shoplist.view.utils.mapper

import com.renretix.servicecore.internal.providers.ImageUrlProvider
import com.renretix.shoplist.businesslogic.entities.pickup.Coordinate
import com.renretix.shoplist.businesslogic.entities.pickup.PickUpShop
import com.renretix.shoplist.extensions.asCoordinateUiModel
import com.renretix.shoplist.extensions.asPickUpShopUiModel
import com.renretix.shoplist.view.uimodels.CoordinateUiModel
import com.renretix.shoplist.view.uimodels.PickUpShopUiModel

/**
 * A shop's logo name becomes the url of its image.
 */
internal class UiModelMapperImpl(private val imageUrlProvider: ImageUrlProvider) : UiModelMapper {

    /**
     * The output keeps the input's order and size, so an empty list gives an empty list. Each
     * converted model's image is then set to the url built from the shop's logo.
     */
    override fun mapPickUpShopUiModel(distance: List<PickUpShop>): List<PickUpShopUiModel> =
        distance.map { shop ->
            shop.asPickUpShopUiModel().apply { image = imageUrlProvider.getDHHeaderProfile(shop.logo) }
        }

    override fun mapCoordinateUiModel(point: Coordinate): CoordinateUiModel = point.asCoordinateUiModel()
}
