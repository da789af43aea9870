package com.renretix.koin

import com.renretix.listadapters.homerestaurantlistadapter.viewholders.orderstatus.ProviderOrderInProgressViewHolder
import com.renretix.shoplist.cells.swimlane.SwimlaneRenderer
import com.renretix.suggester.view.adapter.SuggesterAdapter
import org.koin.dsl.module

/**
 * The renderers and adapters the shop list and search screens fill their lists with.
 */
val shopListAdapters = module {
    factory { ProviderOrderInProgressViewHolder() }
    factory { SwimlaneRenderer(get(), get(), get()) }
    factory { SuggesterAdapter() }
}
