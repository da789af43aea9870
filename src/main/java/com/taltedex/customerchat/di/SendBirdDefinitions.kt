package com.taltedex.customerchat.di

import com.taltedex.customerchat.CustomerChatModule
import com.taltedex.customerchat.data.chat.common.ChatLogger
import com.taltedex.customerchat.data.chat.common.ChatPushNotificationHandler
import com.taltedex.customerchat.data.chat.common.ChatRepository
import com.taltedex.customerchat.data.chat.sendbird.SendBirdMessageToChatMessageMapper
import com.taltedex.customerchat.data.chat.sendbird.datasource.ChatInteractor
import com.taltedex.customerchat.data.chat.sendbird.datasource.SendBirdChatDetailsUseCase
import com.taltedex.customerchat.data.chat.sendbird.datasource.SendBirdConnector
import com.taltedex.customerchat.data.chat.sendbird.datasource.SendBirdUnreadCountUseCase
import com.taltedex.customerchat.data.chat.sendbird.datasource.SendBirdUserRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

// The SendBird definitions of sendbirdChatSdkModule, each bound to the type its users look up.

internal fun createSendBirdMessageToChatMessageMapper(scope: Scope, parameters: DefinitionParameters): SendBirdMessageToChatMessageMapper =
    SendBirdMessageMapperDefinition(scope, parameters)

internal fun createChatInteractor(scope: Scope, parameters: DefinitionParameters): ChatInteractor =
    ChatInteractorDefinition(scope, parameters)

internal fun createSendBirdChatDetailsUseCase(scope: Scope, parameters: DefinitionParameters): SendBirdChatDetailsUseCase =
    SendBirdChatDetailsUseCaseDefinition(scope, parameters)

internal fun createSendBirdConnector(scope: Scope, parameters: DefinitionParameters): SendBirdConnector =
    SendBirdConnectorDefinition(scope, parameters)

internal fun createSendBirdUnreadCountUseCase(scope: Scope, parameters: DefinitionParameters): SendBirdUnreadCountUseCase =
    SendBirdUnreadCountUseCaseDefinition(scope, parameters)

internal fun createSendBirdUserRepository(scope: Scope, parameters: DefinitionParameters): SendBirdUserRepository =
    SendBirdUserRepositoryDefinition(scope, parameters)

internal fun createChatRepository(scope: Scope, parameters: DefinitionParameters): ChatRepository =
    SendBirdChatRepositoryDefinition(scope, parameters)

/** The handler for the push service of the module's token type, logging to the device log. */
internal fun createChatPushNotificationHandler(scope: Scope, parameters: DefinitionParameters): ChatPushNotificationHandler =
    SendBirdPushNotificationHandlerDefinition(
        scope, parametersOf(CustomerChatModule.getInstance(scope.androidApplication()).tokenType, ChatLogger)
    )

/** The chat service serving a channel: every channel of the customer chat is a SendBird one. */
@Suppress("UNUSED_PARAMETER")
internal fun getDefinitionName(channelId: String): Qualifier = named(SENDBIRD)

internal const val SENDBIRD = "sendbird"

/** The property the chat's screen sets to the channel it opens, read by uiModule's repository and push handler. */
const val PROPERTY_CHANNEL_ID = "channelId"
