/*
 * Registers a new user by email through the registration API and returns the resulting logged-in
 * user. registerUser first resolves the AUTH_WITH_DEVICE flag, then builds the request, adding
 * device data only when the flag is enabled. It sends the request with subscribeOn on the IO
 * scheduler and maps the LoginResponse through the same mapper that login uses.
 */
package com.renretix.useraccount.v2.infrastructure.services

import com.renretix.models.fwf.FwfResult
import com.renretix.useraccount.v2.delivery.utils.FeatureFlags
import com.renretix.useraccount.v2.domain.actions.UserRegistration
import com.renretix.useraccount.v2.domain.model.LoggedUser
import com.renretix.useraccount.v2.domain.service.RegistrationService
import com.renretix.useraccount.v2.infrastructure.apiClients.AuthClient
import com.renretix.useraccount.v2.infrastructure.apiClients.RegistrationClient
import com.renretix.useraccount.v2.infrastructure.model.LoginResponse
import com.renretix.useraccount.v2.infrastructure.model.RegisterUserByEmailRequest
import com.renretix.useraccount.v2.infrastructure.services.device.DeviceDataProvider
import com.renretix.useraccount.v2.infrastructure.services.mapper.LoggedUserMapper
import com.renretix.useraccount.v2.infrastructure.services.utils.FwfRxAdapter
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class ApiRegistrationService(
    private val registrationClient: RegistrationClient,
    private val loggedUserMapper: LoggedUserMapper,
    private val deviceDataProvider: DeviceDataProvider,
    private val fwfRxAdapter: FwfRxAdapter
) : RegistrationService {

    private fun createLoggedUser(response: LoginResponse) = loggedUserMapper.loggedUserFrom(response)

    private fun createRequest(
        registration: UserRegistration,
        isRegisterWithLoginEnabled: Boolean
    ): RegisterUserByEmailRequest {

        // The validation token is unwrapped to its raw value and sent as firebaseIdToken; name is
        // sent as firstName.
        val request = RegisterUserByEmailRequest(
            firebaseIdToken = registration.validationToken.value,
            countryId = registration.countryId,
            email = registration.email,
            firstName = registration.name,
            lastName = registration.lastName,
            password = registration.password
        )

        // When the flag is true, copy replaces only deviceData and keeps every registration field
        // set above.
        return if (isRegisterWithLoginEnabled) {
            val data = deviceDataProvider.data
            request.copy(deviceData = AuthClient.DeviceDataRequest(data.id, data.description))
        } else {
            request
        }
    }

    private fun findRegistrationWithDeviceFlag(): Single<FwfResult> {
        return fwfRxAdapter.getFeature(FeatureFlags.AUTH_WITH_DEVICE.value, false)
    }

    override fun registerUser(registration: UserRegistration): Single<LoggedUser> {
        // The flag must emit before the request exists; if the lookup fails, that error reaches
        // the caller and register is never called.
        return findRegistrationWithDeviceFlag().flatMap {
            val request = createRequest(registration, it.isEnabled)
            registrationClient.register(request).subscribeOn(Schedulers.io())
        }.map {
            createLoggedUser(it)
        }
    }
}
