/*
 * Maps domain values onto the one LinkAccountRequest type. Every kind sends the phone's validation
 * token value and the numeric country id. The password kind also sends the e-mail and password.
 * The social kinds send the e-mail and the social token under a provider-specific field. Any field
 * a method does not pass takes the constructor's default.
 */
package com.renretix.useraccount.v2.infrastructure.services

import com.renretix.useraccount.v2.domain.actions.linkaccount.SocialLinkRequest
import com.renretix.useraccount.v2.domain.model.CountryId
import com.renretix.useraccount.v2.domain.model.PasswordCredentials
import com.renretix.useraccount.v2.domain.model.ValidationToken
import com.renretix.useraccount.v2.infrastructure.apiClients.LinkAccountRequest

/**
 * Builds the link-account request of each kind of account.
 */
class LinkAccountRequestFactory {

    /**
     * Only the credentials' e-mail and password are sent; no social token field is set.
     */
    fun createLinkPasswordAccountRequest(
        validationToken: ValidationToken,
        credentials: PasswordCredentials,
        countryId: CountryId
    ) = LinkAccountRequest(
        phoneToken = validationToken.value,
        countryId = countryId.id,
        email = credentials.email,
        password = credentials.password
    )

    /**
     * The Facebook and Google builders take the same SocialLinkRequest; they differ only in which
     * field receives socialToken.
     */
    fun createLinkFacebookRequest(request: SocialLinkRequest) = LinkAccountRequest(
        phoneToken = request.validationToken.value,
        countryId = request.countryId.id,
        email = request.email,
        facebookToken = request.socialToken
    )

    fun createLinkGoogleRequest(request: SocialLinkRequest) = LinkAccountRequest(
        phoneToken = request.validationToken.value,
        countryId = request.countryId.id,
        email = request.email,
        googleToken = request.socialToken
    )
}
