package com.renretix.campaign.models

import java.io.Serializable

/**
 * What a campaign's detail screen shows: a header (icon, title, description and its icon), a
 * disclaimer, the campaign's items (an icon and a description each) and its terms. A part the
 * campaign lacks is null and its section is hidden.
 */
data class Details(
    val header: Header? = null,
    val disclaimer: String? = null,
    val items: List<Item>? = null,
    val tyc: String? = null,
) : Serializable {

    data class Header(
        val icon: String? = null,
        val title: String? = null,
        val description: String? = null,
        val descriptionIcon: String? = null,
    ) : Serializable

    data class Item(
        val icon: String? = null,
        val description: String? = null,
    ) : Serializable
}
