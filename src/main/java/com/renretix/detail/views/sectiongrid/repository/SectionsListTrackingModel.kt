/*
 * Carries the values for one sections-list-expanded event; a null menuSections list reports both
 * section groups as not set.
 */
package com.renretix.detail.views.sectiongrid.repository

import com.renretix.models.models.shopping.shop.MenuSection

data class SectionsListTrackingModel(
    val shopId: Long?,
    val businessType: String,
    val menuSections: List<MenuSection>?,
    val sectionsTotalQuantity: Int,
    val sectionsQuantityShown: Int,
    val page: Int
)
