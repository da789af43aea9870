package com.renretix.raf.di

import com.renretix.raf.delivery.deeplinks.RafDeepLinkHandler
import com.renretix.raf.delivery.referafriend.ReferAFriendViewModel
import com.renretix.raf.domain.actions.GetAdvocateForUser
import com.renretix.raf.domain.entities.RafConfiguration
import com.renretix.raf.domain.entities.RafService
import com.renretix.raf.domain.tracking.ReferAFriendTracking
import com.renretix.raf.infrastructure.NetworkRafService
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The refer-a-friend module's Koin definitions.
 */
object RafModule {
    private val rafModule = module {
        single<RafService> { NetworkRafService(get()) }
        // One switch for the app: the shop list writes the flag, the home menu reads it.
        single { RafConfiguration() }
        factory { GetAdvocateForUser(get(), get()) }
        factory { ReferAFriendTracking() }
        // the app's router builds the handler of a matched "/raf" link from here
        single { RafDeepLinkHandler() }
        viewModel { ReferAFriendViewModel(get(), get(), get()) }
    }

    val all: List<Module> = listOf(rafModule)
}
