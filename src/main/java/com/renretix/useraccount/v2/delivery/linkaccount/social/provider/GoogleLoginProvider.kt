/*
 * Runs Google sign-in. launchLoginScreen starts the sign-in intent from the fragment under a fixed
 * request code, and handleResult accepts only results that carry that same code. The returned
 * account's ID token becomes a SocialAccessToken, and any failure becomes a
 * SocialAccessTokenError.
 */
package com.renretix.useraccount.v2.delivery.linkaccount.social.provider

import androidx.fragment.app.Fragment
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.renretix.useraccount.v1.infrastructure.services.SetupGoogleLogin
import com.renretix.useraccount.v2.domain.model.SocialType

/**
 * Google sign-in: the Google account picker, then the ID token issued for the backend.
 */
class GoogleLoginProvider(private val setupGoogleLogin: SetupGoogleLogin) : SocialLoginProvider {

    override val socialType: SocialType = SocialType.GOOGLE

    override fun launchLoginScreen(fragment: Fragment) {
        fragment.startActivityForResult(setupGoogleLogin().signInIntent, REQUEST_CODE)
    }

    override fun handleResult(
        activityResultData: ActivityResultData,
        onTokenObtained: (SocialAccessToken) -> Unit,
        onTokenFailed: (SocialAccessTokenError) -> Unit
    ) {
        // Results with any other request code return without calling either callback.
        if (activityResultData.requestCode != REQUEST_CODE) return
        try {
            // A failed sign-in task makes getResult throw ApiException, which is caught below.
            val account = GoogleSignIn.getSignedInAccountFromIntent(activityResultData.data)
                .getResult(ApiException::class.java)
            val token = account?.idToken
            if (token != null) {
                onTokenObtained(SocialAccessToken(token, socialType))
            } else {
                // An account with no ID token counts as a failure with no message.
                onTokenFailed(SocialAccessTokenError(socialType, null))
            }
        } catch (e: ApiException) {
            onTokenFailed(SocialAccessTokenError(socialType, e.message))
        }
    }

    private companion object {
        /**
         * Both launch and handling use this code; changing it in only one place would make every
         * result be ignored.
         */
        const val REQUEST_CODE = 7777
    }
}
