/*
 * Sends Google Analytics screen views and fixed-label user-action events through one tracker
 * chosen by the user's country code. initializeGaTracker, or the first trackScreenName call, reads
 * the country from LocationDataRepository and maps it to a cached per-country tracker. That
 * tracker is stored in the static gaTracker, and until it is set every event method silently does
 * nothing. The same two calls refresh the static campaignData from stored preferences, and every
 * hit carries it as campaign parameters. getInstance hands out one shared handler, so the tracker
 * cache and the static fields are process-wide in normal use.
 */
package com.renretix.handlers;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.renretix.R;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.handlers.gtmtracking.gtmhandlers.GenericEventsGTMHandler;
import com.renretix.models.location.repositories.LocationDataRepository;
import com.renretix.models.models.Session;
import com.renretix.utils.Preferences;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

/**
 * This class abstracts the integration and usage of Google Analytics in the app.
 */
public class GoogleAnalyticsHandler {

    /**
     * Property id for the fallback tracker, used when the country code matches no case in
     * getTracker, including an empty or missing code.
     */
    private static final String GA_DEFAULT_TRACKING_ID = "UA-XXXXXXXX-X";
    /**
     * Key read back from a tracker to obtain its Google Analytics client id; see getClientId.
     */
    private static final String GA_DEFAULT_TRACKING_PARAM = "&cid";

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static GoogleAnalyticsHandler instance;
    /**
     * Tracker used by all event methods; it is static, so every handler instance shares it, and it
     * stays null until initializeGaTracker or trackScreenName assigns it.
     */
    private static Tracker gaTracker;

    /**
     * Cache of trackers keyed by slot, so each slot gets one Tracker however often getTracker
     * runs; it is filled only inside getGaTracker.
     */
    HashMap<TrackerName, Tracker> trackersByName = new HashMap<>();
    /**
     * Campaign URL or referrer string attached to each hit; it is taken from the SEO tracking
     * preference when that is non-empty, otherwise from the referrer preference.
     */
    private static String campaignData;

    /**
     * Keys for trackersByName, one per tracker slot that getTracker can choose.
     */
    private enum TrackerName {
        APP_TRACKER_UY, // Tracker used only in Uruguay
        APP_TRACKER_AR, // Tracker used only in Argentina
        APP_TRACKER_BR,
        APP_TRACKER_CL, // Tracker used only in Chile
        APP_TRACKER_PR,
        APP_TRACKER_PA, // Tracker used only in Panama
        APP_TRACKER_PY, // Tracker used only in Paraguay
        GA_DEFAULT_TRACKING // Tracker used for any other country code
    }

    /**
     * Resolved from the PeyaKoinJavaComponent container once, when the handler is constructed.
     */
    private LocationDataRepository locationDataRepository = PeyaKoinJavaComponent.get(LocationDataRepository.class);

    @NotNull
    private String getCountryCode () {
        // A null country code becomes "", which getTracker sends to the default tracker.
        return locationDataRepository.getCountryCode() != null ? locationDataRepository.getCountryCode() : "";
    }

    /**
     * Returns the cached tracker for trackerId and creates it on first use, so gaPropertyId
     * matters only on that first call.
     */
    private Tracker getGaTracker (GoogleAnalytics gaInstance, TrackerName trackerId, String gaPropertyId) {
        if(!trackersByName.containsKey(trackerId)) {
            Tracker tracker = gaInstance.newTracker(gaPropertyId);
            // Advertising id collection is switched on once, when the tracker is created.
            tracker.enableAdvertisingIdCollection(true);
            trackersByName.put(trackerId, tracker);
        }
        return trackersByName.get(trackerId);
    }

    /**
     * Creates the shared handler on the first call and returns the same object afterwards.
     */
    public static GoogleAnalyticsHandler getInstance() {
        if(instance == null) instance = new GoogleAnalyticsHandler();
        return instance;
    }

