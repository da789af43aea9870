package com.taltedex.customerchat.di

import com.taltedex.customerchat.data.chat.common.ChatPushNotificationHandler
import com.taltedex.customerchat.data.chat.common.ChatRepository
import com.taltedex.customerchat.data.chat.sendbird.SendbirdNotificationParser
import com.taltedex.customerchat.data.event.EventHandler
import com.taltedex.customerchat.view.chatroom.ChatViewModel
import com.taltedex.customerchat.view.chatroom.ConnectivityMonitor
import com.taltedex.customerchat.view.chatroom.mapper.ChatMessageViewModelMapper
import com.taltedex.customerchat.view.chatroom.mapper.ChatMessageViewModelMapperImp
import com.taltedex.customerchat.view.root.CustomerChatViewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val sendbirdChatSdkModule = module {
    single { createSendBirdMessageToChatMessageMapper(get(), get()) }
    single { createChatInteractor(get(), get()) }
    single { createSendBirdChatDetailsUseCase(get(), get()) }
    single { createSendBirdConnector(get(), get()) }
    single { createSendBirdUnreadCountUseCase(get(), get()) }
    single { createSendBirdUserRepository(get(), get()) }
    // Qualified so it doesn't collide with the unqualified ChatRepository factory in uiModule.
    // Plain lookups reach it only through that factory.
    single(named("sendbird")) { createChatRepository(get(), get()) }
    single(named("sendbird")) { createChatPushNotificationHandler(get(), get()) }
    single { SendbirdNotificationParser() }
}

val uiModule = module {
    factory { EventHandler() }
    // The "channelId" property selects which qualified implementation is resolved
    factory<ChatRepository> { get(getDefinitionName(this.getProperty<String>("channelId"))) }
    factory<ChatPushNotificationHandler> { get(getDefinitionName(this.getProperty<String>("channelId"))) }
    factory<ChatMessageViewModelMapper> { ChatMessageViewModelMapperImp(get()) }
    factory { ConnectivityMonitor.getInstance(get()) }
    factory {
        // Each get() is resolved from its inferred parameter type, so every constructor dependency
        // needs a definition in a loaded module.
        ChatViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
    factory {
        CustomerChatViewModel(get())
    }
}
