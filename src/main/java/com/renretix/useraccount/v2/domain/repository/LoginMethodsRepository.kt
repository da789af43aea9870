/*
 * Looks up how an e-mail's account can log in, given the validated phone's token and the country.
 */
package com.renretix.useraccount.v2.domain.repository

import com.renretix.useraccount.v2.domain.model.LoginMethods
import com.renretix.useraccount.v2.domain.model.ValidationToken
import io.reactivex.Single

interface LoginMethodsRepository {
    fun findBy(email: String, phoneToken: ValidationToken, countryId: Long): Single<LoginMethods>
}
