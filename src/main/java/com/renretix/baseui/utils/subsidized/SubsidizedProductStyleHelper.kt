package com.renretix.baseui.utils.subsidized

import android.widget.TextView
import com.renretix.models.models.orderstatus.ItemReceipt
import com.renretix.models.models.shopping.product.MenuProduct

/**
 * Shows a subsidized product's price as the discounted price beside the struck-through original one, in product
 * cells and in order receipts.
 */
interface SubsidizedProductStyleHelper {
    /**
     * True when the product was styled as subsidized.
     */
    fun setSubsidizedStyle(product: SubsidizedProductUiModel, subsidizedPriceView: TextView, originalPriceView: TextView): Boolean

    fun setSubsidizedProductReceiptView(product: ItemReceipt, subsidizedPriceView: TextView, originalPrice: TextView, currency: String?)

    fun setSubsidizedProductView(product: MenuProduct?, subsidizedPriceView: TextView, originalPrice: TextView, currency: String?)
}
