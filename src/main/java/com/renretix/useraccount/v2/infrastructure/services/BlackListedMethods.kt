package com.renretix.useraccount.v2.infrastructure.services

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.renretix.useraccount.v2.domain.model.configurable.LoginButton

/**
 * The login methods this device can't offer, whatever the configuration says.
 */
interface BlackListedMethods {
    fun loginButtons(): List<LoginButton.Type>
}

/**
 * Google sign-in needs Google Play services: without them the Google button is left out.
 */
class DeviceBlackListedMethods(private val context: Context) : BlackListedMethods {

    override fun loginButtons(): List<LoginButton.Type> =
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
            emptyList()
        } else {
            listOf(LoginButton.Type.GOOGLE)
        }
}
