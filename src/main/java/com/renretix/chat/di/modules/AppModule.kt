package com.renretix.chat.di.modules

import com.renretix.chat.businesslogic.handlers.ChatComponentHandler
import com.renretix.chat.businesslogic.handlers.ChatConfigurations
import com.renretix.chat.commons.ChatProvider
import com.renretix.commons.flows.chat.ChatFlows
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The chat as the rest of the app sees it: one configuration (the channel's token, customer and
 * api key are kept in it), the flows, the order screen's chat provider and its chat component.
 */
val appModule: Module = module {
    single<ChatConfigurations>(definition = AppModuleConfigurationsFactory)
    factory<ChatFlows>(definition = AppModuleChatFlowsFactory)
    single { ChatProvider() }
    factory { ChatComponentHandler(get(), get()) }
}
