/*
 * Sends screen-view tracking when a screen starts and exposes the stored Appboy preference flag.
 * onStart reports the given activity name to the GTM page-load handler and then to Google
 * Analytics. It does so only when a country code is known and the name is not in the ignore list.
 * Any exception raised along the way is printed and swallowed, so tracking cannot break the
 * caller.
 */
package com.renretix.presenters.base;

import android.content.Context;

import com.google.android.gms.common.util.ArrayUtils;
import com.renretix.baseui.deprecated.interfaces.ContextWrapperI;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.handlers.GoogleAnalyticsHandler;
import com.renretix.handlers.gtmtracking.gtmhandlers.GenericEventsGTMHandler;
import com.renretix.models.location.repositories.LocationDataRepository;
import com.renretix.models.models.Session;
import com.renretix.models.utils.StringUtils;
import com.renretix.utils.Preferences;

import javax.inject.Inject;

public class BaseContextWrapper implements ContextWrapperI {
    /**
     * Activity names excluded from tracking; onStart compares the passed name against these
     * entries as a whole string, so a different spelling or a package-qualified name is still
     * tracked.
     */
    private static final String[] ignoreTrackingClasses = {
            "RestaurantDetailActivity",
            "SearchActivity",
    };
    private final Session session = PeyaKoinJavaComponent.get(Session.class);
    private final LocationDataRepository locationDataRepository = PeyaKoinJavaComponent.get(LocationDataRepository.class);
    private Context context;

    @Inject
    public BaseContextWrapper (final Context context) {
        this.context = context;
    }

    @Override
    public boolean isAppboyEnabled () {
        return Preferences.getUsesAppboy();
    }

    @Override
    public void onStart (final String activityName) {
        try {
            // A null or empty country code suppresses both events, for example before a location
            // has been chosen; both conditions must pass for either event to fire.
            if (!StringUtils.isNullOrEmptyString(locationDataRepository.getCountryCode()) && !ArrayUtils.contains(ignoreTrackingClasses, activityName)) {
                GenericEventsGTMHandler.getInstance().pageLoadEvent(session, activityName, context);
                GoogleAnalyticsHandler.getInstance().trackScreenName(context, session, activityName);
            }
        } catch (final Exception e) {
            // Swallowing the exception keeps a tracking failure from propagating out of the
            // screen's start.
            e.printStackTrace();
        }
    }
}
