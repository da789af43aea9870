package com.renretix.access.splash

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.renretix.R
import com.renretix.access.AccessTrackingWrapper
import com.renretix.baseui.deprecated.navigation.NavigationEvent
import com.renretix.baseui.views.BaseMVVMActivity
import com.renretix.commons.flows.InitializationManager
import com.renretix.di.ext.getKoin
import com.renretix.models.models.shopping.CurrentState
import com.renretix.routing.businesslogic.DeeplinkRouter
import com.renretix.routing.businesslogic.legacy.LegacyDeeplinkHandler
import com.renretix.routing.businesslogic.legacy.entities.LegacyDeeplinkIntentWrapper
import com.renretix.utils.Preferences

/**
 * The launcher. It runs the app init (session, countries, flags, location) through the
 * initialization manager and then routes: a deep link or notification uri, or a typed push of the
 * app's own, to its screen, a first run with the onboarding flag on to the walkthrough, anything
 * else to the home screen.
 */
class SplashActivity : BaseMVVMActivity() {

    private lateinit var viewModel: SplashViewModel

    override fun initViewModel() {
        viewModel = getViewModel(SplashViewModel::class.java)
    }

    override fun initializeInjector() {}

    override fun navigation(event: NavigationEvent<*>) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        AccessTrackingWrapper().trackAppLaunch(intent?.dataString)
        // the init calls back off the main thread: the routing (the router's legacy handler observes its events) runs on it
        getKoin().get<InitializationManager>().initializeAndExecute(this, { runOnUiThread { route() } }, false)
    }

    private fun route() {
        val deeplink = intent?.data
        when {
            deeplink != null -> getKoin().get<DeeplinkRouter>().resolveDeeplink(this, deeplink.toString(), true)
            // a tapped push of the app's own with no link: the router's legacy handler routes it by its type
            LegacyDeeplinkIntentWrapper(intent).isRenreTixPush ->
                getKoin().get<LegacyDeeplinkHandler>().evaluateAndExecute(this, null, null, true, true)
            getKoin().get<CurrentState>().fwfShowWalkthrough && !Preferences.askedForLocationPermissions ->
                viewModel.navigationUtils.goToWalkThrough(this)
            // gotoShopList finishes the splash once the home screen starts.
            else -> viewModel.navigationUtils.gotoShopList(this)
        }
    }

    companion object {
        private const val EXTRA_FROM_APPBOY_PUSH = "appboy_push"

        @JvmStatic
        fun getIntent(activity: Activity, fromAppboyPushNotification: Boolean): Intent =
            Intent(activity, SplashActivity::class.java).putExtra(EXTRA_FROM_APPBOY_PUSH, fromAppboyPushNotification)
    }
}
