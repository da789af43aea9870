/*
 * Declares the Koin modules that build the app's flows, init, presenters, tasks, managers,
 * wrappers and helpers. Each constructor argument written as get() is resolved by the type of its
 * parameter, so these modules depend on the types they need being declared in the same container,
 * whether here or in another loaded module. Definitions are resolved only on first request, so
 * their order within and between modules does not matter, and a missing type fails only when
 * something asks for the type that needs it. A single is built once and shared by every caller. A
 * factory builds a new instance on each request, though the singles it receives are still shared.
 */
package com.renretix.koin

import com.renretix.access.AppInitManager
import com.renretix.access.ExpiredDataDialogManager
import com.renretix.access.UserProvider
import com.renretix.access.splash.SplashViewModel
import com.renretix.app.rating.AppRatingManager
import com.renretix.command.ApplicationFlowsImpl
import com.renretix.command.CartFlowsImpl
import com.renretix.command.InitializationLocationFlowImpl
import com.renretix.command.LocationMonolithFlowsImpl
import com.renretix.command.ProductDetailFlowsImpl
import com.renretix.command.ShopDetailFlowsImpl
import com.renretix.commons.flows.CartFlows
import com.renretix.commons.flows.InitializationLocationFlow
import com.renretix.commons.flows.InitializationManager
import com.renretix.commons.flows.NotificationRedirectFlows
import com.renretix.commons.flows.ProductDetailFlows
import com.renretix.commons.flows.main.ApplicationFlows
import com.renretix.commons.flows.pdk.CardFormFlow
import com.renretix.commons.flows.pdk.PaymentGatewayFlow
import com.renretix.commons.flows.shopping.FiltersBelowSearchFlows
import com.renretix.commons.flows.shopping.ShopDetailFlows
import com.renretix.converters.orderstatus.receipt.OrderStatusReceiptWrapper
import com.renretix.di.ext.androidContext
import com.renretix.favorites.GetFavoriteShopsInterface
import com.renretix.handlers.gtmtracking.orderstatus.OrderStatusTrackingWrapper
import com.renretix.location_core.commons.LocationMonolithFlows
import com.renretix.loyalties.presenters.MyAccountPresenter
import com.renretix.loyalties.tasks.UploadUserPhotoTask
import com.renretix.loyalties.tracking.handlers.MyAccountTrackingHandler
import com.renretix.location_core.commons.UserAddressFlows
import com.renretix.managers.LocationTrackingManager
import com.renretix.managers.ShopFiltersManagerImpl
import com.renretix.managers.UserNotificationManager
import com.renretix.paymentmethods.flows.CardFormFlowImpl
import com.renretix.paymentmethods.flows.PaymentGatewayFlowImpl
import com.renretix.pizzapizzapromos.PPizzaPromoPresenter
import com.renretix.presenters.common.GetRepeatableOrderDetailsTask
import com.renretix.presenters.ontimeorfree.HomeNavigationPresenter
import com.renretix.presenters.ontimeorfree.OntimeOrFreeTask
import com.renretix.presenters.billing.task.PutUpdateUserTask
import com.renretix.presenters.orderstatus.confirmation.OrderStatusConfirmationPresenter
import com.renretix.presenters.orderstatus.confirmation.OrderStatusConfirmationTask
import com.renretix.presenters.orderstatus.confirmation.OrderStatusConfirmationWrapper
import com.renretix.presenters.orderstatus.confirmation.OrderStatusSavePollTask
import com.renretix.presenters.orderstatus.receipt.OrderStatusReceiptPresenter
import com.renretix.presenters.orderstatus.receipt.OrderStatusReceiptTask
import com.renretix.presenters.repeatorderdetail.RepeatOrderCreateCartTask
import com.renretix.presenters.repeatorderdetail.RepeatOrderCreateViewTask
import com.renretix.presenters.repeatorderdetail.RepeatOrderDetailPresenter
import com.renretix.presenters.repeatorderdetail.RepeatOrderRestaurantTask
import com.renretix.presenters.repeatorderdetail.TrackingRepeatOrderWrapper
import com.renretix.presenters.search.main.SearchPresenter
import com.renretix.presenters.useraddresses.LocationHeaderExpandedPresenter
import com.renretix.presenters.useraddresses.ResourcesUserAddressesWrapper
import com.renretix.presenters.useraddresses.TrackingUserAddressesWrapper
import com.renretix.repository.verticaltext.VerticalTextManager
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.servicecore.repositories.VerticalTextRepository
import com.renretix.services.core.FlagsInitialization
import com.renretix.services.core.InitializationManagerImpl
import com.renretix.services.core.connection.ConnectionManagerProvider
import com.renretix.services.restaurantmanager.ShippingInfoForLocationService
import com.renretix.services.restaurantmanager.interfaces.ShopFiltersManager
import com.renretix.services.usermanager.update.OrdersInterface
import com.renretix.shoplist.filters.FiltersBelowSearchFlowsImp
import com.renretix.shoplist.ui.presenter.managers.InitialDataManager
import com.renretix.tracking.TrackingManager
import com.renretix.versioning.VersioningManager
import com.renretix.userorders.tasks.GetPushReviewTask
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The app's own implementations of the flows the parts navigate through.
 */
