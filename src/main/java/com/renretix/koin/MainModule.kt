/*
 * Declares the home, shop list and search screen graph. The dispatcher, tracking wrapper, banner
 * handler and the orders and flags managers are singles shared across screens. Tasks, presenters,
 * adapters and paging helpers are factories, so each screen builds its own. A few helpers are
 * built inline and are not resolvable from the container.
 */
package com.renretix.koin

import com.renretix.baseui.components.rendereradapter.FooterRenderer
import com.renretix.baseui.components.rendereradapter.HeaderRenderer
import com.renretix.baseui.components.rendereradapter.RendererAdapter
import com.renretix.di.ext.androidContext
import com.renretix.gtmtracking.shoplist.ShopListDispatcher
import com.renretix.handlers.gtmtracking.bannerpromo.BannerPromoGTMHandler
import com.renretix.managers.NotificationToastManger
import com.renretix.models.models.filter.shops.RestaurantsForFilterQueryParameters
import com.renretix.services.restaurantmanager.paging.PagingManager
import com.renretix.shoplist.ui.adapter.SwimlanePartnerAdapter
import com.renretix.gtmtracking.shoplist.SwimlaneTrackingHelper
import com.renretix.shoplist.ui.presenter.SearchExpandedPresenter
import com.renretix.shoplist.ui.presenter.ShopListPresenter
import com.renretix.shoplist.ui.presenter.managers.ActivityResultManager
import com.renretix.shoplist.ui.presenter.managers.ShopListRxEventsManager
import com.renretix.shoplist.ui.presenter.managers.SwimlaneClickManager
import com.renretix.shoplist.ui.presenter.swimlanesManager.SwimlanesManager
import com.renretix.shoplist.ui.presenter.tasks.ShopListFilteredTask
import com.renretix.shoplist.ui.presenter.tasks.ShopListTask
import com.renretix.shoplist.ui.presenter.SwimlaneDetailPresenter
import com.renretix.shoplist.ui.presenter.managers.OrdersManager
import com.renretix.shoplist.ui.presenter.managers.ShopListFwfManager
import com.renretix.shoplist.ui.presenter.tasks.SearchFilteredTask
import com.renretix.shoplist.wrappers.ShopListTrackingWrapper
import com.renretix.shoplist.wrappers.ShopListTrackingWrapperImpl
import com.renretix.utils.ProfileUtils
import com.renretix.utils.ProfileUtilsImpl
import com.renretix.shoplist.ui.activity.LauncherActivityViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import com.renretix.managers.wrappers.RepeatOrderTrackingWrapper
import org.koin.dsl.module

/**
 * The main screens' graph (home, shop list and search): their presenters, managers, tasks and the
 * tracking they report through.
 */
val mainModule = module {
    // the home screen's view model (LauncherActivity)
    viewModel { LauncherActivityViewModel() }
    // As a single, ShopListDispatcher keeps the context from androidContext() for the container's
    // lifetime.
    single { ShopListDispatcher(androidContext()) }
    // ShopListTrackingWrapperImpl is bound only under ShopListTrackingWrapper, so callers must
    // request the interface type.
    single<ShopListTrackingWrapper> { ShopListTrackingWrapperImpl(androidContext(), get()) }
    single { BannerPromoGTMHandler() }
    factory { NotificationToastManger(androidContext()) }
    factory<ProfileUtils> { ProfileUtilsImpl(get()) }
    factory { RepeatOrderTrackingWrapper() }
    // OrdersManager is a single, so its eight dependencies are resolved once and shared by every
    // screen that asks for it.
    single { OrdersManager(get(), get(), get(), get(), get(), get(), get(), get()) }
    // Likewise, ShopListFwfManager and its twelve dependencies are built once on first request and
    // kept.
    single { ShopListFwfManager(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    factory { SearchFilteredTask(get()) }
    factory { ShopListTask(get()) }
    factory { ShopListFilteredTask(get()) }
    factory {
        // One SwimlanesManager is created per presenter and passed both to the presenter and to
        // SwimlaneClickManager, so both act on the same instance. Building it inside each call
        // instead would give them two separate managers. ActivityResultManager,
        // ShopListRxEventsManager and SwimlaneTrackingHelper are also new for each presenter and
        // cannot be resolved from the container.
        val swimlanesManager = SwimlanesManager()
        ShopListPresenter(
            get(), get(), get(), ActivityResultManager(), swimlanesManager, get(), SwimlaneClickManager(swimlanesManager),
            get(), ShopListRxEventsManager(), get(), get(), SwimlaneTrackingHelper()
        )
    }
    factory { RestaurantsForFilterQueryParameters() }
    factory { PagingManager() }
    // Each request builds a new adapter with its own footer and header renderers.
    factory { RendererAdapter(FooterRenderer(), HeaderRenderer()) }
    factory { SearchExpandedPresenter(get(), get(), get(), get(), get()) }
    factory { SwimlaneDetailPresenter(get(), get(), get(), get()) }
    factory { SwimlanePartnerAdapter() }
}
