/*
 * Answers the login check by fetching user data from the repository on every call and returning
 * its isLogged flag.
 */
package com.renretix.location_flows.businesslogic.usecases

import com.renretix.models.session.interfaces.UserDataRepository

/**
 * @see CheckIfUserIsLogged
 */
internal class CheckIfUserIsLoggedImpl(
    private val userDataRepository: UserDataRepository,
) : CheckIfUserIsLogged {

    override suspend fun invoke(): Boolean {
        return userDataRepository.getUserData().isLogged
    }
}
