/*
 * Looks up the login methods of an e-mail. It needs a saved phone validation token and the current
 * country id.
 */
package com.renretix.useraccount.v2.domain.actions

import com.renretix.useraccount.v2.domain.exceptions.ValidationTokenNotFoundException
import com.renretix.useraccount.v2.domain.model.LoginMethods
import com.renretix.useraccount.v2.domain.repository.LoginMethodsRepository
import com.renretix.useraccount.v2.domain.repository.ValidationTokenRepository
import com.renretix.useraccount.v2.domain.service.CountryProvider
import io.reactivex.Single

/**
 * How the account of [email] can log in, asked with the validated phone's token in the current
 * country.
 */
class FindLoginMethods(
    private val loginMethodsRepository: LoginMethodsRepository,
    private val validationTokenRepository: ValidationTokenRepository,
    private val countryProvider: CountryProvider
) {
    operator fun invoke(email: String): Single<LoginMethods> {
        // Without a token it returns a failed Single instead of throwing, unlike RegisterByEmail,
        // and the repository is not called.
        val token = validationTokenRepository.find() ?: return Single.error(ValidationTokenNotFoundException())
        // The country id is read at call time, not when the action is built.
        return loginMethodsRepository.findBy(email, token, countryProvider.countryId.id)
    }
}
