/*
 * Opens the product detail screen for a result under request code 9. The base intent comes from
 * ProductDetailActivity.getIntent with the product, which may be null, and the featured flag. The
 * remaining arguments are then added as extras.
 */
package com.renretix.command

import android.app.Activity
import com.renretix.commons.flows.ProductDetailFlows
import com.renretix.models.enums.ProductClickedSection
import com.renretix.models.models.shopping.product.MenuProduct
import com.renretix.productdetail.ProductDetailActivity

internal class ProductDetailFlowsImpl : ProductDetailFlows {

    override fun navigateToProductDetail(
        sourceActivity: Activity,
        menuProduct: MenuProduct?,
        isFeaturedProduct: Boolean,
        isUpselling: Boolean,
        isReorder: Boolean,
        viewAllCellTracking: String,
        menuSection: ProductClickedSection,
        bannerId: String?,
    ) {
        ProductDetailActivity.getIntent(sourceActivity, menuProduct, isFeaturedProduct).let { intent ->
            intent.putExtra("upselling_item", isUpselling)
            // isReorder is stored under the key "modifying_product_repeat_detail", not under a
            // "reorder" key.
            intent.putExtra("modifying_product_repeat_detail", isReorder)
            intent.putExtra("viewAllCell", viewAllCellTracking)
            intent.putExtra("menu_section_type", menuSection)
            // bannerId may be null. The key is still written, and it holds a null value.
            intent.putExtra("banner_id", bannerId)

            @Suppress("DEPRECATION")
            sourceActivity.startActivityForResult(intent, 9)
        }
    }

}
