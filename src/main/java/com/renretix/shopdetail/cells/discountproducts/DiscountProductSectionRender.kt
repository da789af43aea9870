/*
 * Renders a discount product section cell. Each bound DiscountProductSectionView gets the section
 * model and its list position, plus the business type, click listener and shop id set beforehand
 * through the setters.
 */
package com.renretix.shopdetail.cells.discountproducts

import android.view.ViewGroup
import com.renretix.baseui.components.adapters.renderer.ViewRenderer
import com.renretix.models.models.utils.BusinessType
import com.renretix.shopdetail.MenuItemClickedListener

class DiscountProductSectionRender :
    ViewRenderer<DiscountProductSectionViewModel, DiscountProductSectionView>(DiscountProductSectionViewModel::class) {
    private var businessType : BusinessType? = null
    private var menuItemClickedListener: MenuItemClickedListener? = null
    /**
     * Stays 0 until setShopId runs. bind forwards whatever value is current at bind time.
     */
    private var shopId :Long = 0

    fun setBusinessType(businessType: BusinessType) {
        this.businessType = businessType
    }

    fun setItemClickListener(menuItemClickedListener: MenuItemClickedListener) {
        this.menuItemClickedListener = menuItemClickedListener
    }

    fun setShopId(shopId: Long) {
        this.shopId = shopId
    }

    /**
     * position is passed on so the view can report it in its shown-tracking event.
     */
    public override fun bind(view: DiscountProductSectionView, model: DiscountProductSectionViewModel, position: Int) {
        view.bind(model, businessType, menuItemClickedListener, shopId, position)
    }
    public override fun create(parent: ViewGroup): DiscountProductSectionView = DiscountProductSectionView(parent.context)
}
