package com.renretix.chat.di.modules

import com.renretix.chat.data.remote.channel.ChannelService
import com.renretix.servicecore.internal.core.ApiClient
import org.koin.core.module.Module
import org.koin.dsl.module

/** The chat's service, made by the app's api client. */
val apiModule: Module = module {
    factory<ChannelService> { get<ApiClient>().create(ChannelService::class, ChannelService::getChannelAsync) }
}
