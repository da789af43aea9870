/*
 * Declares how menu products become ProductUiModel items. They can be built one at a time or as a
 * list, using the section, discount, measurement units, query and adult flag. A lighter overload
 * builds a list from only hidePrice, the products and the shop id. getUnitsMap delivers the units
 * by callback, and refresh controls whether they are fetched again.
 */
package com.renretix.detail.businesslogic.manager.interfaces

import com.renretix.detail.entities.domain.SimpleMenuSection
import com.renretix.detail.entities.ui.ProductUiModel
import com.renretix.models.models.shopping.MeasurementUnit
import com.renretix.models.models.shopping.product.MenuProduct

/**
 * Contract of ModelManagerImpl, the implementation the app binds for it.
 */
interface ModelManager {
    fun asProductDomainModel(shopId: Long, showMoreProducts: Boolean, hidePrice: Boolean, menuProduct: MenuProduct, menuSection: SimpleMenuSection, discount: Double, measurementUnits: Map<Long, MeasurementUnit>?, query: String, isAdultUser: Boolean): ProductUiModel
    fun asProductDomainModelCollection(shopId: Long, showMoreProducts: Boolean, hidePrice: Boolean, products: List<MenuProduct>, menuSection: SimpleMenuSection, discount: Double, measurementUnits: Map<Long, MeasurementUnit>?, query: String, isAdultUser: Boolean): List<ProductUiModel>
    fun getUnitsMap(result: (units: Map<Long, MeasurementUnit>) -> Unit, refresh: Boolean)
    /**
     * This overload takes no section, discount, units, query or age flag.
     */
    fun asProductDomainModelCollection(hidePrice: Boolean, products: List<MenuProduct>, shopId: Long): List<ProductUiModel>
}
