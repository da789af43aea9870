/*
 * Registers the chat feature's repositories and data sources with Koin, binding each interface to
 * its implementation. The chat repository is built from the chat network data source and the mock
 * order data source, and the flags repository wraps a flag network data source running on an
 * FwfExecutor.
 */
package com.renretix.chat.di.modules

import com.renretix.chat.data.remote.channel.ChannelService
import com.renretix.chat.services.repositories.channel.GetChannelRepo
import com.renretix.chat.services.repositories.channel.GetChannelRepoImpl
import com.renretix.chat.services.repositories.chat.ChatNetworkDataSource
import com.renretix.chat.services.repositories.chat.ChatNetworkDataSourceImpl
import com.renretix.chat.services.repositories.chat.ChatRepository
import com.renretix.chat.services.repositories.chat.ChatRepositoryImpl
import com.renretix.chat.services.repositories.chat.OrderMockDataSource
import com.renretix.chat.services.repositories.chat.OrderMockDataSourceImpl
import com.renretix.chat.services.repositories.flag.FlagNetworkDataSource
import com.renretix.chat.services.repositories.flag.FlagNetworkDataSourceImpl
import com.renretix.chat.services.repositories.flag.FlagsRepository
import com.renretix.chat.services.repositories.flag.FlagsRepositoryImpl
import com.renretix.chat.utils.ChatFlagsRepository
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Every binding is a factory, so each injection builds a fresh instance and nothing here is shared
 * between consumers.
 */
val repositoryModule: Module = module {
    factory<GetChannelRepo> { GetChannelRepoImpl(get<ChannelService>()) }
    factory<OrderMockDataSource> { OrderMockDataSourceImpl(get()) }
    // Untyped get() calls are resolved by the constructor's parameter types, so those types must
    // be declared somewhere in the Koin graph or resolution fails.
    factory<ChatNetworkDataSource> { ChatNetworkDataSourceImpl(get(), get()) }
    factory<ChatRepository> {
        ChatRepositoryImpl(
            get<ChatNetworkDataSource>(),
            get<OrderMockDataSource>()
        )
    }
    factory<FlagNetworkDataSource> { FlagNetworkDataSourceImpl(get<FwfExecutor>()) }
    factory<FlagsRepository> { FlagsRepositoryImpl(get<FlagNetworkDataSource>()) }
    // Registered under its concrete class, with no interface binding.
    factory { ChatFlagsRepository(get()) }
}
