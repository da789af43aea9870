package com.renretix.handlers

import android.app.Application

/**
 * Stand-in for the Adjust attribution service's set-up: the app's own AdjustInitializationImpl stays out of the
 * build (it needs the app's Adjust token and secret, and none is made), so the app starts without an attribution
 * service and configures or sends nothing.
 */
class AdjustInitializationStandIn : AdjustInitialization {
    override fun init(app: Application) = Unit
}
