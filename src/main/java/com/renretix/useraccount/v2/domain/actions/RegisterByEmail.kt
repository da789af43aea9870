package com.renretix.useraccount.v2.domain.actions

import com.renretix.useraccount.v2.domain.exceptions.ValidationTokenNotFoundException
import com.renretix.useraccount.v2.domain.model.LoggedUser
import com.renretix.useraccount.v2.domain.repository.ValidationTokenRepository
import com.renretix.useraccount.v2.domain.service.CountryProvider
import com.renretix.useraccount.v2.domain.service.RegistrationService
import com.renretix.useraccount.v2.domain.service.UserSessionUpdater
import io.reactivex.Single

/**
 * Registers a new account for the validated phone in the current country and opens its session.
 * Without a validated phone it throws before any call is made.
 */
class RegisterByEmail(
    private val registrationService: RegistrationService,
    private val validationTokenRepository: ValidationTokenRepository,
    private val countryProvider: CountryProvider,
    private val sessionUpdater: UserSessionUpdater
) {
    @Throws(ValidationTokenNotFoundException::class)
    fun invoke(email: String, name: String, lastName: String, password: String): Single<LoggedUser> {
        val token = validationTokenRepository.find() ?: throw ValidationTokenNotFoundException()
        val registration = UserRegistration(token, countryProvider.countryId.id, email, name, lastName, password)
        return registrationService.registerUser(registration).doOnSuccess { sessionUpdater.update(it) }
    }
}
