package com.renretix.shopdetail.viewmodel

/**
 * A section whose "view all" was tapped, with the shop it belongs to; tacking is the tracking
 * origin of the tap.
 */
data class SectionMoreData(
    val id: Long,
    val sectionName: String,
    val tags: String,
    val requiresAgeCheck: Boolean,
    val bannerUrl: String?
) {
    var shopId: Long = 0L
    var businessType: String? = null
    var darkStore: Boolean = false
    var tacking: String? = null
    var menuId: Long = 0L
    var shopName: String? = null
}
