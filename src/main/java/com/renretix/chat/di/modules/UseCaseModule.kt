/*
 * Declares a Koin module that tells the container how to build each chat use case behind its
 * interface, mostly by wrapping a ChatManager or ChannelManager fetched with get(). Most entries
 * are factory bindings, so every injection builds a fresh object; only
 * RegisterPushNotificationFromOrder and TimeCounter are single and shared for the container's
 * lifetime. Definitions that need each other, such as ConnectUser needing RemoveNotifications, are
 * resolved lazily at get() time, so their order in the block does not matter. ChatManager,
 * ChannelManager, ChatConfigurations, Context and the repositories are not declared here, so
 * another loaded module must provide them or Koin fails when resolving.
 */
package com.renretix.chat.di.modules

import android.content.Context
import com.renretix.chat.businesslogic.handlers.ChatConfigurations
import com.renretix.chat.data.manager.channel.ChannelManager
import com.renretix.chat.data.manager.chat.ChatManager
import com.renretix.chat.data.manager.push.ParameterHelper
import com.renretix.chat.data.manager.push.PushNotificationHandler
import com.renretix.chat.data.usecase.chat.ConnectUser
import com.renretix.chat.data.usecase.chat.ConnectUserImpl
import com.renretix.chat.data.usecase.chat.CreateChannel
import com.renretix.chat.data.usecase.chat.CreateChannelImpl
import com.renretix.chat.data.usecase.chat.DisconnectUser
import com.renretix.chat.data.usecase.chat.DisconnectUserImpl
import com.renretix.chat.data.usecase.chat.GetMember
import com.renretix.chat.data.usecase.chat.GetMemberImpl
import com.renretix.chat.data.usecase.chat.GetMessages
import com.renretix.chat.data.usecase.chat.GetMessagesImpl
import com.renretix.chat.data.usecase.chat.GetUnreadMessagesCount
import com.renretix.chat.data.usecase.chat.GetUnreadMessagesCountImpl
import com.renretix.chat.data.usecase.chat.GetUsers
import com.renretix.chat.data.usecase.chat.GetUsersImpl
import com.renretix.chat.data.usecase.chat.ListenConnection
import com.renretix.chat.data.usecase.chat.ListenConnectionImpl
import com.renretix.chat.data.usecase.chat.RegisterChannel
import com.renretix.chat.data.usecase.chat.RegisterChannelImpl
import com.renretix.chat.data.usecase.chat.RegisterPushNotification
import com.renretix.chat.data.usecase.chat.RegisterPushNotificationFromOrder
import com.renretix.chat.data.usecase.chat.RegisterPushNotificationFromOrderImpl
import com.renretix.chat.data.usecase.chat.RegisterPushNotificationImpl
import com.renretix.chat.data.usecase.chat.RemoveListeners
import com.renretix.chat.data.usecase.chat.RemoveListenersImpl
import com.renretix.chat.data.usecase.chat.RemoveNotifications
import com.renretix.chat.data.usecase.chat.RemoveNotificationsImpl
import com.renretix.chat.data.usecase.chat.SendMessage
import com.renretix.chat.data.usecase.chat.SendMessageImpl
import com.renretix.chat.data.usecase.chat.TypingEvent
import com.renretix.chat.data.usecase.chat.TypingEventImpl
import com.renretix.chat.data.usecase.chat.TypingState
import com.renretix.chat.data.usecase.chat.TypingStateImpl
import com.renretix.chat.data.usecase.chat.UnregisterPushToken
import com.renretix.chat.data.usecase.chat.UnregisterPushTokenImpl
import com.renretix.chat.data.usecase.chat.UpdateUser
import com.renretix.chat.data.usecase.chat.UpdateUserImpl
import com.renretix.chat.data.usecase.event.ChatTrackingHandler
import com.renretix.chat.data.usecase.event.ChatTrackingHandlerImpl
import com.renretix.chat.data.usecase.event.QrTrackingHandler
import com.renretix.chat.data.usecase.event.TimeCounter
import com.renretix.chat.data.usecase.event.TimeCounterImpl
import com.renretix.chat.services.repositories.channel.GetChannelRepo
import com.renretix.chat.utils.ChatFlagsRepository
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.session.interfaces.UserDataRepository
import org.koin.dsl.module

