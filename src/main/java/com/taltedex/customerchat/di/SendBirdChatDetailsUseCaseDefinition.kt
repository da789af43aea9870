/*
 * Koin definition that creates a SendBirdChatDetailsUseCaseImpl with no dependencies; neither the
 * scope nor the definition parameters are read, and each invocation returns a new instance.
 */
package com.taltedex.customerchat.di

import com.taltedex.customerchat.data.chat.sendbird.datasource.SendBirdChatDetailsUseCaseImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SendBirdChatDetailsUseCaseDefinition : (Scope, DefinitionParameters) -> SendBirdChatDetailsUseCaseImpl {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): SendBirdChatDetailsUseCaseImpl {
        return SendBirdChatDetailsUseCaseImpl()
    }
}
