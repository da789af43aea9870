/*
 * Koin definition producing a SendBirdConnectorImp through its no-argument constructor; the scope
 * and definition parameters are unused, and each call builds a fresh connector.
 */
package com.taltedex.customerchat.di

import com.taltedex.customerchat.data.chat.sendbird.datasource.SendBirdConnectorImp
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SendBirdConnectorDefinition : (Scope, DefinitionParameters) -> SendBirdConnectorImp {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): SendBirdConnectorImp {
        return SendBirdConnectorImp()
    }
}
