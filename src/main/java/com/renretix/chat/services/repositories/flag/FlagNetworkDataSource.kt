/*
 * Source of the chat flag; FlagsRepositoryImpl forwards each call here.
 */
package com.renretix.chat.services.repositories.flag

interface FlagNetworkDataSource {
    suspend fun isChatEnabled(): Boolean
}
