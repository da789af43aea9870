package com.renretix.my_account.landing.infrastructure.service

import android.app.Activity
import com.renretix.my_account.landing.presentation.service.LinkNavigation
import com.renretix.routing.businesslogic.DeeplinkRouter

/**
 * Links are the app's deep links; the landing stays open behind the screen they open.
 */
class DeepLinkNavigation(private val deeplinkRouter: DeeplinkRouter) : LinkNavigation {
    override fun navigate(activity: Activity, link: String) {
        deeplinkRouter.resolveDeeplink(activity, link, false)
    }
}
