/*
 * Binds the popular-dishes section row, passing the business type, click listener and shop id it
 * holds, plus the adapter position, to the section view on each bind.
 */
package com.renretix.shopdetail.cells.populardishes

import android.view.ViewGroup
import com.renretix.baseui.components.adapters.renderer.ViewRenderer
import com.renretix.models.models.utils.BusinessType
import com.renretix.shopdetail.MenuItemClickedListener

class PopularDishesSectionRender : ViewRenderer<PopularDishesSectionUIModel, PopularDishesSectionView>(
    PopularDishesSectionUIModel::class) {

    private var itemClickListener: MenuItemClickedListener? = null

    private var businessType: BusinessType? = null

    /**
     * Stays 0 until setShopId is called, and whatever value it holds goes into the section's
     * tracking events.
     */
    private var shopId: Long = 0

    /**
     * Should be called before the first bind, because the section view throws when it gets no
     * business type.
     */
    fun setBusinessType(businessType: BusinessType) {
        this.businessType = businessType
    }

    fun setItemClickListener(menuItemClickedListener: MenuItemClickedListener) {
        this.itemClickListener = menuItemClickedListener
    }

    fun setShopId(shopId: Long) {
        this.shopId = shopId
    }

    override fun bind(view: PopularDishesSectionView, model: PopularDishesSectionUIModel, position: Int) {
        view.bindView(model, businessType, itemClickListener, shopId, position)
    }

    override fun create(parent: ViewGroup): PopularDishesSectionView = PopularDishesSectionView(parent.context)
}
