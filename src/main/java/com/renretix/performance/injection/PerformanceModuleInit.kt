/*
 * Registers a Koin factory so each PerformanceTracker request gets a new PeyaPerformanceTracker.
 */
@file:JvmName("ModulesKt")

package com.renretix.performance.injection

import com.renretix.performance.storytracker.PerformanceTracker
import com.renretix.performance.storytracker.PeyaPerformanceTracker
import org.koin.dsl.module

val performanceModule = module {
    factory<PerformanceTracker> { PeyaPerformanceTracker() }
}
