/*
 * Koin module that builds a fresh UtilsShopShippingCost for each ShopShippingCostUtil request,
 * wrapping the CurrentState that Koin resolves.
 */
package com.renretix.models.koin

import com.renretix.models.models.shopping.CurrentState
import com.renretix.models.utils.ShopShippingCostUtil
import com.renretix.models.utils.UtilsShopShippingCost
import org.koin.dsl.module

val utilsModule = module {
    factory<ShopShippingCostUtil> {
        UtilsShopShippingCost(get<CurrentState>())
    }
}
