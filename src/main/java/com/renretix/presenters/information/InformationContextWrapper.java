/*
 * Decides whether the information screen should be tracked and reports its page load. Tracking
 * applies only when the location repository holds a non-empty country code. trackPageLoad sends
 * the same screen name, this class's simple name, through both the generic GTM events handler and
 * the analytics handler, using the stored Context.
 */
package com.renretix.presenters.information;

import android.content.Context;

import com.renretix.handlers.GoogleAnalyticsHandler;
import com.renretix.handlers.gtmtracking.gtmhandlers.GenericEventsGTMHandler;
import com.renretix.models.location.repositories.LocationDataRepository;
import com.renretix.models.models.Session;
import com.renretix.models.utils.StringUtils;

public class InformationContextWrapper {
    private Context context;
    private LocationDataRepository locationDataRepository;

    public InformationContextWrapper(Context context, LocationDataRepository userData) {
        this.locationDataRepository = userData;
        this.context = context;
    }

    public boolean shouldTrackingPage() {
        return !StringUtils.isNullOrEmptyString(locationDataRepository.getCountryCode());
    }

    public void trackPageLoad(Session session) {
        // getClass() gives the runtime class, so a subclass reports its own simple name instead of
        // InformationContextWrapper.
        GenericEventsGTMHandler.getInstance().pageLoadEvent(session, this.getClass().getSimpleName(), context);
        GoogleAnalyticsHandler.getInstance().trackScreenName(context, session, this.getClass().getSimpleName());
    }
}
