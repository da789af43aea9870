/*
 * Supplies a shop's main cuisine for tracking by passing the shop and InitialDataManager's
 * business categories to ShopUtils.obtainMainCuisine.
 */
package com.renretix.shopdetail.tracking

import com.renretix.detail.businesslogic.manager.interfaces.LegacyShopDetailTrackingDataSolver
import com.renretix.utils.ShopUtils
import com.renretix.models.models.shopping.Shop
import com.renretix.shoplist.ui.presenter.managers.InitialDataManager

class LegacyShopDetailTrackingDataSolverImpl(
    private val initialDataManager: InitialDataManager
) : LegacyShopDetailTrackingDataSolver {

    override fun getShopMainCuisine(shop: Shop): String = ShopUtils.obtainMainCuisine(shop, initialDataManager.getBusinessCategories())
}
