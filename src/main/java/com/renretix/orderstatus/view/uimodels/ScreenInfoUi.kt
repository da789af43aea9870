package com.renretix.orderstatus.view.uimodels

/**
 * The texts of the order screen's toolbar and of its state screens (no connection, service error,
 * canceled order); a text not given stays empty on screen.
 */
data class ScreenInfoUi(
    val toolbarTitle: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val description: String? = null
)
