/*
 * Registers the chat screen's classes with Koin when invoke is called on a module, so the object
 * can be applied as a plain function to that module.
 */
package com.taltedex.customerchat.di

import com.taltedex.customerchat.data.chat.common.ChatPushNotificationHandler
import com.taltedex.customerchat.data.chat.common.ChatRepository
import com.taltedex.customerchat.data.event.EventHandler
import com.taltedex.customerchat.view.chatroom.ChatViewModel
import com.taltedex.customerchat.view.chatroom.ConnectivityMonitor
import com.taltedex.customerchat.view.chatroom.mapper.ChatMessageViewModelMapper
import com.taltedex.customerchat.view.root.CustomerChatViewModel
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.core.module.Module

internal object UiModuleInit : (Module) -> Unit {
    override fun invoke(module: Module) {
        // single keeps one shared EventHandler for the container, while each factory below builds
        // a new instance on every request.
        module.single { EventHandler() }
        module.factory { ChatRepository() }
        module.factory { ChatPushNotificationHandler() }
        module.factory { ChatMessageViewModelMapper() }
        module.factory { ConnectivityMonitor() }
        module.viewModel { ChatViewModel() }
        module.viewModel { CustomerChatViewModel() }
    }
}
