/*
 * Builds the logger's Koin graph and starts it. init hands the application to Koin as its Android
 * context, which androidApplication() and androidContext() then return, and loads both modules;
 * only after that can any of these objects be injected. Every storage interface of the logger
 * resolves to one shared EventMemoryStorage, so an event written through one interface is read
 * back through the others by the repositories and the view models. Singletons live for the whole
 * process, view models follow their screens, and adapters are new on every request.
 */
package com.renretix.logger.di

import android.app.Application
import com.renretix.di.startKoinPeya
import com.renretix.logger.businesslogic.components.exception.ActivityHandlerLifeCycleObserver
import com.renretix.logger.businesslogic.components.exception.UncaughtExceptionManager
import com.renretix.logger.businesslogic.components.shake.ShakeManager
import com.renretix.logger.businesslogic.components.shake.event.ShakeEventHandler
import com.renretix.logger.businesslogic.components.shake.lifecycle.ActivityShakeLifeCycleObserver
import com.renretix.logger.businesslogic.report.ReportHandler
import com.renretix.logger.businesslogic.report.ReportHandlerInterface
import com.renretix.logger.businesslogic.repositories.EventExceptionRepository
import com.renretix.logger.businesslogic.repositories.EventFwfRepository
import com.renretix.logger.businesslogic.repositories.EventPerformanceTraceRepository
import com.renretix.logger.businesslogic.repositories.EventRequestRepository
import com.renretix.logger.businesslogic.repositories.EventTrackingRepository
import com.renretix.logger.businesslogic.storage.dao.EventDataExceptionStorage
import com.renretix.logger.businesslogic.storage.dao.EventDataFwfStorage
import com.renretix.logger.businesslogic.storage.dao.EventDataPerformanceTraceStorage
import com.renretix.logger.businesslogic.storage.dao.EventDataRequestStorage
import com.renretix.logger.businesslogic.storage.dao.EventDataTrackingStorage
import com.renretix.logger.businesslogic.storage.dao.EventMemoryStorage
import com.renretix.logger.businesslogic.util.SessionGenerator
import com.renretix.logger.businesslogic.viewmodels.deeplink.DeeplinkViewModel
import com.renretix.logger.businesslogic.viewmodels.exception.ExceptionViewModel
import com.renretix.logger.businesslogic.viewmodels.fwf.FwfViewModel
import com.renretix.logger.businesslogic.viewmodels.performance.PerformanceTraceViewModel
import com.renretix.logger.businesslogic.viewmodels.request.RequestViewModel
import com.renretix.logger.businesslogic.viewmodels.tracking.TrackingViewModel
import com.renretix.logger.view.debug.adapter.DeepLinkViewerAdapter
import com.renretix.logger.view.debug.adapter.ExceptionAdapter
import com.renretix.logger.view.debug.adapter.FwfAdapter
import com.renretix.logger.view.debug.adapter.PerformanceAdapter
import com.renretix.logger.view.debug.adapter.RequestAdapter
import com.renretix.logger.view.debug.adapter.TrackingAdapter
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The logger's graph: the report handler, the event repositories over this run's in-memory store
 * (one store for every kind of event), the crash observers and the shake detection, and the debug
 * screens' view models and lists.
 */
object LoggerDI {

    /**
     * Each single is built once, on first request, and the same instance is handed out afterwards;
     * get() resolves each constructor argument by its parameter type.
     */
    internal val loggerModule = module {
        // ReportHandler is an object, so this binding only exposes it under its interface.
        single<ReportHandlerInterface> { ReportHandler }
        single { SessionGenerator() }
        // The one in-memory store; the five bindings below hand it out as each event kind's
        // storage interface, so asking for any of them never creates a second store.
        single { EventMemoryStorage() }
        single<EventDataExceptionStorage> { get<EventMemoryStorage>() }
        single<EventDataRequestStorage> { get<EventMemoryStorage>() }
        single<EventDataFwfStorage> { get<EventMemoryStorage>() }
        single<EventDataPerformanceTraceStorage> { get<EventMemoryStorage>() }
        single<EventDataTrackingStorage> { get<EventMemoryStorage>() }
        // Each repository takes two arguments, resolved by type from the graph.
        single { EventExceptionRepository(get(), get()) }
        single { EventRequestRepository(get(), get()) }
        single { EventFwfRepository(get(), get()) }
        single { EventPerformanceTraceRepository(get(), get()) }
        single { EventTrackingRepository(get(), get()) }
        single { ActivityHandlerLifeCycleObserver(androidApplication()) }
        single { UncaughtExceptionManager(androidApplication(), get(), get()) }
        single { ShakeEventHandler(androidApplication()) }
        single { ActivityShakeLifeCycleObserver(androidApplication()) }
        // ShakeManager's first three arguments are resolved by type, and the fourth is the
        // Application given to init.
        single { ShakeManager(get(), get(), get(), androidApplication()) }
    }

    /** The debug screens: their view models over the in-memory store and their lists. */
    internal val debugScreensModule = module {
        // Koin's viewModel keeps one instance per owner's ViewModelStore, so a view model outlives
        // a rotation but not its screen.
        viewModel { RequestViewModel(get()) }
        viewModel { FwfViewModel(get()) }
        viewModel { TrackingViewModel(get()) }
        viewModel { ExceptionViewModel(get()) }
        viewModel { PerformanceTraceViewModel(get()) }
        viewModel { DeeplinkViewModel(androidContext()) }
        // factory builds a new adapter on each request, so two lists never share an adapter's data
        // or listener.
        factory { RequestAdapter(androidContext()) }
        factory { FwfAdapter(androidContext()) }
        factory { TrackingAdapter(androidContext()) }
        factory { ExceptionAdapter(androidContext()) }
        factory { PerformanceAdapter(androidContext()) }
        factory { DeepLinkViewerAdapter(androidContext()) }
    }

    @JvmStatic
    fun init(app: Application) {
        startKoinPeya {
            androidContext(app)
            modules(loggerModule, debugScreensModule)
        }
    }
}
