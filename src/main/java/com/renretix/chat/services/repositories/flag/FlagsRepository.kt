package com.renretix.chat.services.repositories.flag

/** The chat's feature flags; each call suspends until the flag's value is known. */
interface FlagsRepository {
    suspend fun isChatEnabled(): Boolean
}
