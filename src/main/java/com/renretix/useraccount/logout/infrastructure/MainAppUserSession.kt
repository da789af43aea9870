package com.renretix.useraccount.logout.infrastructure

import com.renretix.models.session.interfaces.UserDataRepository
import com.renretix.useraccount.logout.domain.services.UserSession

/**
 * Infrastructure Layer class implementing the [UserSession] domain
 * dependency on top of the main app's [UserDataRepository]
 */
class MainAppUserSession(
    private val userDataRepository: UserDataRepository
) : UserSession {

    /**
     * A null hash here makes DefaultLogout throw DeviceHashNotFoundException.
     */
    override suspend fun getHash(): String? = userDataRepository
        .getUserData()
        .userHash

    /**
     * A null id makes DefaultLogout throw UserIdNotFoundException.
     */
    override suspend fun getId(): Long? = userDataRepository.getUserId()
}
