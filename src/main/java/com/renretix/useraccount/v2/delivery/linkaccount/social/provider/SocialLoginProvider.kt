package com.renretix.useraccount.v2.delivery.linkaccount.social.provider

import androidx.fragment.app.Fragment
import com.renretix.useraccount.v2.domain.model.SocialType

/**
 * A social account the user can log in with: it opens the provider's own sign-in screen from a
 * fragment and reads the access token out of the result that screen sends back.
 */
interface SocialLoginProvider {
    val socialType: SocialType

    fun launchLoginScreen(fragment: Fragment)

    /**
     * Results of other requests are ignored.
     */
    fun handleResult(
        activityResultData: ActivityResultData,
        onTokenObtained: (SocialAccessToken) -> Unit,
        onTokenFailed: (SocialAccessTokenError) -> Unit
    )
}
