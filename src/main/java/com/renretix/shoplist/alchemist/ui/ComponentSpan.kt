package com.renretix.shoplist.alchemist.ui

import com.renretix.shoplist.alchemist.core.component.data.ComponentType

/**
 * The wire name of the image buttons that a server list lays out two to a row, as the server-driven
 * home does with its "grid" of "image_button" verticals.
 */
private const val IMAGE_BUTTON = "image_button"

/** Whether components of this type take one column of a two-column list rather than the whole row. */
fun isGrid(type: ComponentType): Boolean = type.nameType == IMAGE_BUTTON
