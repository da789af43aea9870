/*
 * Binds one popular-dish card in a horizontal list. Each bind sets the card's width to a fixed
 * share of the screen width and looks up the currency of the selected country. It then passes the
 * model, currency, business type and click listener to the card view. The type and listener are
 * held by the renderer, so the setters must run before binding and apply to every card bound
 * afterwards.
 */
package com.renretix.shopdetail.cells.populardishes

import android.view.ViewGroup
import com.renretix.baseui.components.adapters.renderer.ViewRenderer
import com.renretix.baseui.extensions.getScreenWidth
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.utils.BusinessType
import com.renretix.shopdetail.MenuItemClickedListener

class PopularDishesRender(private val locationDataRepository: LocationDataRepository) : ViewRenderer<PopularDishesViewModel, PopularDishesView>(
    PopularDishesViewModel::class), PeyaKoinComponent {

    // Fraction of the screen width taken by each dish card
    private val screenPercentage = 0.57f

    private var itemClickListener: MenuItemClickedListener? = null

    private var businessType: BusinessType? = null

    fun setBusinessType(businessType: BusinessType?) {
        this.businessType = businessType
    }

    fun setItemClickListener(menuItemClickedListener: MenuItemClickedListener?) {
        this.itemClickListener = menuItemClickedListener
    }

    override fun bind(view: PopularDishesView, model: PopularDishesViewModel, position: Int) {
        val layoutParams = view.layoutParams
        // Example: a screen 1080 px wide gives 1080 × 0.57 = 615.6, which is truncated to 615 px.
        layoutParams.width = (view.getScreenWidth() * screenPercentage).toInt()
        view.layoutParams = layoutParams
        val currency = locationDataRepository.getSelectedCountry()?.currency
        view.bindView(model, currency, businessType, itemClickListener)
    }

    override fun create(parent: ViewGroup): PopularDishesView = PopularDishesView(parent.context)
}
