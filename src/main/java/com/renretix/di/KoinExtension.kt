/*
 * Starts or extends an isolated Koin application. The lambda fills a PeyaKoinConfiguration. On the
 * first call, its logger level, Android context, properties and modules start a KoinApplication
 * that is stored in PeyaGlobalContext. Later calls only load properties and modules into that same
 * application.
 */
package com.renretix.di

import com.renretix.di.context.PeyaGlobalContext
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin

/**
 * Similar to the official function <code>startKoin</code>
 * but isolated in an internal configuration
 */
fun startKoinPeya(declaration: PeyaKoinConfiguration.() -> Unit) {
    val peyaKoinConfiguration = PeyaKoinConfiguration().apply(declaration)
    if (PeyaGlobalContext.getOrNull() == null) {
        PeyaGlobalContext.start(
            koinApplication = startKoin(GlobalContext()) {
                androidLogger(peyaKoinConfiguration.level)
                // A missing context fails only on the first start, because later calls never read
                // context or level.
                androidContext(peyaKoinConfiguration.context ?: throw Exception("androidContext must be set in startKoinPeya"))
                properties(peyaKoinConfiguration.properties)
                modules(peyaKoinConfiguration.modules)
            }
        )
    } else {
        PeyaGlobalContext.get().apply {
            properties(peyaKoinConfiguration.properties)
            modules(peyaKoinConfiguration.modules)
        }
    }
}
