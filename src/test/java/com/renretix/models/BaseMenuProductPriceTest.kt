/*
 * Checks the MenuProduct price extensions on a fixture product: base price 100, one selected
 * option detail of 20, one unselected detail of 50, and a discount of 10.
 */
package com.renretix.models

import com.renretix.models.models.ncr.CampaignItem
import com.renretix.models.models.shopping.product.MenuProduct
import com.renretix.models.models.shopping.product.MenuProductOption
import com.renretix.models.models.shopping.product.MenuProductOptionDetail
import com.renretix.models.models.shopping.product.getDiscountCampaignPrice
import com.renretix.models.models.shopping.product.getUnitPrice
import com.renretix.models.models.shopping.product.getUnitSalePrice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** A product's unit price: base plus selected choices, less the shop discount when it applies. */
class BaseMenuProductPriceTest {

    private fun detail(price: Double, selected: Boolean) = MenuProductOptionDetail().apply {
        this.price = price
        isSelected = selected
    }

    private fun product() = MenuProduct().apply {
        price = 100.0
        options = listOf(MenuProductOption().apply { details = listOf(detail(20.0, true), detail(50.0, false)) })
        // The discount is a percentage: 10 takes 12 off 120, giving the 108 checked below.
        discount = 10
    }

    @Test
    fun unitPriceAddsOnlySelectedDetails() {
        // 100 plus the selected 20; the unselected 50 is left out.
        assertEquals(120.0, product().getUnitPrice(), 0.001)
    }

    @Test
    fun salePriceTakesTheDiscountOnlyWhenTheProductAppliesIt() {
        // Without isAppliesDiscount, the discount field is ignored and the sale price equals the
        // unit price.
        assertEquals(120.0, product().getUnitSalePrice(), 0.001)
        assertEquals(108.0, product().apply { isAppliesDiscount = true }.getUnitSalePrice(), 0.001)
    }

    @Test
    fun discountCampaignPriceNeedsAPositivePercentageCampaign() {
        val p = product()
        // With no campaigns, the campaign price is null.
        assertNull(p.getDiscountCampaignPrice())
        p.campaigns = listOf(CampaignItem(type = CampaignItem.TYPE_DISCOUNT, value = 15.0))
        // A discount campaign of 15 takes 15 percent off the base 100, not off 120, giving 85 (120
        // would give 102).
        assertEquals(85.0, p.getDiscountCampaignPrice()!!, 0.001)
    }
}
