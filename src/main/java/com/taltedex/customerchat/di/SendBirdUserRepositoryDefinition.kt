/*
 * Builds a SendBirdUserRepository directly with no injected dependencies; the scope and parameters
 * go unused, and SendBirdChatRepositoryDefinition resolves this type from its scope.
 */
package com.taltedex.customerchat.di

import com.taltedex.customerchat.data.chat.sendbird.datasource.SendBirdUserRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SendBirdUserRepositoryDefinition : (Scope, DefinitionParameters) -> SendBirdUserRepository {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): SendBirdUserRepository {
        return SendBirdUserRepository()
    }
}
