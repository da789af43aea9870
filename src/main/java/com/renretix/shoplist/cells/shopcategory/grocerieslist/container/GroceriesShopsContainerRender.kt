/*
 * Configures a GroceriesShopsContainerView on each bind. It pushes the stored click callback, the
 * country code, the variation flag and the ViewModelSupport into the view, then calls bindView.
 * The variation flag is read from the feature-flag cache. The setters must run before binding,
 * because bind reads the fields at that moment. After binding, getOnUpdateData returns the bound
 * view's update lambda, so callers can re-render it with new shops.
 */
package com.renretix.shoplist.cells.shopcategory.grocerieslist.container

import android.view.View
import android.view.ViewGroup
import com.renretix.baseui.components.adapters.renderer.ViewRenderer
import com.renretix.baseui.deprecated.interfaces.ViewModelSupport
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.models.shopping.Shop
import com.renretix.shoplist.businesslogic.entities.ShopListFlags
import com.renretix.shoplist.services.datasource.shoplist.impl.ShopListFwfCacheDataSource
import javax.inject.Inject
import org.koin.core.inject

class GroceriesShopsContainerRender @Inject constructor() : ViewRenderer<GroceriesShopsUiModel, GroceriesShopsContainerView>(GroceriesShopsUiModel::class),
    PeyaKoinComponent {

    /**
     * This is lateinit and is read in every bind, so onClick must be called before the first row
     * is bound.
     */
    private lateinit var onClick: (view: View, Long?, Int?, String) -> Unit
    private var viewModelSupport: ViewModelSupport? = null
    /**
     * This is a no-op until a bind. Each bind overwrites it with that view's lambda, so a value
     * set through setOnUpdateData lasts only until the next bind.
     */
    private var onUpdateData: (refreshFrecuentShops: Boolean, List<Shop>) -> Unit = { _, _ -> }
    private var countryCode: Long = 1L
    private val shopListFwfCacheDataSource: ShopListFwfCacheDataSource by inject()

    override fun bind(view: GroceriesShopsContainerView, model: GroceriesShopsUiModel, position: Int) {
        with(view) {
            onClick(this@GroceriesShopsContainerRender.onClick)
            setCountryCode(countryCode = countryCode)
            setVariation(isVariation = isVariation())
            // This may still be null here. The view then skips all of its bindView flag and data
            // work, so the list stays empty.
            setViewModelSupport(viewModelSupport = viewModelSupport)
            // Expose the view's update callback to callers of this renderer
            this@GroceriesShopsContainerRender.onUpdateData = onUpdateData
            bindView(uiModel = model)
        }
    }

    private fun isVariation(): Boolean {
        // A missing flag result counts as disabled.
        return shopListFwfCacheDataSource.findResult(ShopListFlags.AND_GROCERIES_DISCO_INFOCARD.flagName)?.isEnabled ?: false
    }

    fun getOnUpdateData(): (refreshFrecuentShops: Boolean, List<Shop>) -> Unit {
        return onUpdateData
    }

    fun onClick(onClick: (view: View, Long?, Int?, String) -> Unit) {
        this.onClick = onClick
    }

    fun setCountryCode(countryCode: Long) {
        this.countryCode = countryCode
    }

    fun setOnUpdateData(onUpdateData: (refreshFrecuentShops: Boolean, List<Shop>) -> Unit) {
        this.onUpdateData = onUpdateData
    }

    fun setViewModelSupport(viewModelSupport: ViewModelSupport) {
        this.viewModelSupport = viewModelSupport
    }

    override fun create(parent: ViewGroup) = GroceriesShopsContainerView(parent.context)
}
