/*
 * Supplies Koin with a SendBirdMessageToChatMessageMapper built without dependencies;
 * ChatInteractorDefinition looks up a mapper of this type from its scope, so that definition
 * relies on this one being registered.
 */
package com.taltedex.customerchat.di

import com.taltedex.customerchat.data.chat.sendbird.SendBirdMessageToChatMessageMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SendBirdMessageMapperDefinition : (Scope, DefinitionParameters) -> SendBirdMessageToChatMessageMapper {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): SendBirdMessageToChatMessageMapper {
        return SendBirdMessageToChatMessageMapper()
    }
}
