/*
 * Builds a Google sign-in client that requests the user's email and an ID token issued for the
 * server client ID supplied by GoogleLoginHelper. Callers invoke an instance like a function to
 * obtain the configured client.
 */
package com.renretix.useraccount.v1.infrastructure.services

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

class SetupGoogleLogin(
    private val context: Context,
    private val googleLoginHelper: GoogleLoginHelper
) {
    operator fun invoke(): GoogleSignInClient {
        val signInOptions: GoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestIdToken(
                googleLoginHelper.getGoogleServerClientId()
            )
            .build()
        return GoogleSignIn.getClient(context, signInOptions)
    }
}
