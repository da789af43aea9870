package com.renretix.productlist.navigation

import android.app.Activity
import com.renretix.routing.businesslogic.handlers.BaseDeeplinkHandler

/**
 * The product-list links of ProductListDeepLinkModuleLoader. The app holds no product-list screen
 * of its own, so a link takes the handler's failed path: the user goes home.
 */
class ProductListDeepLinkHandler : BaseDeeplinkHandler() {

    override fun gotoActivity(source: Activity, failedEvaluation: (() -> Unit)?) {
        failedEvaluation?.invoke()
    }
}