    // Get the tracker for the given country code, or the default one
    private synchronized Tracker getTracker(Context context, String countryCode) {
        GoogleAnalytics analyticsInstance = GoogleAnalytics.getInstance(context);
        // Codes match only as exact lowercase strings, so "AR" falls to the default case and gets
        // the GA_DEFAULT_TRACKING tracker; the method is synchronized, so the check-then-put in
        // getGaTracker cannot interleave between callers on the same handler.
        switch (countryCode) {
            case "uy":
                // Country property ids come from string resources, so the context must be able to
                // resolve app resources.
                return getGaTracker(analyticsInstance, TrackerName.APP_TRACKER_UY, context.getResources().getString(R.string.ga_id_uy));
            case "ar":
                return getGaTracker(analyticsInstance, TrackerName.APP_TRACKER_AR, context.getResources().getString(R.string.ga_id_ar));
            case "cl":
                return getGaTracker(analyticsInstance, TrackerName.APP_TRACKER_CL, context.getResources().getString(R.string.ga_id_cl));
            case "pa":
                return getGaTracker(analyticsInstance, TrackerName.APP_TRACKER_PA, context.getResources().getString(R.string.ga_id_pa));
            case "py":
                return getGaTracker(analyticsInstance, TrackerName.APP_TRACKER_PY, context.getResources().getString(R.string.ga_id_py));
            default:
                return getGaTracker(analyticsInstance, TrackerName.GA_DEFAULT_TRACKING, GA_DEFAULT_TRACKING_ID);
        }
    }

