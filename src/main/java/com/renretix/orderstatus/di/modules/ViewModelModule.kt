/*
 * Declares a Koin module that tells the dependency graph how to build four order-status view
 * models. Each view model's collaborators are fetched with get() from definitions that other
 * modules must register. Nothing is resolved when the module loads. Each block runs only when a
 * screen asks Koin for that view model, so a missing definition fails at that moment rather than
 * at startup.
 */
package com.renretix.orderstatus.di.modules

import com.renretix.chat.commons.ChatProvider
import com.renretix.commons.orders.OrderStatusNotificationHandler
import com.renretix.logger.businesslogic.report.ReportHandlerInterface
import com.renretix.models.session.interfaces.UserDataRepository
import com.renretix.orderstatus.businesslogic.handlers.placeholder.OrderStatusPlaceholder
import com.renretix.orderstatus.businesslogic.tracking.OrderStatusTrackingHandler
import com.renretix.orderstatus.businesslogic.viewmodels.OrderStatusMapViewModel
import com.renretix.orderstatus.businesslogic.viewmodels.OrderStatusViewModel
import com.renretix.orderstatus.businesslogic.viewmodels.OrderStatusViewModelImpl
import com.renretix.orderstatus.businesslogic.viewmodels.OrdersCarouselViewModel
import com.renretix.orderstatus.businesslogic.viewmodels.SearchActivityViewModel
import com.renretix.orderstatus.services.repositories.flag.FlagsRepository
import com.renretix.orderstatus.services.repositories.order.OrderRepository
import com.renretix.orderstatus.utils.helper.TimerCounter
import com.renretix.orderstatus.view.uimodels.CanceledScreenConverter
import com.renretix.servicecore.erros.ServiceErrorManager
import com.renretix.servicecore.internal.providers.MWebUrlProvider
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * This module must be passed to startKoin together with the modules that provide the repositories,
 * handlers and helpers requested below.
 */
val viewModelModule = module {
    viewModel {
        // Takes no dependencies, so resolving it never depends on another module being loaded.
        SearchActivityViewModel()
    }
    // Bound to the interface type, so callers must request OrderStatusViewModel; asking for
    // OrderStatusViewModelImpl directly finds no definition.
    viewModel<OrderStatusViewModel> {
        OrderStatusViewModelImpl(
            orderRepository = get<OrderRepository>(),
            flagsRepository = get<FlagsRepository>(),
            orderStatusTrackingHandler = get<OrderStatusTrackingHandler>(),
            reportHandler = get<ReportHandlerInterface>(),
            timerCounter = get<TimerCounter>(),
            orderStatusPlaceholder = get<OrderStatusPlaceholder>(),
            chatProvider = get<ChatProvider>(),
            userDataRepository = get<UserDataRepository>(),
            orderStatusNotificationHandler = get<OrderStatusNotificationHandler>(),
            canceledScreenConverter = get<CanceledScreenConverter>(),
            mWebUrlProvider = get<MWebUrlProvider>()
        )
    }

    // Registered by its concrete class, and the only view model here that asks for
    // ServiceErrorManager.
    viewModel {
        OrderStatusMapViewModel(
            orderRepository = get<OrderRepository>(),
            reportHandler = get<ReportHandlerInterface>(),
            placeholder = get<OrderStatusPlaceholder>(),
            timerCounter = get<TimerCounter>(),
            orderStatusTrackingHandler = get<OrderStatusTrackingHandler>(),
            serviceErrorManager = get<ServiceErrorManager>()
        )
    }

    // Needs no TimerCounter or tracking handler, unlike the two order-status view models above.
    viewModel {
        OrdersCarouselViewModel(
            orderRepository = get<OrderRepository>(),
            userDataRepository = get<UserDataRepository>(),
            flagsRepository = get<FlagsRepository>(),
            orderStatusNotificationHandler = get<OrderStatusNotificationHandler>()
        )
    }
}
