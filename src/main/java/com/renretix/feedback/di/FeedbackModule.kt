/*
 * Declares the Koin bindings of the feedback feature: flows, handlers, JavaScript bridge
 * interfaces, the deeplink handler and the web view model. Factories build a new instance per
 * lookup, while singles share one. Dependencies such as userProperties and reportHandler must come
 * from other modules loaded into the same container.
 */
package com.renretix.feedback.di

import com.renretix.commons.flows.feedback.FeedbackFlows
import com.renretix.feedback.businesslogic.handlers.FeedbackFlowHandler
import com.renretix.feedback.businesslogic.handlers.GenericDataHandler
import com.renretix.feedback.businesslogic.handlers.webnavigation.GenericJavaWebInterface
import com.renretix.feedback.businesslogic.handlers.webnavigation.GenericJavaWebInterfaceImpl
import com.renretix.feedback.businesslogic.handlers.webtracking.TrackingAnyJavaWebInterface
import com.renretix.feedback.businesslogic.handlers.webtracking.TrackingAnyJavaWebInterfaceImpl
import com.renretix.feedback.businesslogic.viewmodels.FeedbackWebViewModel
import com.renretix.feedback.commons.FlowImpl
import com.renretix.feedback.deeplink.FeedbackDeepLinkHandler
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val feedbackModule = module {
    factory {
        GenericDataHandler()
    }
    factory<FeedbackFlows> {
        // Receives the one FeedbackFlowHandler below, whose flag FeedbackWebActivity clears and sets.
        FlowImpl(feedbackFlowHandler = get())
    }
    // Single, so every FlowImpl built by the factory above shares this one handler and its state.
    single<FeedbackFlowHandler> {
        FeedbackFlowHandler(userProperties = get())
    }
    factory<GenericJavaWebInterface> {
        GenericJavaWebInterfaceImpl()
    }
    // Each instance gets its own GenericDataHandler, because that binding is a factory.
    factory<TrackingAnyJavaWebInterface> {
        TrackingAnyJavaWebInterfaceImpl(
            genericDataHandler = get(),
            reportHandler = get(),
        )
    }
    single {
        FeedbackDeepLinkHandler()
    }
    viewModel {
        FeedbackWebViewModel(
            appProperties = get(),
            locationDataRepository = get(),
        )
    }
}