    /**
     * Like every event method below, this sends one event with a fixed category, action and label,
     * and drops it when no tracker has been set yet.
     */
    public void addProductComment() {
        if (gaTracker != null) {
            gaTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("AddItemsToCart")
                    .setAction("ButtonPressed")
                    .setLabel("AddComments")
                    .setCampaignParamsFromUrl(campaignData).build()
            );
        }
    }

    public void cancelCart() {
        if (gaTracker != null) {
            gaTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Cart")
                    .setAction("ButtonPressed")
                    .setLabel("CancelOrderCart")
                    .setCampaignParamsFromUrl(campaignData).build()
            );
        }
    }

    public void cancelProductComment() {
        if (gaTracker != null) {
            gaTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("AddItemsToCart")
                    .setAction("ButtonPressed")
                    .setLabel("CancelComments")
                    .setCampaignParamsFromUrl(campaignData).build()
            );
        }
    }

    public void endOrder() {
        if (gaTracker != null) {
            gaTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Cart")
                    .setAction("ButtonPressed")
                    .setLabel("EndOrder")
                    .setCampaignParamsFromUrl(campaignData).build()

            );
        }
    }

    /**
     * Passing "" always selects the default tracker, so the client id comes from that tracker
     * whatever the user's country, and the call creates that tracker if needed.
     */
    public String getClientId(Context context) {
        return getTracker(context, "").get(GA_DEFAULT_TRACKING_PARAM);
    }

    public void gpsLocation() {
        if (gaTracker != null) {
            gaTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("GetLocation")
                    .setAction("ButtonPressed")
                    .setLabel("GPSLocation")
                    .setCampaignParamsFromUrl(campaignData).build()
            );
        }
    }

    /**
     * Calling it again re-resolves the country, so a changed country moves gaTracker to that
     * country's cached tracker.
     */
    public void initializeGaTracker(Context appContext, Session session) {
        gaTracker = getTracker(appContext, getCountryCode());
        // SEO tracking wins whenever it is a non-empty string; an empty value falls back to the
        // referrer.
        if (!Preferences.getSEOTracking().equals("")) {
            campaignData = Preferences.getSEOTracking();
        } else {
            campaignData = Preferences.getReferrer();
        }
    }

    public void loginEmail() {
        if (gaTracker != null) {
            gaTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Login")
                    .setAction("ButtonPressed")
                    .setLabel("EmailLogin")
                    .setCampaignParamsFromUrl(campaignData).build()
            );
        }
    }

    public void loginFacebook() {
        if (gaTracker != null) {
            gaTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("LoginregisterUserInterface")
                    .setAction("actionSheet")
                    .setLabel("Login")
                    .setCampaignParamsFromUrl(campaignData).build()
            );
        }
    }

    public void loginFromCart() {
        if (gaTracker != null) {
            gaTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Cart")
                    .setAction("actionSheet")
                    .setLabel("LoginFromCart")
                    .setCampaignParamsFromUrl(campaignData).build()
            );
        }
    }

    /**
     * The label joins both values; shopId "12" and userStatus "new" give "Shop 12 UserStatus:
     * new".
     */
    public void purchase(String shopId, String userStatus) {
        if (gaTracker != null) {
            gaTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Purchase")
                    .setAction("ServerCallback")
                    .setLabel("Shop " + shopId + " UserStatus: " + userStatus)
                    .setCampaignParamsFromUrl(campaignData).build()
            );
        }
    }

    public void registrationEmail() {
        if (gaTracker != null) {
            gaTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Registration")
                    .setAction("ButtonPressed")
                    .setLabel("EmailRegistration")
                    .setCampaignParamsFromUrl(campaignData).build()
            );
        }
    }

    public void registrationFacebook() {
        if (gaTracker != null) {
            gaTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("LoginregisterUserInterface")
                    .setAction("actionSheet")
                    .setLabel("Registration")
                    .setCampaignParamsFromUrl(campaignData).build()
            );
        }
    }

    public void registrationFromCart() {
        if (gaTracker != null) {
            gaTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Cart")
                    .setAction("actionSheet")
                    .setLabel("RegistrationFromCart")
                    .setCampaignParamsFromUrl(campaignData).build()
            );
        }
    }

    public void reordering() {
        if (gaTracker != null) {
            gaTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Reorder")
                    .setAction("OrderPressed")
                    .setLabel("OneOfMyOrdersPressed")
                    .setCampaignParamsFromUrl(campaignData).build()
            );
        }
    }

    public void restaurantProfile() {
        if (gaTracker != null) {
            gaTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("RestaurantProfile")
                    .setAction("ViewDidLoad")
                    .setLabel("ViewMenu")
                    .setCampaignParamsFromUrl(campaignData).build()
            );
        }
    }

    public void restaurantsResultHide() {
        if (gaTracker != null) {
            gaTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("RestaurantResults")
                    .setAction("ButtonPressed")
                    .setLabel("HideSearchBar")
                    .setCampaignParamsFromUrl(campaignData).build()
            );
        }
    }

    public void restaurantsResultShow() {
        if (gaTracker != null) {
            gaTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("RestaurantResults")
                    .setAction("ButtonPressed")
                    .setLabel("ShowSearchBar")
                    .setCampaignParamsFromUrl(campaignData).build()
            );
        }
    }

    /**
     * Only cityName varies; "Centro" gives the label "CountryName Centro".
     */
    public void searchByAddress(String cityName) {
        if (gaTracker != null) {
            gaTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("SearchByMyAddresses")
                    .setAction("AddressPressed")
                    .setLabel("CountryName " + cityName)
                    .setCampaignParamsFromUrl(campaignData).build()
            );
        }
    }

    /**
     * Unlike initializeGaTracker, this resolves a tracker only when none is set, so an existing
     * tracker is kept even if the country changed.
     */
    public void trackScreenName(final Context context, final Session session, final String screenName) {
        try {

            if (gaTracker == null)
                gaTracker = getTracker(context, getCountryCode());
            // The screen name is stored on the shared tracker, so it also applies to later hits
            // sent through it, including the events above.
            gaTracker.setScreenName(screenName);

            if (!Preferences.getSEOTracking().equals("")) {
                campaignData = Preferences.getSEOTracking();
            } else {
                campaignData = Preferences.getReferrer();
            }

            // The same screen view is forwarded to the GTM handler before the analytics hit is
            // sent.
            GenericEventsGTMHandler.getInstance().screenView(session, screenName);

            // Sends a screen-view hit carrying the campaign data just read.
            gaTracker.send(new HitBuilders.AppViewBuilder().setCampaignParamsFromUrl(campaignData).build());

        } catch (Exception exception) {
            // Any failure while resolving the tracker, reading preferences or sending is printed
            // and swallowed, so screen tracking never throws to the caller.
            exception.printStackTrace();
        }
    }

    public String getGaDefaultTrackingId(){
        return GA_DEFAULT_TRACKING_ID;
    }
}
