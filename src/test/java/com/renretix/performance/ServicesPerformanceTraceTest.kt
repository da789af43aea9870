/*
 * Starts Koin with an EventPerformanceTraceRepository over an in-memory storage, runs
 * PerformanceDI.init and turns sending off. It then ends traces both through the tracker from Koin
 * and through PeyaPerformance directly. The test polls the storage for up to five seconds until
 * two traces appear, and tearDown turns sending back on.
 */
package com.renretix.performance

import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.logger.businesslogic.repositories.EventPerformanceTraceRepository
import com.renretix.logger.businesslogic.storage.dao.EventMemoryStorage
import com.renretix.logger.businesslogic.util.SessionGenerator
import com.renretix.performance.provider.PerformanceDI
import com.renretix.performance.storytracker.PerformanceTracker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * With sending off (debug builds), traces are not sent but kept for the logger's performance
 * screen, with their attributes and metrics.
 */
@RunWith(RobolectricTestRunner::class)
class ServicesPerformanceTraceTest {

    @After
    fun tearDown() {
        // Sending is switched through a static call, so it is turned back on for the tests that
        // run after this one.
        PeyaPerformance.setEnabledSend(true)
        PeyaGlobalContext.stop()
        stopKoin()
    }

    @Test
    fun storiesEndedThroughThePerformanceModuleAreKeptForTheLogger() {
        // Held here so the test can read what the repository stored.
        val storage = EventMemoryStorage()
        PeyaGlobalContext.stop()
        stopKoin()
        startKoinPeya {
            androidContext(RuntimeEnvironment.getApplication())
            modules(module { single { EventPerformanceTraceRepository(storage, SessionGenerator()) } })
        }
        PerformanceDI.init(RuntimeEnvironment.getApplication())
        // Switched off after init, so the traces below are kept rather than sent.
        PeyaPerformance.setEnabledSend(false)
        val tracker = PeyaGlobalContext.get().koin.get<PerformanceTracker>()

        tracker.startTrace("shop_list_ready")
        tracker.endTrace("shop_list_ready", 1500L)
        tracker.startTrace("cancelled")
        // A cancelled trace is not kept, so the expected set holds only two names.
        tracker.cancelTrace("cancelled")
        val trace = PeyaPerformance.newTrace("checkout")
        trace.putAttribute("country", "uy")
        trace.incrementMetric("items", 2)
        // The increments add up: 2 + 3 gives the asserted 5.
        trace.incrementMetric("items", 3)
        trace.start()
        trace.stop()

        // Checks every 20 ms until two traces are stored or five seconds pass, then asserts either
        // way.
        val deadline = System.currentTimeMillis() + 5000
        while (storage.performanceTraces.size < 2 && System.currentTimeMillis() < deadline) Thread.sleep(20)
        val kept = storage.performanceTraces.associateBy { it.name }
        assertEquals(setOf("shop_list_ready", "checkout"), kept.keys)
        // The duration passed to endTrace is stored as the dueTime metric, 1500.
        assertEquals(1500L, kept.getValue("shop_list_ready").metrics!!["dueTime"])
        assertEquals("uy", kept.getValue("checkout").attributes!!["country"])
        assertEquals(5L, kept.getValue("checkout").metrics!!["items"])
    }
}
