package com.renretix.useraccount.v1.infrastructure.services

import android.content.Context
import com.renretix.R
import com.renretix.commons.properties.AppProperties

/**
 * The settings of the Google sign-in the app asks for.
 */
class GoogleLoginHelper(
    private val context: Context,
    private val appProperties: AppProperties
) {
    /**
     * The OAuth client id of the backend, for which Google issues the ID token.
     */
    fun getGoogleServerClientId(): String = context.getString(R.string.google_server_client_id)
}
