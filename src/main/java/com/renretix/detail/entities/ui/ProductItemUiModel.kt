package com.renretix.detail.entities.ui

import com.renretix.baseui.models.ImageResource

/**
 * What a product card of the shelves binds: the product's image and whether it shows the rating
 * star.
 */
abstract class ProductItemUiModel {
    abstract fun imageResource(): ImageResource?
    abstract fun withStart(): Boolean
}
