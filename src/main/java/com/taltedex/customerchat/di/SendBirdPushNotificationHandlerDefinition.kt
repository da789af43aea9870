/*
 * Creates a SendBirdPushNotificationHandlerImp from values the caller passes at resolution time
 * rather than from other registered definitions.
 */
package com.taltedex.customerchat.di

import com.taltedex.customerchat.data.chat.common.ChatLogger
import com.taltedex.customerchat.data.chat.common.model.TokenType
import com.taltedex.customerchat.data.chat.sendbird.SendBirdPushNotificationHandlerImp
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SendBirdPushNotificationHandlerDefinition : (Scope, DefinitionParameters) -> SendBirdPushNotificationHandlerImp {

    /**
     * The destructuring below reads parameters by position: the caller must pass the TokenType
     * first and the ChatLogger second, or resolution fails.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SendBirdPushNotificationHandlerImp {
        // Token type and logger are supplied by the caller as definition parameters
        val (type: TokenType, logger: ChatLogger) = parameters
        return SendBirdPushNotificationHandlerImp(type, logger)
    }

}
