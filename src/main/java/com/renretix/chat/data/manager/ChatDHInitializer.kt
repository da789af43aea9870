/*
 * Sets up the gccChatModule in ChatDI from app settings. init first picks the environment from the
 * demo-flavor flag and the token type from solidityFlavor. It then passes both values, along with
 * the configured API key and the location repository's country code, to the module's init.
 */
package com.renretix.chat.data.manager

import com.taltedex.customerchat.data.chat.common.model.TokenType
import com.taltedex.customerchat.data.chat.gccchat.DhEnvironment
import com.renretix.chat.businesslogic.handlers.ChatConfigurations
import com.renretix.chat.di.ChatDI
import com.renretix.commons.properties.AppProperties
import com.renretix.models.location.repositories.LocationDataRepository

class ChatDHInitializer constructor(private val chatConfiguration: ChatConfigurations,
                                    private val appProperties: AppProperties,
                                    private val locationDataRepository: LocationDataRepository
) {

    /**
     * Both lateinit fields are assigned only through init; reading them before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var environment:DhEnvironment
    private lateinit var tokenType:TokenType

    private fun setEnvironment(){
        environment = if (appProperties.isDemoFlavor) DhEnvironment.STAGING else DhEnvironment.PRODUCTION
    }

    private fun setTokenType(){
        // Only an exact match of "google" gives GOOGLE; any other value, including an empty
        // string, falls to HUAWEI.
        tokenType = if (appProperties.solidityFlavor == "google") TokenType.GOOGLE else TokenType.HUAWEI
    }

    fun init(){

        // These two calls must come before the module init call, which reads both lateinit fields.
        setEnvironment()
        setTokenType()

        ChatDI.gccChatModule.init(chatConfiguration.chatApiKey,
                locationDataRepository.countryCode,
                tokenType, environment)
    }
}
