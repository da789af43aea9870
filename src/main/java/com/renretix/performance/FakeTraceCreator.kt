package com.renretix.performance

import com.renretix.di.core.PeyaKoinComponent
import com.renretix.logger.businesslogic.repositories.EventPerformanceTraceRepository
import com.renretix.performance.businesslogic.FakeTrace

/**
 * Traces of builds that don't send to Firebase: they are kept for the logger's performance screen
 * when the logger is loaded.
 */
internal object FakeTraceCreator : PeyaKoinComponent {
    fun getFakeTrace(traceName: String): FakeTrace = FakeTrace(traceName).apply {
        eventPerformanceTraceRepository = getKoin().getOrNull<EventPerformanceTraceRepository>()
    }
}