val useCaseModule = module {
    // Because each of its four dependencies is a factory, every ConnectUser gets its own
    // PushNotificationHandler, RemoveNotifications and RegisterPushNotification rather than
    // sharing them with other consumers.
    factory<ConnectUser> {
        ConnectUserImpl(
            chatManager = get<ChatManager>(),
            pushNotificationHandler = get<PushNotificationHandler>(),
            removeNotifications = get<RemoveNotifications>(),
            registerUserForPush = get<RegisterPushNotification>()
        )
    }
    // Takes its Context from ChatConfigurations, as ParameterHelper does, whereas
    // RemoveNotifications asks the container for a Context binding directly.
    factory<PushNotificationHandler> {
        PushNotificationHandler(
            get<ChatConfigurations>().getContext())
    }
    factory<ParameterHelper> {
        ParameterHelper(
            get<ChatConfigurations>().getContext())
    }
    factory<DisconnectUser> {
        DisconnectUserImpl(
            get<ChatManager>())
    }
    factory<UpdateUser> {
        UpdateUserImpl(
            get<ChatManager>())
    }
    // Needs both ChatManager and ChatConfigurations; it is also pulled in by ConnectUser and
    // RegisterPushNotificationFromOrder, each receiving a separate instance.
    factory<RegisterPushNotification> {
        RegisterPushNotificationImpl(
            get<ChatManager>(),
            get<ChatConfigurations>())
    }
    factory<RemoveListeners> {
        RemoveListenersImpl(
            get<ChatManager>())
    }
    factory<RegisterChannel> {
        RegisterChannelImpl(
            get<ChatManager>())
    }
    factory<SendMessage> {
        SendMessageImpl(
            get<ChatManager>())
    }
    factory<GetMessages> {
        GetMessagesImpl(
            get<ChatManager>())
    }
    factory<TypingState> {
        TypingStateImpl(
            get<ChatManager>())
    }
    factory<ListenConnection> {
        ListenConnectionImpl(
            get<ChatManager>())
    }
    factory<TypingEvent> {
        TypingEventImpl(
            get<ChatManager>())
    }
    factory<GetMember> {
        GetMemberImpl(
            get<ChatManager>())
    }
    // Built on ChannelManager, as CreateChannel is, while the other chat use cases here go through
    // ChatManager.
    factory<GetUnreadMessagesCount> {
        GetUnreadMessagesCountImpl(
            get<ChannelManager>())
    }
    // Has no dependencies and is a factory, so each injection site gets a new handler and nothing
    // it holds is shared.
    factory<ChatTrackingHandler> { ChatTrackingHandlerImpl() }
    factory<UnregisterPushToken> {
        UnregisterPushTokenImpl(
            get<ChatManager>())
    }
    factory<GetUsers> {
        GetUsersImpl(
            get<ChatManager>())
    }
    factory<CreateChannel> {
        CreateChannelImpl(
            get<ChannelManager>())
    }
    factory<RemoveNotifications> {
        RemoveNotificationsImpl(
            get<Context>())
    }
    // As a single, it is built once on first request, and the factory-made ConnectUser,
    // DisconnectUser and RegisterPushNotification it receives then are kept for its whole lifetime
    // instead of being rebuilt per use.
    single<RegisterPushNotificationFromOrder> {
        RegisterPushNotificationFromOrderImpl(
            get<GetChannelRepo>(),
            get<ConnectUser>(),
            get<DisconnectUser>(),
            get<RegisterPushNotification>(),
            get<ChatFlagsRepository>())
    }
    // Declared single so every consumer gets the same counter; any timing state it keeps is seen
    // by all injection sites.
    single<TimeCounter> { TimeCounterImpl() }
    // Bound by its concrete class rather than an interface, so callers must request
    // QrTrackingHandler itself; a new instance is made per request.
    factory<QrTrackingHandler> {
        QrTrackingHandler(
            get<UserDataRepository>(),
            get<LocationDataRepository>())
    }
}
