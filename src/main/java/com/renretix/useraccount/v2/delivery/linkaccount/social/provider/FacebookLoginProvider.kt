/*
 * Drives Facebook login for the link-account flow. launchLoginScreen opens the SDK's login with
 * the e-mail read permission. handleResult later passes the activity result to the shared callback
 * manager, which calls back with success or error. The login manager is fetched through a function
 * on each use. The callback is registered before the result is handed over, so the outcome reaches
 * the lambdas of this call.
 */
package com.renretix.useraccount.v2.delivery.linkaccount.social.provider

import androidx.fragment.app.Fragment
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.renretix.useraccount.v2.domain.model.SocialType

/**
 * Facebook sign-in through the Facebook SDK's login manager, asking for the e-mail permission.
 */
class FacebookLoginProvider(
    private val loginManager: () -> LoginManager,
    private val callbackManager: CallbackManager
) : SocialLoginProvider {

    override val socialType: SocialType = SocialType.FACEBOOK

    override fun launchLoginScreen(fragment: Fragment) {
        loginManager().logInWithReadPermissions(fragment, listOf(EMAIL_PERMISSION))
    }

    override fun handleResult(
        activityResultData: ActivityResultData,
        onTokenObtained: (SocialAccessToken) -> Unit,
        onTokenFailed: (SocialAccessTokenError) -> Unit
    ) {
        // A new callback is registered on every handleResult call. Nothing here checks the request
        // code, so telling results apart is left to the callback manager.
        loginManager().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                onTokenObtained(SocialAccessToken(result.accessToken.token, socialType))
            }

            override fun onCancel() {
                // The user closed the Facebook screen: nothing to report.
            }

            override fun onError(error: FacebookException) {
                // The SDK's message may be null and is passed on unchanged.
                onTokenFailed(SocialAccessTokenError(socialType, error.message))
            }
        })
        with(activityResultData) { callbackManager.onActivityResult(requestCode, resultCode, data) }
    }

    private companion object {
        const val EMAIL_PERMISSION = "email"
    }
}
