package com.renretix.chat.di.modules

import com.renretix.servicecore.repositories.ChatMessagesRepository
import com.renretix.servicecore.repositories.ChatMessagesRepositoryImpl
import org.koin.core.module.Module
import org.koin.dsl.module

/** What the chat keeps while the app runs: the messages of each order's chat the user has seen. */
val serviceModule: Module = module {
    single<ChatMessagesRepository> { ChatMessagesRepositoryImpl() }
}
