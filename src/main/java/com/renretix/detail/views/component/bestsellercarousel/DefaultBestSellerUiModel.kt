package com.renretix.detail.views.component.bestsellercarousel

import com.renretix.models.models.shopping.product.MenuProduct

/**
 * A best-seller card of the carousel, built from a menu product.
 */
class DefaultBestSellerUiModel : BaseBestSellerUiModel<MenuProduct>()
