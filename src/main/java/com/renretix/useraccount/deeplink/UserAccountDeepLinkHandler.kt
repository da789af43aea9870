/*
 * Starts the authentication flow for the integrated register/login deep link, which is registered
 * for app, no-host and web links, each with or without an origin segment. gotoActivity reads the
 * origin from the handler's uri through DeepLinkParamsParser and passes it on, along with a flag
 * for whether that origin is checkout.
 */
package com.renretix.useraccount.deeplink

import android.app.Activity
import com.renretix.commons.deeplinks.AppDeepLink
import com.renretix.commons.deeplinks.NoHostDeepLink
import com.renretix.commons.deeplinks.WebDeepLink
import com.renretix.commons.flows.useractivation.UserActivationFlows
import com.renretix.routing.businesslogic.handlers.BaseDeeplinkHandler

@AppDeepLink(value = ["/user-account/integrated-register-login", "/user-account/integrated-register-login/origin={origin}"])
@NoHostDeepLink(value = ["//user-account/integrated-register-login", "//user-account/integrated-register-login/origin={origin}"])
@WebDeepLink(value = ["/user-account/integrated-register-login", "/user-account/integrated-register-login/origin={origin}"])
class UserAccountDeepLinkHandler(
    private val userActivationFlows: UserActivationFlows,
    private val deepLinkParamsParser: DeepLinkParamsParser,
) : BaseDeeplinkHandler() {

    override fun gotoActivity(source: Activity, failedEvaluation: (() -> Unit)?) {
        val origin = findOrigin()
        // The third argument is true only when the origin is exactly "checkout"; a null or any
        // other origin gives false.
        userActivationFlows.goToAuthentication(
            source,
            origin,
            origin == CART_ORIGIN
        )
    }

    private fun findOrigin(): String? = deepLinkParamsParser.getParam(uri.toString(), "origin")

    companion object {
        private const val CART_ORIGIN = "checkout"
    }
}
