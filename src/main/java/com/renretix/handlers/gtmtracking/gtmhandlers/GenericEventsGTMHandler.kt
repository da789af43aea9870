/*
 * Sends the app-wide tracking events: each is built by TrackingManager.createEvent, filled with
 * addProperty and sent at once, so each call yields one event and nothing is kept between calls.
 * Feature-flag results and server-run experiments share the FWF_AB_TESTING event. The three
 * screenView overloads funnel into one that fills the screen name, type and user id. The single
 * instance comes from getInstance.
 */
package com.renretix.handlers.gtmtracking.gtmhandlers

import android.content.Context
import com.adjust.sdk.AdjustAttribution
import com.renretix.models.fwf.FwfResult
import com.renretix.models.models.Session
import com.renretix.tracking.TrackingManager
import com.renretix.tracking.core.Events
import com.renretix.tracking.core.Global

/**
 * The app-wide GTM events: launch, screens and pages, feature flags, onboarding, online help, the delay modal
 * and the tooltip.
 */
class GenericEventsGTMHandler private constructor() : BaseGTMHandler() {

    companion object {
        private const val EVENT_APP_LAUNCH = "app.launch"
        private const val EVENT_APP_FIRST_LAUNCH = "app.first_launch"
        private const val EVENT_SCREEN_VIEW = "screen.view"
        private const val EVENT_PAGE_LOADED = "page.loaded"
        private const val EVENT_ONBOARDING_TIME = "onboarding.time"
        private const val EVENT_ONLINE_HELP_CLICKED = "online_help.clicked"
        private const val EVENT_ONLINE_HELP_CLOSED = "online_help.closed"
        private const val EVENT_DELAY_MODAL_LOADED = "delay_modal.loaded"
        private const val EVENT_DELAY_MODAL_CLOSED = "delay_modal.closed"
        private const val EVENT_TOOLTIP_LOADED = "tooltip.loaded"
        private const val EVENT_TOOLTIP_DISMISSED = "tooltip.dismissed"

        private val shared by lazy { GenericEventsGTMHandler() }

        @JvmStatic
        fun getInstance(): GenericEventsGTMHandler = shared
    }

    fun appLaunch(deepLinkUrl: String?) {
        TrackingManager.createEvent(EVENT_APP_LAUNCH).addProperty("deeplink", deepLinkUrl).send()
    }

    /**
     * The attribution Adjust gives the first launch after the install.
     */
    fun firstAppLaunchAfterInstall(attribution: AdjustAttribution?) {
        // Every Adjust field is read through a safe call, so a null attribution still sends the
        // event, passing null for all four values.
        TrackingManager.createEvent(EVENT_APP_FIRST_LAUNCH)
            .addProperty(Global.ADJUST_NETWORK.value, attribution?.network)
            .addProperty(Global.ADJUST_CAMPAIGN.value, attribution?.campaign)
            .addProperty(Global.ADJUST_AD_GROUP.value, attribution?.adgroup)
            .addProperty(Global.ADJUST_CREATIVE.value, attribution?.creative)
            .send()
    }

    fun fwfEvent(result: FwfResult, origin: String) {
        TrackingManager.createEvent(Events.FWF_AB_TESTING)
            .addProperty("name", result.name)
            .addProperty("enabled", result.isEnabled)
            .addProperty("variation", result.variation)
            .addProperty("abTest", result.isAbTest)
            .addProperty("origin", origin)
            .send()
    }

    /**
     * An experiment the server ran on the shop list, reported like a flag's variation.
     */
    fun fwfABServerEvent(experimentName: String, variation: String, origin: String) {
        // Unlike fwfEvent, there is no enabled property, and abTest is set to true in every call
        // rather than read from an FwfResult.
        TrackingManager.createEvent(Events.FWF_AB_TESTING)
            .addProperty("name", experimentName)
            .addProperty("variation", variation)
            .addProperty("abTest", true)
            .addProperty("origin", origin)
            .send()
    }

    /**
     * Sends no screen type: for example, screenView(session, "shop_list") is the same as
     * screenView(session, "shop_list", null).
     */
    fun screenView(session: Session?, screenName: String?) = screenView(session, screenName, null)

    /**
     * Sends no user id, because the session passed on is null.
     */
    fun screenView(screenName: String?, screenType: String?) = screenView(null, screenName, screenType)

    fun screenView(session: Session?, screenName: String?, screenType: String?) {
        TrackingManager.createEvent(EVENT_SCREEN_VIEW)
            .addProperty(Global.SCREEN_NAME.value, screenName)
            .addProperty(Global.SCREEN_TYPE.value, screenType)
            .addProperty(Global.USER_ID.value, session?.userId)
            .send()
    }

    /**
     * Reports only the screen name and user id, without a screen type.
     */
    fun pageLoadEvent(session: Session?, screenName: String?, context: Context?) {
        TrackingManager.createEvent(EVENT_PAGE_LOADED)
            .addProperty(Global.SCREEN_NAME.value, screenName)
            .addProperty(Global.USER_ID.value, session?.userId)
            .send()
    }

    /**
     * The time property carries the value as given, with no conversion.
     */
    fun onboardingTime(timeMillis: Long) {
        TrackingManager.createEvent(EVENT_ONBOARDING_TIME).addProperty("time", timeMillis).send()
    }

    /**
     * The origin is fixed to "navigation", whereas sendOnlineHelpClosed takes it from the caller
     * and may pass null.
     */
    fun openOnlineHelpFromNavigation() {
        TrackingManager.createEvent(EVENT_ONLINE_HELP_CLICKED).addProperty("origin", "navigation").send()
    }

    fun sendOnlineHelpClosed(context: Context?, origin: String?) {
        TrackingManager.createEvent(EVENT_ONLINE_HELP_CLOSED).addProperty("origin", origin).send()
    }

    /**
     * The delay modal and tooltip events carry no properties, only the event name.
     */
    fun trackDelayModalOpen() {
        TrackingManager.createEvent(EVENT_DELAY_MODAL_LOADED).send()
    }

    fun trackDelayModalClose() {
        TrackingManager.createEvent(EVENT_DELAY_MODAL_CLOSED).send()
    }

    fun trackTooltipOpened() {
        TrackingManager.createEvent(EVENT_TOOLTIP_LOADED).send()
    }

    /**
     * The dismissal is reported as "cross" when pressedCross is true and as "outside" otherwise;
     * no other value can be sent.
     */
    fun trackTooltipDismissed(pressedCross: Boolean) {
        TrackingManager.createEvent(EVENT_TOOLTIP_DISMISSED)
            .addProperty("clickLocation", if (pressedCross) "cross" else "outside")
            .send()
    }
}
