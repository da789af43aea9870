package com.renretix.groceries_and_shops_commons.view.providers

/** The names the shared components are bound under in Koin. */
object ComponentTypes {
    const val BRANDED_BANNERS_CAROUSEL = "branded_banners_carousel"
}
