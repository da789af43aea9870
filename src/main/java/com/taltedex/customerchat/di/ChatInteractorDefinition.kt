/*
 * Builds a ChatInteractorImp for Koin by resolving its SendBirdMessageToChatMessageMapper from the
 * given scope; the definition parameters are ignored.
 */
package com.taltedex.customerchat.di

import com.taltedex.customerchat.data.chat.sendbird.SendBirdMessageToChatMessageMapper
import com.taltedex.customerchat.data.chat.sendbird.datasource.ChatInteractorImp
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChatInteractorDefinition : (Scope, DefinitionParameters) -> ChatInteractorImp {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): ChatInteractorImp {
        // Resolution fails if no mapper definition is registered in the scope's container.
        val sendBirdMessageMapper =
            scope.get<SendBirdMessageToChatMessageMapper>()
        return ChatInteractorImp(
            sendBirdMessageMapper
        )
    }
}
