/*
 * Declares the Koin module of shop detail support types that PeyaDI registers through its
 * migration list. Most entries are factories, so every get() builds a new instance.
 * ShopDetailPresenter and HeaderItemCreator are scoped to ShopDetailActivity, so they are shared
 * inside one activity's scope. Constructor arguments are filled positionally by type with get(),
 * so each parameter's type must be declared in some loaded module. MenuPresenter is the exception,
 * receiving a fresh MenuState and two separately built MenuDataManager instances.
 */
package com.renretix.koin

import com.renretix.shopdetail.cells.discountproducts.DiscountProductSectionRender
import com.renretix.shopdetail.cells.feedbackbutton.FeedbackButtonSectionRender
import com.renretix.shopdetail.cells.list.SectionHeaderListRender
import com.renretix.shopdetail.cells.populardishes.PopularDishesSectionRender
import com.renretix.detail.businesslogic.manager.interfaces.LegacyShopDetailTrackingDataSolver
import com.renretix.di.ext.androidContext
import com.renretix.presenters.menu.MenuState
import com.renretix.reviewtracking.ReviewContextWrapper
import com.renretix.services.core.connection.ConnectionManagerProvider
import com.renretix.shoplist.ui.presenter.managers.InitialDataManager
import com.renretix.shoplist.ui.presenter.tasks.GetLocationTask
import com.renretix.shoplist.ui.presenter.tasks.UpdateFavoriteTask
import com.renretix.shopdetail.ShopDetailActivity
import com.renretix.shopdetail.ShopDetailContextWrapper
import com.renretix.shopdetail.ShopDetailHelper
import com.renretix.shopdetail.ShopDetailTrackingHelper
import com.renretix.shopdetail.header.HeaderItemCreator
import com.renretix.shopdetail.navigationsection.NavigationSectionHandler
import com.renretix.shopdetail.persuasion.PersuasionHandler
import com.renretix.shopdetail.presenter.MenuDataManager
import com.renretix.shopdetail.presenter.MenuItemListHelper
import com.renretix.shopdetail.presenter.MenuPresenter
import com.renretix.shopdetail.presenter.ProductDataManager
import com.renretix.shopdetail.presenter.ShopDetailHeaderPresenter
import com.renretix.shopdetail.presenter.ShopDetailPresenter
import com.renretix.shopdetail.reviews.ReviewsPresenter
import com.renretix.shopdetail.tracking.LegacyShopDetailTrackingDataSolverImpl
import org.koin.core.scope.Scope
import org.koin.dsl.module

val shopDetailSupportModule = module {
    // Bound to the interface type, so asking for LegacyShopDetailTrackingDataSolver yields this
    // implementation; its InitialDataManager dependency is named explicitly.
    factory<LegacyShopDetailTrackingDataSolver> { LegacyShopDetailTrackingDataSolverImpl(get<InitialDataManager>()) }
    // What the shop detail's presenters are made of; each screen gets its own.
    factory { ShopDetailTrackingHelper() }
    // The first argument comes from androidContext() rather than get(), so it is not looked up as
    // an ordinary definition.
    factory { ShopDetailContextWrapper(androidContext(), get(), get()) }
    factory { ShopDetailHelper(androidContext(), get(), get(), get()) }
    factory { ShopDetailHeaderPresenter(get(), get(), get()) }
    factory { NavigationSectionHandler() }
    factory { PersuasionHandler(get(), get()) }
    factory { MenuItemListHelper(get(), get()) }
    factory { ProductDataManager(get()) }
    factory { GetLocationTask(get()) }
    factory { UpdateFavoriteTask(get()) }
    // The reviews list of the shop information screen.
    factory { ReviewContextWrapper() }
    factory { ReviewsPresenter(get(), get(), get()) }
    // The menu's presenter pages its shelves and its sections list with a data manager each.
    factory {
        // MenuState is constructed here, not resolved, so each presenter starts with its own
        // state. The two menuDataManager() calls never share an instance, and swapping their
        // positions would swap their roles.
        MenuPresenter(
            get(), get(), get(), get(), MenuState(), menuDataManager(), menuDataManager(),
            get(), get(), get(), get()
        )
    }
    // The menu's rows that MenuFragment registers beside the detail module's.
    factory { PopularDishesSectionRender() }
    factory { DiscountProductSectionRender() }
    factory { FeedbackButtonSectionRender(get()) }
    factory { SectionHeaderListRender(get(), get()) }
    // Within one ShopDetailActivity scope, repeated lookups return the same presenter and header
    // creator; a new scope builds new ones.
    scope<ShopDetailActivity> {
        scoped<ShopDetailPresenter> { ShopDetailPresenter(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        scoped<HeaderItemCreator> { HeaderItemCreator(androidContext(), get()) }
    }
}

/**
 * Declared on Scope so it can call get() inside a definition; each call builds a new
 * MenuDataManager from the provider's menuSectionsConnectionManager.
 */
private fun Scope.menuDataManager() = MenuDataManager(get<ConnectionManagerProvider>().menuSectionsConnectionManager, get())
