/*
 * Links the validated phone to an existing account, either with an e-mail and password or with a
 * Facebook or Google request. Each call answers with the logged user of the resulting session.
 */
package com.renretix.useraccount.v2.domain.service

import com.renretix.useraccount.v2.domain.actions.linkaccount.SocialLinkRequest
import com.renretix.useraccount.v2.domain.model.CountryId
import com.renretix.useraccount.v2.domain.model.LoggedUser
import com.renretix.useraccount.v2.domain.model.PasswordCredentials
import com.renretix.useraccount.v2.domain.model.ValidationToken
import io.reactivex.Single

interface LinkAccountService {
    /**
     * The password variant takes the phone's ValidationToken and country as separate arguments.
     */
    fun linkPasswordAccount(credentials: PasswordCredentials, countryId: CountryId, validationToken: ValidationToken): Single<LoggedUser>
    fun linkWithFacebook(socialLinkRequest: SocialLinkRequest): Single<LoggedUser>
    fun linkWithGoogle(socialLinkRequest: SocialLinkRequest): Single<LoggedUser>
}
