/*
 * Carries what a social link call sends: the validation token, email, provider token string and
 * country, with value equality.
 */
package com.renretix.useraccount.v2.domain.actions.linkaccount

import com.renretix.useraccount.v2.domain.model.CountryId
import com.renretix.useraccount.v2.domain.model.ValidationToken

data class SocialLinkRequest(
    val validationToken: ValidationToken,
    val email: String,
    val socialToken: String,
    val countryId: CountryId
)
