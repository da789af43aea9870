/*
 * Builds the ChatFlows instance for a Koin definition. It resolves ChatConfigurations,
 * ConnectUser, UnregisterPushToken and ChatFlagsRepository from the given scope and hands them to
 * ChatFlowImpl in that order, ignoring the definition parameters. Each get throws if its type has
 * no definition.
 */
package com.renretix.chat.di.modules

import com.renretix.chat.businesslogic.handlers.ChatConfigurations
import com.renretix.chat.commons.ChatFlowImpl
import com.renretix.chat.data.usecase.chat.ConnectUser
import com.renretix.chat.data.usecase.chat.UnregisterPushToken
import com.renretix.chat.utils.ChatFlagsRepository
import com.renretix.commons.flows.chat.ChatFlows
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppModuleChatFlowsFactory : Function2<Scope, DefinitionParameters, ChatFlows> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): ChatFlows =
        ChatFlowImpl(
            scope.get<ChatConfigurations>(),
            scope.get<ConnectUser>(),
            scope.get<UnregisterPushToken>(),
            scope.get<ChatFlagsRepository>()
        )
}
