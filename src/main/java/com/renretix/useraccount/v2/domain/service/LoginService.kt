/*
 * Logs in with one of four credential kinds and answers with the logged user. The login actions
 * open the session only after this succeeds; e-mail and social credentials carry the provider's
 * country, while phone credentials carry the caller's.
 */
package com.renretix.useraccount.v2.domain.service

import com.renretix.useraccount.v2.domain.model.EmailCredentials
import com.renretix.useraccount.v2.domain.model.LoggedUser
import com.renretix.useraccount.v2.domain.model.PhoneCredentials
import com.renretix.useraccount.v2.domain.model.SocialCredentials
import io.reactivex.Single

interface LoginService {
    fun loginWithEmail(credentials: EmailCredentials): Single<LoggedUser>
    fun loginWithFacebook(credentials: SocialCredentials): Single<LoggedUser>
    fun loginWithGoogle(credentials: SocialCredentials): Single<LoggedUser>
    fun loginWithPhone(credentials: PhoneCredentials): Single<LoggedUser>
}
