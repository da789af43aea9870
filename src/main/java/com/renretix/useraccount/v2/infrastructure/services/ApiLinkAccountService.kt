/*
 * Links an account to a password, Facebook or Google login through the link-account API and maps
 * the login response to a LoggedUser. Each public method builds its request with the factory and
 * hands it, along with the matching client call, to linkAccount. linkAccount first reads the
 * AUTH_WITH_DEVICE feature flag and adds device data to the request only when that flag is
 * enabled.
 */
package com.renretix.useraccount.v2.infrastructure.services

import com.renretix.models.fwf.FwfResult
import com.renretix.useraccount.utils.fwf.FwfRxAdapter
import com.renretix.useraccount.v2.delivery.utils.FeatureFlags
import com.renretix.useraccount.v2.domain.actions.linkaccount.SocialLinkRequest
import com.renretix.useraccount.v2.domain.model.CountryId
import com.renretix.useraccount.v2.domain.model.LoggedUser
import com.renretix.useraccount.v2.domain.model.PasswordCredentials
import com.renretix.useraccount.v2.domain.model.ValidationToken
import com.renretix.useraccount.v2.domain.service.LinkAccountService
import com.renretix.useraccount.v2.infrastructure.apiClients.AuthClient
import com.renretix.useraccount.v2.infrastructure.apiClients.LinkAccountClient
import com.renretix.useraccount.v2.infrastructure.apiClients.LinkAccountRequest
import com.renretix.useraccount.v2.infrastructure.model.LoginResponse
import com.renretix.useraccount.v2.infrastructure.services.device.DeviceDataProvider
import com.renretix.useraccount.v2.infrastructure.services.mapper.LoggedUserMapper

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class ApiLinkAccountService(
    private val linkAccountClient: LinkAccountClient,
    private val loggedUserMapper: LoggedUserMapper,
    private val requestFactory: LinkAccountRequestFactory,
    private val deviceDataProvider: DeviceDataProvider,
    private val fwfRxAdapter: FwfRxAdapter
) : LinkAccountService {

    private fun findRegistrationWithDeviceFlag(): Single<FwfResult> =
        fwfRxAdapter.getFeature(FeatureFlags.AUTH_WITH_DEVICE.value, false)

    /**
     * The flag lookup must finish before the request is sent, because its result decides whether
     * device data is included. Only the client call is subscribed on the io scheduler, and its
     * LoginResponse is then mapped to a LoggedUser.
     */
    private fun linkAccount(
        request: LinkAccountRequest,
        linkAction: (LinkAccountRequest) -> Single<LoginResponse>
    ): Single<LoggedUser> =
        findRegistrationWithDeviceFlag()
            .flatMap { deviceDataFlag ->
                linkAction(
                    putDeviceDataIfApplies(
                        request,
                        deviceDataFlag.isEnabled
                    )
                ).subscribeOn(Schedulers.io())
            }
            .map { loggedUserMapper.loggedUserFrom(it) }

    private fun putDeviceDataIfApplies(
        request: LinkAccountRequest,
        isDeviceDataEnabled: Boolean
    ): LinkAccountRequest {
        // With the flag off, the request goes out exactly as the factory built it.
        if (!isDeviceDataEnabled) return request
        val data = deviceDataProvider.data
        // Sets device on the given request object itself and returns that same instance, so no new
        // request is built.
        request.device = AuthClient.DeviceDataRequest(data.id, data.description)
        return request
    }

    /**
     * The validation token, credentials and country all go into the factory-built request, while
     * the social variants below take only the SocialLinkRequest.
     */
    override fun linkPasswordAccount(
        credentials: PasswordCredentials,
        countryId: CountryId,
        validationToken: ValidationToken
    ): Single<LoggedUser> =
        linkAccount(
            requestFactory.createLinkPasswordAccountRequest(validationToken, credentials, countryId)
        ) { linkAccountClient.linkPasswordAccount(it) }

    override fun linkWithFacebook(socialLinkRequest: SocialLinkRequest): Single<LoggedUser> =
        linkAccount(
            requestFactory.createLinkFacebookRequest(socialLinkRequest)
        ) { linkAccountClient.linkFacebookAccount(it) }

    override fun linkWithGoogle(socialLinkRequest: SocialLinkRequest): Single<LoggedUser> =
        linkAccount(
            requestFactory.createLinkGoogleRequest(socialLinkRequest)
        ) { linkAccountClient.linkGoogleAccount(it) }
}
