/*
 * Builds a callback for a MultiFwfBuilder that registers one flag query per menu feature and
 * copies each answer onto a presenter field.
 */
package com.renretix.shopdetail.presenter

import com.renretix.detail.entities.flags.RestaurantShopDetailFlags
import com.renretix.detail.entities.flags.ShopDetailFlags
import com.renretix.funwithflags.Features
import com.renretix.fwf.businesslogic.managers.MultiFwfBuilder
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.utils.BusinessType
import com.renretix.shopdetail.extension.ShopDetailUtils

// Reads the menu feature flags into the presenter, then resolves the initial tab and banners.
internal fun MenuFlagsInitializer(presenter: MenuPresenter, shopModel: Shop) = { builder: MultiFwfBuilder ->
    if (shopModel.businessTypeId == BusinessType.RESTAURANT.value) {
        // Only restaurant shops query the one-click flag; for other business types
        // enableOneClickToAdd keeps its previous value.
        builder.get(RestaurantShopDetailFlags.AND_FLAG_ONE_CLICK_TO_ADD.flagName, false, true) {
            presenter.enableOneClickToAdd = isEnabled
        }
    }

    builder.get(ShopDetailFlags.AND_SHOP_DETAILS_BRANDED_SHELVE.flagName, false, true) {
        // A null variation leaves flagIsBrandedSection unchanged, and any variation other than
        // "Variation1" sets it to false.
        variation?.let { presenter.flagIsBrandedSection = it == "Variation1" }
    }

    builder.get(ShopDetailFlags.BRANDED_BANNERS_PCM.flagName, false) {
        // The whole flag result is stored, and only when isMenuShelves holds for the shop;
        // otherwise the field is left as it was.
        if (ShopDetailUtils.isMenuShelves(shopModel)) {
            presenter.flagBrandedBannersPcm = this
        }
    }

    builder.get(ShopDetailFlags.AND_SHOP_DETAILS_BIG_BRANDED_BANNER.flagName, false, true) {
        if (ShopDetailUtils.isMenuShelves(shopModel)) {
            presenter.flagBrandedBannersBig = this
        }
    }

    builder.get(ShopDetailFlags.AND_FOOD_OX_NILES_MENU_INTEGRATION.flagName, false, true) {
        // Unlike the branded-section flag, a null variation here sets flagNiles to false.
        presenter.flagNiles = variation == "Variation1"
    }

    builder.get(ShopDetailFlags.AND_FOOD_OX_SHOPDETAIL_MENU_SECTION_NAVIGATION.flagName, false) {
        // Both the raw result and a boolean derived from its variation are kept.
        presenter.flagMenuSectionResult = this
        presenter.flagMenuSection = variation == "Variation1"
    }

    builder.get(Features.AND_FOOD_OX_SHOPDETAIL_SWIMLANE_DISCOUNT.value, false, true) {
        presenter.showDiscountSwimlane = isEnabled
    }

    builder.after {
        presenter.resolveInitialTab()
        presenter.resolveShowBanners(shopModel)
    }
}
