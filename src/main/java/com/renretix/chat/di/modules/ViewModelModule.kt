/*
 * Registers four chat view models with Koin, each bound to its interface type so that screens ask
 * for the interface and receive the implementation. Each factory builds its implementation by
 * resolving every constructor argument from the Koin graph with an explicitly typed get call.
 * Because these calls are positional, each list must follow the constructor's parameter order.
 * Resolution happens only when a view model is first requested, not when the module loads, so a
 * type absent from the loaded modules fails at that point. Several use cases and repositories
 * appear in more than one factory; whether they share an instance depends on how those types are
 * declared in the graph.
 */
package com.renretix.chat.di.modules

import com.renretix.chat.data.mapper.MapperWrapper
import com.renretix.chat.data.usecase.chat.ConnectUser
import com.renretix.chat.data.usecase.chat.CreateChannel
import com.renretix.chat.data.usecase.chat.DisconnectUser
import com.renretix.chat.data.usecase.chat.GetMember
import com.renretix.chat.data.usecase.chat.GetMessages
import com.renretix.chat.data.usecase.chat.GetUnreadMessagesCount
import com.renretix.chat.data.usecase.chat.GetUsers
import com.renretix.chat.data.usecase.chat.ListenConnection
import com.renretix.chat.data.usecase.chat.RegisterChannel
import com.renretix.chat.data.usecase.chat.RegisterPushNotification
import com.renretix.chat.data.usecase.chat.RemoveListeners
import com.renretix.chat.data.usecase.chat.RemoveNotifications
import com.renretix.chat.data.usecase.chat.SendMessage
import com.renretix.chat.data.usecase.chat.TypingEvent
import com.renretix.chat.data.usecase.chat.TypingState
import com.renretix.chat.data.usecase.chat.UpdateUser
import com.renretix.chat.data.usecase.event.ChatTrackingHandler
import com.renretix.chat.data.usecase.event.QrTrackingHandler
import com.renretix.chat.data.usecase.event.TimeCounter
import com.renretix.chat.services.repositories.channel.GetChannelRepo
import com.renretix.chat.services.repositories.chat.ChatRepository
import com.renretix.chat.services.repositories.flag.FlagsRepository
import com.renretix.chat.utils.ChatFlagsRepository
import com.renretix.chat.view.chat.viewmodel.DHChatViewModel
import com.renretix.chat.view.chat.viewmodel.DHChatViewModelImpl
import com.renretix.chat.view.chat.viewmodel.UserChatViewModel
import com.renretix.chat.view.chat.viewmodel.UserChatViewModelImpl
import com.renretix.chat.view.ridercard.viewmodel.RiderCardPlaceholder
import com.renretix.chat.view.ridercard.viewmodel.RiderCardViewModel
import com.renretix.chat.view.ridercard.viewmodel.RiderCardViewModelImpl
import com.renretix.chat.view.users.viewmodel.UsersListViewModel
import com.renretix.chat.view.users.viewmodel.UsersListViewModelImpl
import com.renretix.logger.businesslogic.report.ReportHandlerInterface
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.servicecore.repositories.ChatMessagesRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Being internal, the module can be referenced only inside this Kotlin module, and it still has to
 * be loaded into Koin before any of these view models is requested.
 */
internal val viewModelModule = module {
    // The viewModel DSL scopes the instance to the requesting ViewModelStoreOwner, so an activity
    // or fragment gets the same instance back across configuration changes.
    viewModel<UserChatViewModel> {
        // The implementation takes twenty-one arguments. Adding or reordering a constructor
        // parameter means moving the matching get here to the same position.
        UserChatViewModelImpl(
            get<ConnectUser>(),
            get<UpdateUser>(),
            get<RegisterChannel>(),
            get<SendMessage>(),
            get<GetMessages>(),
            get<TypingState>(),
            get<ListenConnection>(),
            get<DisconnectUser>(),
            get<RemoveListeners>(),
            get<MapperWrapper>(),
            get<GetMember>(),
            get<ChatTrackingHandler>(),
            get<RemoveNotifications>(),
            get<GetChannelRepo>(),
            get<TimeCounter>(),
            get<ChatRepository>(),
            get<LocationDataRepository>(),
            get<TypingEvent>(),
            get<RiderCardPlaceholder>(),
            get<ChatMessagesRepository>(),
            get<ReportHandlerInterface>(),
        )
    }

    viewModel<RiderCardViewModel> {
        // FlagsRepository and ChatFlagsRepository are requested as separate types, so each needs
        // its own definition in the graph. RiderCardPlaceholder is also resolved by the user chat
        // factory above.
        RiderCardViewModelImpl(
            get<GetChannelRepo>(),
            get<ConnectUser>(),
            get<DisconnectUser>(),
            get<RegisterPushNotification>(),
            get<RegisterChannel>(),
            get<GetMember>(),
            get<GetUnreadMessagesCount>(),
            get<ChatTrackingHandler>(),
            get<ChatRepository>(),
            get<RiderCardPlaceholder>(),
            get<FlagsRepository>(),
            get<TimeCounter>(),
            get<LocationDataRepository>(),
            get<QrTrackingHandler>(),
            get<ReportHandlerInterface>(),
            get<ChatFlagsRepository>()
        )
    }

    viewModel<DHChatViewModel> {
        // All six types resolved here are also requested by the user chat factory, so this view
        // model adds no new requirements to the graph.
        DHChatViewModelImpl(
            get<GetChannelRepo>(),
            get<ChatTrackingHandler>(),
            get<TimeCounter>(),
            get<LocationDataRepository>(),
            get<ChatRepository>(),
            get<ReportHandlerInterface>(),
        )
    }

    viewModel<UsersListViewModel> {
        // Only use cases are resolved here, with no repositories, tracking or report handlers
        // passed in directly.
        UsersListViewModelImpl(
            get<ConnectUser>(),
            get<UpdateUser>(),
            get<GetUsers>(),
            get<RegisterPushNotification>(),
            get<DisconnectUser>(),
            get<CreateChannel>(),
            get<ListenConnection>()
        )
    }
}
