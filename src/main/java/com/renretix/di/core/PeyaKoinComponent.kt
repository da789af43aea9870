package com.renretix.di.core

import com.renretix.di.context.PeyaGlobalContext
import org.koin.core.Koin
import org.koin.core.KoinComponent

/**
 * Lookups go through PeyaGlobalContext, so use before startKoinPeya throws IllegalStateException.
 */
interface PeyaKoinComponent : KoinComponent {

    /**
     * Get current Koin instance from [PeyaGlobalContext]
     */
    override fun getKoin(): Koin = PeyaGlobalContext.get().koin
}
