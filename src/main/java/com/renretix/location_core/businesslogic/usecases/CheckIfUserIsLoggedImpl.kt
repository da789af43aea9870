/*
 * Reports whether the current user is logged in by reading the isLogged flag from the stored user
 * data.
 */
package com.renretix.location_core.businesslogic.usecases

import com.renretix.models.session.interfaces.UserDataRepository

class CheckIfUserIsLoggedImpl(
    private val userDataRepository: UserDataRepository
) : CheckIfUserIsLogged {

    override suspend fun invoke(): Boolean {
        return userDataRepository.getUserData().isLogged
    }
}
