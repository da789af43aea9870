/*
 * Passes each chat flag read straight to the network source and keeps no cached value.
 */
package com.renretix.chat.services.repositories.flag

class FlagsRepositoryImpl(private val flagNetworkDataSource: FlagNetworkDataSource) : FlagsRepository {
    override suspend fun isChatEnabled(): Boolean = flagNetworkDataSource.isChatEnabled()
}
