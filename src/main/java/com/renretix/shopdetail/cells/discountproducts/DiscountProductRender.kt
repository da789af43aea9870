/*
 * Renders one discounted product cell. create builds a DiscountProductView. bind sets the selected
 * country's currency on the model, then hands the model to the view with the business type and
 * click listener stored through the setters.
 */
package com.renretix.shopdetail.cells.discountproducts

import android.view.ViewGroup
import com.renretix.baseui.components.adapters.renderer.ViewRenderer
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.utils.BusinessType
import com.renretix.shopdetail.MenuItemClickedListener

class DiscountProductRender(
    private val locationDataRepository: LocationDataRepository,
) : ViewRenderer<DiscountProductViewModel, DiscountProductView>(DiscountProductViewModel::class), PeyaKoinComponent {
    /**
     * Both stay null until their setters run. bind passes whatever is current, so cells bound
     * earlier keep the values they got.
     */
    private var businessType : BusinessType? = null
    private var menuItemClickedListener: MenuItemClickedListener? = null

    fun setBusinessType(businessType: BusinessType?) {
        this.businessType = businessType
    }

    fun setItemClickListener(menuItemClickedListener: MenuItemClickedListener?) {
        this.menuItemClickedListener = menuItemClickedListener
    }

    public override fun bind(view: DiscountProductView, model: DiscountProductViewModel, position: Int) {
        // With no selected country or no currency, an empty string is set rather than null.
        model.setCurrency(locationDataRepository.selectedCountry?.currency ?: "")
        view.bindView(model,businessType,menuItemClickedListener)
    }

    public override fun create(parent: ViewGroup): DiscountProductView = DiscountProductView(parent.context)
}
