package com.renretix.shoplist.view.uimodels

/**
 * What the pick-up map is opened for: the business type and, when a deep link opened it, the link
 * and the point it searches around.
 */
internal data class PickUpMapUiModel(
    val businessType: String,
    val deepLinkUrl: String,
    val latitude: Double,
    val longitude: Double,
) {
    val fromDeepLink: Boolean
        get() = deepLinkUrl.isNotBlank()
}
