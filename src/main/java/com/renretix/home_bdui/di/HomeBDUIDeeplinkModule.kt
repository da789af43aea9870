/*
 * Provides a Koin module with one factory, qualified "deeplinkHandlers", that builds a deeplink
 * handler for the trade component. The handler uses the trade endpoint and page key, is flagged as
 * a feed page, and links the trade component type to its model class and to a TradeComponent
 * factory.
 */
package com.renretix.home_bdui.di

import com.renretix.home_bdui.businesslogic.entities.HomeComponentsType
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

class HomeBDUIDeeplinkModule

internal class HomeBDUIDeeplinkModuleLoader : DeeplinkModuleLoader {
    override fun getDeeplinkModule(): Module = module {
        factory(named("deeplinkHandlers")) {
            DeeplinkHandlerBuilder(HomeDeeplinksEnum.TRADE_COMPONENT_ENPOINT.type, HomeDeeplinksEnum.TRADE_COMPONENT_PAGEKEY.type)
                .setFeedPageKey()
                .setType(HomeComponentsType.TRADE_COMPONENT_TYPE.type
                    ,HomeOnboardingTradeComponentModel::class.java
                    , { create -> TradeComponent(create) })
                .build()
        }
    }
}
