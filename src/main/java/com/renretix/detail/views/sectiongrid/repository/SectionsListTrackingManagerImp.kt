/*
 * Sends the sections-list-expanded tracking event with a listed-info property built from the given
 * sections. That property holds the ids of sections that have an image feature id and the ids of
 * sections whose image type is DEFAULT. The ids within each group are joined by '+', and the two
 * groups are separated by '|'. "(not_set)" stands in for an empty or missing group. Exceptions
 * thrown while building or sending the event are printed and not rethrown.
 */
package com.renretix.detail.views.sectiongrid.repository

import com.renretix.detail.businesslogic.tracking.TrackingEventNames
import com.renretix.detail.businesslogic.tracking.TrackingEventParams
import com.renretix.models.models.shopping.shop.MenuSection
import com.renretix.tracking.TrackingManager
import java.util.Locale

class SectionsListTrackingManagerImp : SectionsListTrackingManager {

    companion object{
        private const val DEFAULT_SECTION_IMAGE = "DEFAULT"
        private const val NOT_SET = "(not_set)"
        private const val TRACKING_SEPARATOR = "|"
        /**
         * Used only on sections already filtered to have a non-empty imageFeatureId, so each one
         * yields a real id.
         */
        private val brandedSectionsIdTransform: (MenuSection) -> CharSequence =
            { brandedSection -> brandedSection.customSectionImage?.imageFeatureId.toString() }
        /**
         * Also reads imageFeatureId, not the image type, so a default section with no image or id
         * is written as the text "null".
         */
        private val defaultSectionsIdTransform: (MenuSection) -> CharSequence =
            { defaultSection -> defaultSection.customSectionImage?.imageFeatureId.toString() }
    }

    private fun getBrandedSectionsIds(brandedSectionsDisplayed: List<MenuSection>): String {
        return brandedSectionsDisplayed.joinToString(
            separator = "+",
            transform = brandedSectionsIdTransform
        )
    }

    private fun getDefaultSectionsIds(defaultSectionsDisplayed: List<MenuSection>): String {
        return defaultSectionsDisplayed.joinToString(
            separator = "+",
            transform = defaultSectionsIdTransform
        )
    }

    private fun getListedInfoForSectionsTracking(menuSections: List<MenuSection>?): String {
        // Kept when the list is null or both groups are empty, giving "(not_set)|(not_set)".
        var listedInfoFormat = "$NOT_SET$TRACKING_SEPARATOR$NOT_SET"
        if (menuSections != null) {
            val brandedSectionsDisplayed: List<MenuSection> =
                menuSections.filter { brandedSection -> !brandedSection.customSectionImage?.imageFeatureId.isNullOrEmpty() }
            // Built independently of the first filter, so a section with a feature id and a
            // DEFAULT image type is counted in both groups.
            val defaultSectionsDisplayed: List<MenuSection> =
                menuSections.filter { defaultSection -> defaultSection.customSectionImage?.imageType == DEFAULT_SECTION_IMAGE }
            when {
                // Example: sections with feature ids 7 and 9, plus one DEFAULT section whose id is
                // 3, produce "7+9|3".
                brandedSectionsDisplayed.isNotEmpty() && defaultSectionsDisplayed.isNotEmpty() -> listedInfoFormat =
                    getBrandedSectionsIds(brandedSectionsDisplayed) + TRACKING_SEPARATOR + getDefaultSectionsIds(
                        defaultSectionsDisplayed
                    )

                brandedSectionsDisplayed.isNotEmpty() -> listedInfoFormat =
                    getBrandedSectionsIds(brandedSectionsDisplayed) + TRACKING_SEPARATOR + NOT_SET

                defaultSectionsDisplayed.isNotEmpty() -> listedInfoFormat =
                    NOT_SET + TRACKING_SEPARATOR + getDefaultSectionsIds(defaultSectionsDisplayed)
            }
        }
        return listedInfoFormat
    }

    override fun trackSectionsListExpanded(data: SectionsListTrackingModel) {
        try {
            TrackingManager
                .createEvent(TrackingEventNames.SECTIONS_LIST_EXPANDED.value)
                .addProperty(TrackingEventParams.SHOP_ID.param, data.shopId)
                .addProperty(
                    TrackingEventParams.BUSINESS_TYPE.param,
                    data.businessType.lowercase(Locale.getDefault())
                )
                .addProperty(
                    TrackingEventParams.LISTED_INFO.param,
                    getListedInfoForSectionsTracking(data.menuSections)
                )
                .addProperty(
                    TrackingEventParams.SECTIONS_TOTAL_QUANTITY.param,
                    data.sectionsTotalQuantity
                )
                .addProperty(
                    TrackingEventParams.SECTIONS_QUANTITY_SHOWN.param,
                    data.sectionsQuantityShown
                )
                .addProperty(TrackingEventParams.PAGE.param, data.page)
                .send()
        } catch (e: Exception) {
            // Swallowing the exception keeps a tracking failure from reaching the caller.
            e.printStackTrace()
        }
    }
}
