package com.renretix.detail.businesslogic.manager.interfaces

import com.renretix.models.models.shopping.Shop

/**
 * Contract of LegacyShopDetailTrackingDataSolverImpl, the implementation the app binds for it.
 */
interface LegacyShopDetailTrackingDataSolver {
    fun getShopMainCuisine(shop: Shop): String
}
