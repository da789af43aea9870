package com.renretix.detail.views.component.bestsellercarousel

import com.renretix.baseui.views.carousel.BaseCarouselView
import com.renretix.home.ui.component.base.carousel.CarouselUiModel
import com.renretix.models.models.shopping.product.MenuProduct

/**
 * The best sellers' carousel cell of a shop's menu; its items come from the carousel's view model,
 * the cell gives its title and says whether prices are hidden.
 */
class BestSellerCarouselUIModelRender(
    title: String? = null,
    val hidePrices: Boolean = false
) : CarouselUiModel<BaseBestSellerUiModel<MenuProduct>, BaseCarouselView.ExtraData>(title = title)
