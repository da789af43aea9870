/*
 * Binds each shop list component type to a factory in a Koin module. Full components receive a
 * parent ViewGroup and an active flag, while the two tag entries receive only the parent. Both
 * values are destructured from the parameters passed at lookup.
 */
package com.renretix.shoplist.di.modules

import android.view.ViewGroup
import com.renretix.shoplist.alchemist.core.koin.component
import com.renretix.shoplist.alchemist.core.koin.view
import com.renretix.shoplist.services.dtos.shoplist.component.ShopListTypes
import com.renretix.shoplist.view.component.empty.EmptyComponent
import com.renretix.shoplist.view.component.pickup.PickUpComponent
import com.renretix.shoplist.view.component.search.SearchComponent
import com.renretix.shoplist.view.component.tag.dangerTag
import com.renretix.shoplist.view.component.tag.warningTag
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import org.koin.dsl.module

@ExperimentalCoroutinesApi
@FlowPreview
val shopListComponentsModule = module {
    // Destructuring is positional, so the lookup must pass the parent first and the active flag
    // second.
    component(ShopListTypes.SEARCH_BAR) { (parent: ViewGroup, active: Boolean) -> SearchComponent(parent, active) }
    component(ShopListTypes.PICKUP) { (parent: ViewGroup, active: Boolean) -> PickUpComponent(parent, active) }
    component(ShopListTypes.EMPTY) { (parent: ViewGroup, active: Boolean) -> EmptyComponent(parent, active) }

    view(ShopListTypes.TAG_WARNING) { (parent: ViewGroup) -> warningTag(parent) }
    view(ShopListTypes.TAG_DANGER) { (parent: ViewGroup) -> dangerTag(parent) }
}