val flowsImplModule = module {
    // ApplicationFlowsImpl is registered under ApplicationFlows and bound to
    // NotificationRedirectFlows as well, so asking for either type returns the same single
    // instance.
    single<ApplicationFlows> { ApplicationFlowsImpl() } bind NotificationRedirectFlows::class
    single<CartFlows> { CartFlowsImpl() }
    single<ProductDetailFlows> { ProductDetailFlowsImpl() }
    // Both arguments are looked up by ShopDetailFlowsImpl's parameter types, so a missing
    // definition shows up only when ShopDetailFlows is first requested.
    single<ShopDetailFlows> { ShopDetailFlowsImpl(get(), get()) }
    single<InitializationLocationFlow> { InitializationLocationFlowImpl(get(), get()) }
    // This uses the same bind pattern as ApplicationFlows: LocationMonolithFlows and
    // UserAddressFlows resolve to one shared instance, which keeps the context from
    // androidContext() for the container's lifetime.
    single<LocationMonolithFlows> { LocationMonolithFlowsImpl(androidContext(), get(), get(), get()) } bind UserAddressFlows::class
    single<CardFormFlow> { CardFormFlowImpl() }
    single<PaymentGatewayFlow> { PaymentGatewayFlowImpl() }
    single<FiltersBelowSearchFlows> { FiltersBelowSearchFlowsImp() }
}

/**
 * The app init the splash and the deep links run before they go on: session, countries, flags and
 * location.
 */
val appInitModule = module {
    // As a single, UserProvider keeps the context it received on first resolution.
    single { UserProvider(androidContext()) }
    single { VersioningManager(get()) }
    // AppInitManager is a single, so its eight dependencies are resolved once, on first request,
    // and then kept for the container's lifetime.
    single { AppInitManager(get(), get(), get(), get(), get(), get(), get(), get()) }
    single { FlagsInitialization(get(), get(), get(), get()) }
    factory { SplashViewModel() }
    // InitializationManager is a factory, so each caller gets its own instance, but any singles
    // among its seven dependencies are shared with the rest of the app.
    factory<InitializationManager> { InitializationManagerImpl(get(), get(), get(), get(), get(), get(), get()) }
    // TrackingManager is passed directly rather than through get(), so this definition always uses
    // that object and the container cannot supply another.
    factory { ExpiredDataDialogManager(androidContext(), TrackingManager) }
}

/**
 * The presenters of the app's own screens (address header, address search, home navigation).
 */
