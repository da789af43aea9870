/*
 * Contract for opening a product's detail screen; unlike Flow-based interfaces, it gets no scheme
 * properties.
 */
package com.renretix.commons.flows

import android.app.Activity
import com.renretix.models.enums.ProductClickedSection
import com.renretix.models.models.shopping.product.MenuProduct

interface ProductDetailFlows {
    /**
     * menuProduct is nullable, and bannerId may be omitted.
     */
    fun navigateToProductDetail(
        sourceActivity: Activity,
        menuProduct: MenuProduct?,
        isFeaturedProduct: Boolean,
        isUpselling: Boolean,
        isReorder: Boolean,
        viewAllCellTracking: String,
        menuSectionType: ProductClickedSection,
        bannerId: String? = null
    )
}
