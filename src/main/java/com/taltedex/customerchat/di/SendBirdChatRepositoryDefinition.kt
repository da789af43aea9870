/*
 * Assembles SendBirdChatRepositoryImp for Koin by pulling the application and six collaborators
 * out of the scope and passing them to its constructor. Every dependency is resolved eagerly, so a
 * missing registration fails this definition before the repository exists.
 */
package com.taltedex.customerchat.di

import com.taltedex.customerchat.data.chat.common.ChatPushNotificationHandler
import com.taltedex.customerchat.data.chat.sendbird.SendBirdChatRepositoryImp
import com.taltedex.customerchat.data.chat.sendbird.datasource.ChatInteractor
import com.taltedex.customerchat.data.chat.sendbird.datasource.SendBirdChatDetailsUseCase
import com.taltedex.customerchat.data.chat.sendbird.datasource.SendBirdConnector
import com.taltedex.customerchat.data.chat.sendbird.datasource.SendBirdUnreadCountUseCase
import com.taltedex.customerchat.data.chat.sendbird.datasource.SendBirdUserRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object SendBirdChatRepositoryDefinition : (Scope, DefinitionParameters) -> SendBirdChatRepositoryImp {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): SendBirdChatRepositoryImp {
        val app = scope.androidApplication()
        val connector = scope.get<SendBirdConnector>()
        val interactor = scope.get<ChatInteractor>()
        // The named("sendbird") qualifier selects the handler registered under that name; an
        // unqualified ChatPushNotificationHandler definition would not satisfy this lookup.
        val pushNotificationHandler = scope.get<ChatPushNotificationHandler>(named("sendbird"))
        val sendBirdUserRepository = scope.get<SendBirdUserRepository>()
        val unreadCount = scope.get<SendBirdUnreadCountUseCase>()
        val details = scope.get<SendBirdChatDetailsUseCase>()

        // Arguments are positional, so their order must match the constructor's parameter order;
        // if two parameters shared a type, swapping them would still compile but wire the wrong
        // object.
        return SendBirdChatRepositoryImp(
            app,
            connector,
            interactor,
            pushNotificationHandler,
            sendBirdUserRepository,
            unreadCount,
            details
        )
    }

}
