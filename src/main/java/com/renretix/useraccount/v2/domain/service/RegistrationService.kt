/*
 * Registers a new account from a UserRegistration and answers with the logged user, because
 * registering also logs in.
 */
package com.renretix.useraccount.v2.domain.service

import com.renretix.useraccount.v2.domain.actions.UserRegistration
import com.renretix.useraccount.v2.domain.model.LoggedUser
import io.reactivex.Single

interface RegistrationService {
    fun registerUser(registration: UserRegistration): Single<LoggedUser>
}
