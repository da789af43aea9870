/*
 * Logs a user in through AuthClient after reading a feature flag that decides whether device data
 * is attached to the credentials. The flag lookup and the login call are chained, so login waits
 * for the flag result.
 */
package com.renretix.useraccount.v1.infrastructure.device.service

import com.renretix.commons.properties.AppProperties
import com.renretix.models.apidata.DeviceData
import com.renretix.models.apidata.UserLoginDT
import com.renretix.models.fwf.FwfResult
import com.renretix.models.results.LoginUserResult
import com.renretix.useraccount.utils.fwf.FwfRxAdapter
import com.renretix.useraccount.v1.infrastructure.apiClients.AuthClient
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class LoginApi(
    private var authClient: AuthClient,
    private val fwfRxAdapter: FwfRxAdapter,
    private val appProperties: AppProperties
) {
    private fun createDeviceData(): DeviceData {
        // Reads the device id and device data from AppProperties again on each call.
        return DeviceData(appProperties.getDeviceId(), appProperties.getDeviceData())
    }

    private fun getAuthWithDeviceFlag(): Single<FwfResult> {
        return fwfRxAdapter.getFeature(isLoginWithDeviceEnabled, false)
    }

    fun login(userCredentialsDto: UserLoginDT): Single<LoginUserResult> {
        return getAuthWithDeviceFlag()
            .flatMap { flag ->
                if (flag.isEnabled) userCredentialsDto.deviceData = createDeviceData()

                // subscribeOn sits inside flatMap, so only the login request is moved to the io
                // scheduler, not the flag lookup.
                authClient.login(true, userCredentialsDto)
                    .subscribeOn(Schedulers.io())
            }
    }

    companion object {
        private const val isLoginWithDeviceEnabled = "ab-and-my-account-auth-with-device"
    }
}
