/*
 * Registers the order-status feature's objects in one Koin module, so other code can get them by
 * type instead of building them. `single` definitions give one shared instance per container,
 * created on first request. `factory` definitions build a new instance on every request. Some
 * definitions pull their own dependencies with `get()`, so things like
 * `SilentPushNotificationHandler` and `TimerCounter` are put together from other entries in the
 * graph.
 */
package com.renretix.orderstatus.di.modules

import com.renretix.commons.flows.orderstatus.OrderStatusFlows
import com.renretix.commons.orders.OrderStatusNotificationHandler
import com.renretix.commons.orders.OrdersCarouselWrapperHelper
import com.renretix.orderstatus.businesslogic.customviews.OrdersCarouselRenderer
import com.renretix.orderstatus.businesslogic.handlers.bottomsheet.OrderStatusBottomSheetCallbackImpl
import com.renretix.orderstatus.businesslogic.handlers.navigation.OrderStatusController
import com.renretix.orderstatus.businesslogic.handlers.navigation.OrderStatusControllerImpl
import com.renretix.orderstatus.businesslogic.handlers.orderprogress.OrderProgressController
import com.renretix.orderstatus.businesslogic.handlers.ordertimeline.OrderTimeLineController
import com.renretix.orderstatus.businesslogic.handlers.placeholder.OrderStatusPlaceholder
import com.renretix.orderstatus.businesslogic.handlers.pushnotification.OrderStatusNotificationHandlerImpl
import com.renretix.orderstatus.businesslogic.handlers.pushnotification.SilentPushNotificationHandler
import com.renretix.orderstatus.businesslogic.handlers.orderscarousel.OrdersCarouselWrapperHelperImpl
import com.renretix.orderstatus.businesslogic.tracking.OrderStatusTrackingHandler
import com.renretix.orderstatus.businesslogic.tracking.OrderStatusTrackingHandlerImpl
import com.renretix.orderstatus.commons.FlowImpl
import com.renretix.orderstatus.utils.animation.CircularAnimationListener
import com.renretix.orderstatus.utils.animation.ViewAnimationHandler
import com.renretix.orderstatus.utils.animation.ViewAnimationHandlerImpl
import com.renretix.orderstatus.utils.helper.DateTime
import com.renretix.orderstatus.utils.helper.DateTimeImpl
import com.renretix.orderstatus.utils.helper.TimerCounter
import com.renretix.orderstatus.utils.helper.TimerCounterImpl
import com.renretix.orderstatus.view.adapter.orderscarousel.OrdersCarouselAdapter
import com.renretix.orderstatus.view.customviews.ordertimeline.StepListAdapter
import com.renretix.orderstatus.view.uimodels.CanceledScreenConverter
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val appModule = module {

    // Its three arguments are looked up by type when the singleton is first requested. If any of
    // them has no definition, that first request fails.
    single {
        OrderStatusPlaceholder(
            context = get(),
            resourceHelper = get(),
            locationDataRepository = get()
        )
    }

    single<OrderStatusTrackingHandler> { OrderStatusTrackingHandlerImpl() }

    // Because this is a factory, each `get<DateTime>()` returns a separate `DateTimeImpl`.
    factory<DateTime> {
        DateTimeImpl()
    }

    // Each `TimerCounter` gets its own new `DateTime` from the factory above, not a shared one.
    factory<TimerCounter> {
        TimerCounterImpl(dateTime = get())
    }

    single<OrderStatusController> { OrderStatusControllerImpl() }

    // Every consumer of `OrderStatusFlows` receives the same `FlowImpl` instance, so whatever
    // state it holds is shared across them.
    single<OrderStatusFlows> { FlowImpl() }

    single<CircularAnimationListener> { CircularAnimationListener() }

    // No type argument is given, so this is bound to `OrderStatusBottomSheetCallbackImpl` itself
    // and must be requested by that class.
    factory { OrderStatusBottomSheetCallbackImpl() }

    factory<OrderProgressController> { OrderProgressController() }

    factory<OrderTimeLineController> { OrderTimeLineController() }

    factory<StepListAdapter> { StepListAdapter() }

    factory<OrdersCarouselWrapperHelper> { OrdersCarouselWrapperHelperImpl() }

    factory<OrdersCarouselAdapter> { OrdersCarouselAdapter() }

    single<ViewAnimationHandler> { ViewAnimationHandlerImpl() }

    // This is bound to the concrete `OrdersCarouselRenderer` class, and each request creates a new
    // renderer.
    factory { OrdersCarouselRenderer() }

    single<OrderStatusNotificationHandler> { OrderStatusNotificationHandlerImpl() }

    // `orderStatusNotificationHandler` resolves to the single `OrderStatusNotificationHandlerImpl`
    // defined just above.
    single {
        SilentPushNotificationHandler(
            orderStatusNotificationHandler = get(),
            silentPushManager = get(),
        )
    }

    // `androidContext()` only works if an Android context was given to Koin at startup; otherwise
    // this resolution throws.
    factory {
        CanceledScreenConverter(context = androidContext())
    }
}
