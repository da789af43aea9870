/*
 * Bundles a shop, a reorder flag and an origin string into one immutable value.
 */
package com.renretix.ncr_banners.view.uimodels

import com.renretix.models.models.shopping.Shop

data class CarouselComponentInitializeUIModel(val shop: Shop, val reorder: Boolean, val origin: String)
