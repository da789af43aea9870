/*
 * Wraps two network calls: email login puts the address, password and country id into
 * ClassicCredentials and sends its userLoginDT through LoginApi, while password recovery passes
 * the email straight to AuthClient.
 */
package com.renretix.auth

import com.renretix.models.results.LoginUserResult
import com.renretix.models.results.RecoveryPasswordResult
import com.renretix.useraccount.v1.infrastructure.apiClients.AuthClient
import com.renretix.useraccount.v1.infrastructure.device.service.LoginApi
import io.reactivex.Single

class LoginAction (
    private var authClient: AuthClient,
    private val loginApi: LoginApi
    ) {

    fun loginWithEmail(userMail: String, password: String, countryId: Long): Single<LoginUserResult> {
        val credentials = ClassicCredentials(userMail, password, countryId)
        return loginApi.login(credentials.userLoginDT)
    }

    fun recoverPassword(email: String) : Single<RecoveryPasswordResult> {
        return authClient.recoverPassword(email)
    }
}
