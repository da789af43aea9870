package com.renretix.useraccount.v2.delivery

import android.content.Context
import com.renretix.useraccount.R
import com.renretix.useraccount.v2.domain.model.SocialType

/**
 * The message shown when logging in with a social account fails.
 */
class SocialErrorMessageProvider {

    fun findLoginErrorMessage(socialType: SocialType, context: Context): String = when (socialType) {
        SocialType.FACEBOOK -> context.getString(R.string.login_facebook_error)
        SocialType.GOOGLE -> context.getString(R.string.login_google_error)
    }
}
