/*
 * Registers the shop list managers, tracking helpers, context wrappers and launcher presenter in a
 * Koin module. Every entry is a factory, so each lookup builds a fresh object. The first five
 * delegate to definition objects that resolve their own dependencies from the scope.
 */
package com.renretix.shoplist.di

import com.renretix.shoplist.wrappers.ShopListContextWrapper
import com.renretix.shoplist.wrappers.ShopListContextWrapperImpl
import com.renretix.shoplist.ui.presenter.tracking.SwimLaneTrackingHandler
import com.renretix.shoplist.businesslogic.handlers.PickUpTrackingHandler
import com.renretix.shoplist.businesslogic.managers.PickUpPointManager
import com.renretix.shoplist.businesslogic.managers.ShopListSupportFlagManager
import com.renretix.shoplist.businesslogic.tracking.PickUpTrackingManager
import com.renretix.shoplist.ui.presenter.LauncherPresenter
import com.renretix.shoplist.view.dialog.PickUpDialogManager
import com.renretix.shoplist.wrappers.HomeViewContextWrapper
import com.renretix.shoplist.wrappers.HomeViewContextWrapperImpl
import com.renretix.di.ext.androidContext

import org.koin.core.module.Module

internal object ManagerModule : (Module) -> Unit {

    override fun invoke(module: Module) {
        module.run {
            // Each definition object receives the resolving scope, so a type it asks for, such as
            // PickUpTrackingManager for PickUpTrackingHandler, is built through the matching entry
            // in this module.
            factory<ShopListSupportFlagManager>(definition = ShopListSupportFlagManagerDefinition)
            factory<PickUpTrackingManager>(definition = PickUpTrackingManagerDefinition)

            factory<PickUpTrackingHandler>(definition = PickUpTrackingHandlerDefinition)

            factory<PickUpDialogManager>(definition = PickUpDialogManagerDefinition)

            factory<PickUpPointManager>(definition = PickUpPointManagerDefinition)

            // Both wrappers take the context returned by the imported androidContext extension,
            // not Koin's own.
            factory<HomeViewContextWrapper> { HomeViewContextWrapperImpl(androidContext()) }
            factory<ShopListContextWrapper> { ShopListContextWrapperImpl(androidContext()) }
            // Both arguments are resolved by their declared parameter types when the presenter is
            // requested, so definitions for those types must exist in this or another loaded
            // module, or Koin fails the lookup.
            factory { LauncherPresenter(contextWrapper = get(), currentState = get()) }
            factory { SwimLaneTrackingHandler() }
        }
    }
}
