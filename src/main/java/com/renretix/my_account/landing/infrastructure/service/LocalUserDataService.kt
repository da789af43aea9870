/*
 * Reads the signed-in user from the session on the given dispatcher, after checking that the
 * repository reports someone logged in.
 */
package com.renretix.my_account.landing.infrastructure.service

import com.renretix.models.models.Session
import com.renretix.models.session.interfaces.UserDataRepository
import com.renretix.my_account.landing.domain.model.UserInfo
import com.renretix.my_account.landing.domain.model.UserName
import com.renretix.my_account.landing.domain.service.UserInfoService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The user as the session keeps it; asking with nobody logged in is an error.
 */
class LocalUserDataService(
    private val userDataRepository: UserDataRepository,
    private val dispatcher: CoroutineDispatcher,
    private val getSession: Session
) : UserInfoService {
    override suspend fun getInfo(): UserInfo = withContext(dispatcher) {
        // Throws IllegalStateException when nobody is logged in, so LandingViewModel's load ends
        // in its Error state.
        check(userDataRepository.getUserData().isLogged) { "No user is logged in" }
        // Missing first or last names become empty strings; nickname, email and avatar stay null
        // when they are absent.
        UserInfo(
            name = UserName(getSession.userName.orEmpty(), getSession.userLastName.orEmpty()),
            nickName = getSession.userNickname,
            email = getSession.userEmail,
            avatar = getSession.userAvatar
        )
    }
}
