/*
 * Links a Facebook or Google account to an email. It builds a SocialLinkRequest from the stored
 * validation token, the current country and the social token string. It then chooses the service
 * call by the token's social type and updates the user session with the returned user on success.
 */
package com.renretix.useraccount.v2.domain.actions.linkaccount

import com.renretix.useraccount.v2.delivery.linkaccount.social.provider.SocialAccessToken
import com.renretix.useraccount.v2.domain.exceptions.ValidationTokenNotFoundException
import com.renretix.useraccount.v2.domain.model.LoggedUser
import com.renretix.useraccount.v2.domain.model.SocialType
import com.renretix.useraccount.v2.domain.repository.ValidationTokenRepository
import com.renretix.useraccount.v2.domain.service.CountryProvider
import com.renretix.useraccount.v2.domain.service.LinkAccountService
import com.renretix.useraccount.v2.domain.service.UserSessionUpdater

import io.reactivex.Single

class LinkSocialAccount(
    private val linkAccountService: LinkAccountService,
    private val validationTokenRepository: ValidationTokenRepository,
    private val countryProvider: CountryProvider,
    private val sessionUpdater: UserSessionUpdater
) {
    fun invoke(email: String, socialAccessToken: SocialAccessToken): Single<LoggedUser> {
        // The request is built first, so a missing validation token throws here synchronously,
        // before any service call is made.
        val socialLinkRequest = createLinkSocialRequest(email, socialAccessToken)
        val socialType = socialAccessToken.getSocialType()
        return linkAccountDependsOn(socialType, socialLinkRequest).doOnSuccess { sessionUpdater.update(it) }
    }

    private fun createLinkSocialRequest(email: String, socialAccessToken: SocialAccessToken): SocialLinkRequest {
        val validationToken = getValidationTokenOrThrow()
        val countryId = countryProvider.countryId

        // Only the token string goes into the request; the social type is passed separately to
        // pick the service method.
        return SocialLinkRequest(validationToken, email, socialAccessToken.getToken(), countryId)
    }

    @Throws(ValidationTokenNotFoundException::class)
    private fun getValidationTokenOrThrow() = validationTokenRepository.find() ?: throw ValidationTokenNotFoundException()

    /**
     * The when has no else branch and so must cover every SocialType; adding a new type requires a
     * new branch here before this compiles.
     */
    private fun linkAccountDependsOn(socialType: SocialType, socialLinkRequest: SocialLinkRequest): Single<LoggedUser> {
        return when (socialType) {
            SocialType.FACEBOOK -> linkAccountService.linkWithFacebook(socialLinkRequest)
            SocialType.GOOGLE -> linkAccountService.linkWithGoogle(socialLinkRequest)
        }
    }
}
