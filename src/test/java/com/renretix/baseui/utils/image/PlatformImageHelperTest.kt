/*
 * Checks that ImageHelperImpl picks a header background from a business type string and that an
 * empty product URL gets the vertical placeholder, the no-photo error image and is marked as not a
 * valid URL.
 */
package com.renretix.baseui.utils.image

import com.renretix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** The shop header and product placeholders follow the shop's business type. */
class PlatformImageHelperTest {

    private val helper = ImageHelperImpl()

    @Test
    fun headerAndPlaceholdersFollowTheBusinessType() {
        assertEquals(R.drawable.header_background_restaurant, helper.getHeaderBackground("restaurant"))
        // Upper-case PHARMACY and GROCERIES map to the pharma and market headers.
        assertEquals(R.drawable.header_background_pharma, helper.getHeaderBackground("PHARMACY"))
        assertEquals(R.drawable.header_background_market, helper.getHeaderBackground("GROCERIES"))
        // Null is accepted and gives the same header as lowercase restaurant.
        assertEquals(R.drawable.header_background_restaurant, helper.getHeaderBackground(null))

        val product = helper.getImageResourceWithDefaultPlaceHolder("", "GROCERIES")
        assertEquals(R.drawable.vertical_placeholder, product.placeholder)
        assertEquals(R.drawable.no_photo_placeholder_45, product.error)
        assertFalse(product.isValidUrl)
    }
}