val presentersModule = module {
    // Unlike the factories below it, this presenter is a single, so every screen that requests it
    // shares one instance and whatever it holds between uses.
    single { LocationHeaderExpandedPresenter(get(), get(), get(), get(), get()) }
    factory { SearchPresenter(get(), get()) }
    factory { HomeNavigationPresenter(get(), get()) }
    factory { PPizzaPromoPresenter(get(), get()) }
    factory { RepeatOrderDetailPresenter(get(), get(), get(), get(), get()) }
    // MyAccountTrackingHandler is built inline, so each presenter gets a new handler that other
    // code cannot resolve from the container.
    factory { MyAccountPresenter(get(), get(), MyAccountTrackingHandler(androidContext()), get()) }
    factory { OrderStatusReceiptPresenter(get(), get()) }
    // All twelve arguments are resolved by the presenter's parameter types. Adding or removing a
    // constructor parameter therefore means adding or removing a get() here.
    factory { OrderStatusConfirmationPresenter(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
}

/**
 * The tasks the presenters run.
 */
val tasksModule = module {
    // Every task in this module is a factory, so two presenters never share a task instance.
    factory { OntimeOrFreeTask(get()) }
    factory { PutUpdateUserTask(get(), get()) }
    factory { UploadUserPhotoTask(get()) }
    factory { OrderStatusReceiptTask(get()) }
    factory { OrderStatusReceiptWrapper(androidContext()) }
    factory { GetRepeatableOrderDetailsTask(get()) }
    factory { GetPushReviewTask(get()) }
    factory { OrderStatusConfirmationTask(get()) }
    factory { OrderStatusSavePollTask(get()) }
    factory { RepeatOrderRestaurantTask(get(), get()) }
    factory { RepeatOrderCreateViewTask(get()) }
    // RepeatOrderCreateCartTask takes no dependencies, so each request just calls its constructor.
    factory { RepeatOrderCreateCartTask() }
}

/**
 * The app's managers (shop filters, the country's initial data, notification settings).
 */
val managersModule = module {
    // ShopFiltersManagerImpl is bound only under ShopFiltersManager, so callers must request the
    // interface type.
    single<ShopFiltersManager> { ShopFiltersManagerImpl() }
    single { InitialDataManager() }
    // UserNotificationManager is a factory, so each caller gets its own instance. The two managers
    // above it are singles and are shared.
    factory { UserNotificationManager(get(), get()) }
    single { LocationTrackingManager() }
    single { AppRatingManager(androidContext()) }
    // The shipping-cost repository and the orders list ask a shop's shipping info for a point.
    factory { get<ApiClient>().create(ShippingInfoForLocationService::class, ShippingInfoForLocationService::getShippingCost) }
    // The orders list (and its review-reminder task) and the favourites read these legacy services by inject().
    factory { get<ConnectionManagerProvider>().createService(OrdersInterface::class.java) }
    // The service is resolved by the return type of createService, and the factory calls
    // createService again on every request.
    factory { get<ConnectionManagerProvider>().createService(GetFavoriteShopsInterface::class.java) }
}

/**
 * The wrappers that hand resources and tracking to the presenters.
 */
val wrappersModule = module {
    // Every wrapper here is a factory, so each presenter that asks for one gets its own instance.
    factory { ResourcesUserAddressesWrapper(androidContext()) }
    factory { TrackingUserAddressesWrapper(get()) }
    factory { OrderStatusConfirmationWrapper() }
    factory { OrderStatusTrackingWrapper(get()) }
    factory { TrackingRepeatOrderWrapper(get()) }
}

/**
 * The helpers the screens resolve from Koin: the vertical texts and the verticals they are read
 * from.
 */
val helpersModule = module {
    single { VerticalTextRepository() }
    // VerticalTextManager receives the single VerticalTextRepository, so it reads the same
    // repository as every other caller of that type.
    single { VerticalTextManager(get()) }
}
