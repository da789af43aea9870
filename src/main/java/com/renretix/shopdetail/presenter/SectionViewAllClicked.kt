/*
 * Handles a section's view-all tap: builds SectionMoreData from the captured section and a shop,
 * shows it, then tracks the click.
 */
package com.renretix.shopdetail.presenter

import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.shopping.shop.MenuSection
import com.renretix.shopdetail.viewmodel.SectionMoreData

/**
 * Lambda capturing section
 */
private class SectionViewAllClicked(
    private val section: MenuSection,
    private val presenter: MenuPresenter,
    private val sectionId: Long?,
    private val bannerUrl: String?,
    private val viewAllCell: String?
) : (Shop) -> Unit {

    override fun invoke(shop: Shop) {
        // Missing section name and tags become empty strings.
        val data = SectionMoreData(
            sectionId.toNotNullable(),
            section.sectionName ?: "",
            section.tags ?: "",
            section.requiresAgeCheck.toNotNullable(),
            bannerUrl
        )

        data.shopId = shop.id.toNotNullable()
        data.businessType = shop.businessTypeId
        data.darkStore = shop.isDarkstore
        // The captured viewAllCell is stored as tacking and is also passed to tracking below.
        data.tacking = viewAllCell
        data.menuId = shop.menuType.id.toNotNullable()
        data.shopName = shop.name

        // With no view attached nothing is shown, but tracking still runs.
        presenter.view?.onShowMoreClicked(data)
        presenter.trackSectionClicked(shop, section, viewAllCell)
    }
}
