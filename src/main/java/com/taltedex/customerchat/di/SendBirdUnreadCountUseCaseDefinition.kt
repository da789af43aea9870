/*
 * Koin definition returning a new SendBirdUnreadCountUseCaseImp per invocation; it needs nothing
 * from the scope and ignores any definition parameters passed to it.
 */
package com.taltedex.customerchat.di

import com.taltedex.customerchat.data.chat.sendbird.datasource.SendBirdUnreadCountUseCaseImp
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SendBirdUnreadCountUseCaseDefinition : (Scope, DefinitionParameters) -> SendBirdUnreadCountUseCaseImp {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): SendBirdUnreadCountUseCaseImp {
        return SendBirdUnreadCountUseCaseImp()
    }
}
