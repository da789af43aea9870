/*
 * Registers Koin definitions in two modules: sendbirdChatSdkModule builds singletons through
 * create* helpers, two of them under the "sendbird" qualifier, while uiModule builds a new object
 * on every request. The uiModule factories for ChatRepository and ChatPushNotificationHandler pick
 * a qualified singleton using the "channelId" Koin property, so that property must be set and the
 * qualified module loaded before either is resolved.
 */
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
    // Each helper gets the resolving scope and the parameters of the first request; parameters
    // passed on later requests are ignored because a single is built only once.
    single { createSendBirdMessageToChatMessageMapper(this, it) }
    single { createChatInteractor(this, it) }
    single { createSendBirdChatDetailsUseCase(this, it) }
    single { createSendBirdConnector(this, it) }
    single { createSendBirdUnreadCountUseCase(this, it) }
    single { createSendBirdUserRepository(this, it) }
    // A plain ChatRepository lookup reaches the uiModule factory, not this qualified single.
    single(named("sendbird")) { createChatRepository(this, it) }
    single(named("sendbird")) { createChatPushNotificationHandler(this, it) }
    single { SendbirdNotificationParser() }
}

val uiModule = module {
    factory { EventHandler() }
    // The "channelId" property selects which qualified implementation is resolved
    factory<ChatRepository> { get(getDefinitionName(this.getProperty("channelId"))) }
    factory<ChatPushNotificationHandler> { get(getDefinitionName(this.getProperty("channelId"))) }
    factory<ChatMessageViewModelMapper> { ChatMessageViewModelMapperImp(get()) }
    factory { ConnectivityMonitor.getInstance(get()) }
    // All seven constructor arguments are resolved by type, from either loaded module.
    factory {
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
