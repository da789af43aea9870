/*
 * Resets the featured-product tracking flag by writing "false" instead of removing the property;
 * because it is suspend, it needs a coroutine caller.
 */
package com.renretix.cart.service

import com.renretix.tracking.TrackingManager
import com.renretix.tracking.core.ExternalProperty

/**
 * Clears the FEATURED_PRODUCT external property.
 */
internal suspend fun clearFeaturedProductProperty() {
    TrackingManager.setExternalProperty(ExternalProperty.FEATURED_PRODUCT, "false", "CART_AND_CHECKOUT")
}
