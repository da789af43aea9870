package com.renretix.detail.entities.ui.header

/**
 * The text block of a header: shop name, delivery info line and an optional subtitle.
 */
data class HeaderInfoUiModel(
    val title: String,
    val shopInfo: String,
    val subtitle: String
)
