/*
 * Declares the Koin modules that build the cart feature's objects: cartModule binds session,
 * service, adapter, tracking, order and repository types, while dataSources, apiClients and
 * repositories bind the saved-cart types. Most bindings are factories, so each lookup builds a new
 * instance. CartManager, CheckOutState and CheckoutStateRepository are singles, shared for as long
 * as Koin runs. Constructor arguments are resolved positionally through get(), mostly by type
 * alone, so every requested type must be bound in some loaded module or resolution fails when the
 * definition is first used.
 */
package com.renretix.cart.service.di.koin

import com.renretix.cart.service.contract.CartPaymentDataContract
import com.renretix.cart.CartTrackingWrapper
import com.renretix.cart.service.CartManager
import com.renretix.cart.service.adapter.CartAdapter
import com.renretix.cart.service.adapter.CartItemResultAdapter
import com.renretix.cart.service.adapter.MenuProductAdapter
import com.renretix.cart.service.implementation.service.CartServiceCostInfo
import com.renretix.cart.service.implementation.service.CartServiceHandler
import com.renretix.cart.service.implementation.service.CartServiceProductInfo
import com.renretix.cart.service.implementation.session.CartProductInfo
import com.renretix.cart.service.implementation.session.CartSessionHandler
import com.renretix.cart.service.implementation.session.utils.ContextWrapper
import com.renretix.cart.service.implementation.session.utils.DeliveryTimeHelper
import com.renretix.cart.service.order.ProcessOrder
import com.renretix.cart.service.repository.CartRepository
import com.renretix.cart.service.repository.CartRepositoryImpl
import com.renretix.cart.service.repository.SavedCartRepository
import com.renretix.cart.service.repository.SavedCartRepositoryImpl
import com.renretix.cart.service.repository.CheckoutStateRepositoryImpl
import com.renretix.cart.service.repository.models.CheckOutState
import com.renretix.cart.service.services.apiclient.SavedCartApiClient
import com.renretix.cart.service.services.apiclient.SavedCartApiClientImpl
import com.renretix.cart.service.services.datasource.SavedCartDataSource
import com.renretix.cart.service.services.datasource.SavedCartDataSourceImpl
import com.renretix.cart.service.tracking.CartDataTrackingImp
import com.renretix.cart.service.tracking.CartTrackingManager
import com.renretix.cart.service.tracking.CartTrackingManagerImpl
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.presenters.common.GetServerDateTask
import com.renretix.services.advertising.GetAdvertisingInterface
import com.renretix.services.core.connection.ConnectionManagerProvider
import com.renretix.shoplist.ui.presenter.tasks.GetRestaurantTask
import org.koin.core.qualifier.named
import org.koin.dsl.module

val cartModule = module {
    factory<CartSessionHandler> {
        CartSessionHandler(
            get(), get()
        )
    }
    // Because CartPaymentDataContract is resolved through this factory, each request for the
    // contract also builds a fresh handler with its five dependencies.
    factory<CartServiceHandler> {
        CartServiceHandler(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    // the checkout coupons' view model reads the cart's payment data through its contract
    factory<CartPaymentDataContract> { get<CartServiceHandler>() }
    factory<CartServiceCostInfo> {
        CartServiceCostInfo(
            get(),
            get()
        )
    }
    factory<CartServiceProductInfo> {
        CartServiceProductInfo(
            get(),
            get(),
            get()
        )
    }
    // Its eight dependencies are resolved once, on first request, so any factory-bound objects it
    // holds stay the same instances from then on.
    single<CartManager> {
        CartManager(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    factory<CartAdapter> {
        CartAdapter(
            get(),
            get()
        )
    }
    factory<CartProductInfo> {
        CartProductInfo(
            get(),
            get(),
            get(),
            get()
        )
    }
    factory<CartItemResultAdapter> { CartItemResultAdapter(get()) }
    factory<MenuProductAdapter> { MenuProductAdapter() }
    factory<ContextWrapper> { ContextWrapper(get()) }
    factory<DeliveryTimeHelper> { DeliveryTimeHelper(get(), get()) }
    factory<CartTrackingManager> { CartTrackingManagerImpl() }
    // This CartTrackingManager is a different type from the one bound just above, so the fully
    // qualified name keeps the two bindings apart.
    factory<com.renretix.models.cart.CartTrackingManager> {
        CartDataTrackingImp(get())
    }
    factory<ProcessOrder> { ProcessOrder(get())}
    // With no type argument, the binding is keyed by the concrete CartTrackingWrapper class.
    factory { CartTrackingWrapper(get(), get(), get()) }
    // the legacy cart presenter's tasks and services (it gets them from Koin)
    factory { GetServerDateTask(get<ConnectionManagerProvider>().createService(GetServerDateTask.ServerDateInterface::class.java)) }
    factory { GetRestaurantTask(get()) }
    // The binding's type is whatever createService returns for GetAdvertisingInterface, so callers
    // must request it by that type.
    factory { get<ConnectionManagerProvider>().createService(GetAdvertisingInterface::class.java) }
    // This is the models.cart repository interface, bound to CartRepositoryImpl and separate from
    // the cart service's CartRepository below.
    factory<com.renretix.models.cart.CartRepository> {
        CartRepositoryImpl(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    // The named qualifiers pick specific scheduler bindings, which must be registered under
    // exactly these names. The I/O scheduler goes fourth and the thread scheduler fifth, matching
    // the constructor's parameter order.
    factory<CartRepository> {
        CartRepository(
            get(),
            get(),
            get(),
            get(named("ioScheduler")),
            get(named("threadScheduler"))
        )
    }

    // As a single, one state object is shared by every class that asks for it, including the
    // checkout state repository.
    single<CheckOutState> {
        CheckOutState()
    }

    // Being a single, it keeps the dependency it receives on first resolution for its whole
    // lifetime.
    single<CheckoutStateRepository> {
        CheckoutStateRepositoryImpl(
            get()
        )
    }
}

/**
 * The saved-cart bindings are split across three modules, so all three must be loaded for these
 * types to resolve.
 */
val dataSources = module {
    factory<SavedCartDataSource> {
        SavedCartDataSourceImpl(get())
    }
}

val apiClients = module {
    factory<SavedCartApiClient> {
        SavedCartApiClientImpl(get(), get(), get())
    }
}

val repositories = module {
    factory<SavedCartRepository> {
        SavedCartRepositoryImpl(get(), get())
    }
}
