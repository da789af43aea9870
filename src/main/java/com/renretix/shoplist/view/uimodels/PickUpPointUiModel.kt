package com.renretix.shoplist.view.uimodels

/**
 * A marker of the pick-up map that the user can tap: its id and where it stands.
 */
internal abstract class PickUpPointUiModel(
    val id: Long,
    val coordinate: CoordinateUiModel,
)
