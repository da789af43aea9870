package com.renretix.detail.entities.navigation

/**
 * What a shelve detail screen (a section's, a category's or a search's products) is opened with.
 */
data class ShelveDetailNavArg(val type: TypeOfSection) {
    var shopId: Long = 0L
    var shopName: String? = null
    var menuId: Long = 0L
    var businessType: String? = null
    var isDarkStore: Boolean = false
    var sectionId: Long? = null
    var sectionName: String? = null
    var title: String = ""
    var tags: String = ""
    var requiresAgeCheck: Boolean = false
    var bannerUrl: String? = null
    var sectionImageType: String? = null
    var originTracking: String? = null
    var categoryIndex: Int = -1
    var hidePrices: Boolean = false
}
