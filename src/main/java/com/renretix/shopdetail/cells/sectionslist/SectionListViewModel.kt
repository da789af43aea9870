/*
 * Holds the data one section row needs: its id, name and product count, an optional custom image,
 * and the URL provider, business type and flag that decide whether that image is shown. A missing
 * age-check value becomes false.
 */
package com.renretix.shopdetail.cells.sectionslist

import com.renretix.models.models.shopping.shop.CustomSectionImage
import com.renretix.servicecore.internal.providers.ImageUrlProvider
import com.renretix.shopdetail.ShelveMenuItemClickedListener

class SectionListViewModel(
    val index: Int = 0,
    val sectionId: Long = 0L,
    val sectionName: String = "",
    val totalProducts: Long,
    val customSectionImage: CustomSectionImage?,
    requiresAgeCheck: Boolean?,
    menuItemClickedListener: ShelveMenuItemClickedListener,
    val imageUrlProvider: ImageUrlProvider,
    val businessType: String?,
    val flagABImagesOnSections: Boolean,
) {
    val menuItemClickedListener: ShelveMenuItemClickedListener? = menuItemClickedListener

    val requiresAgeCheck: Boolean = requiresAgeCheck ?: false
}
