/*
 * Wraps a call to LocationTrackingManager.handleCartCostInfo as a one-argument Kotlin function, so
 * code that only hands over a CartCostInfo can still reach the manager with ten values fixed
 * earlier. The constructor stores the manager and those ten values, and invoke adds its argument
 * last and returns whatever the manager returns.
 */
package com.renretix.managers;

import com.renretix.cart.service.contract.CartCostInfo;

import kotlin.jvm.functions.Function1;

public final class LocationTrackingCostCallback implements Function1 {
    public final double accuracyMeters;
    public final long sessionId;
    public final int updateIntervalSeconds;
    public final int maxRetries;
    public final LocationTrackingManager locationTrackingManager;
    public final String originCategory;
    public final String screenName;
    public final boolean isTracking;
    public final double speedMetersPerSecond;
    public final boolean isForeground;
    public final boolean isMoving;

    /**
     * Parameter order differs from field declaration order; the call in invoke follows this
     * constructor order, not the order of the fields.
     */
    public LocationTrackingCostCallback(LocationTrackingManager locationTrackingManager,
                                     long sessionId, String screenName, String originCategory,
                                     boolean isTracking, boolean isForeground, double accuracyMeters, boolean isMoving,
                                     double speedMetersPerSecond,
                                     int updateIntervalSeconds, int maxRetries) {

        this.locationTrackingManager = locationTrackingManager;
        this.sessionId = sessionId;
        this.screenName = screenName;
        this.originCategory = originCategory;
        this.isTracking = isTracking;
        this.isForeground = isForeground;
        this.accuracyMeters = accuracyMeters;
        this.isMoving = isMoving;
        this.speedMetersPerSecond = speedMetersPerSecond;
        this.updateIntervalSeconds = updateIntervalSeconds;
        this.maxRetries = maxRetries;
    }

    @Override
    public final Object invoke(Object obj) {
        // Function1 is used raw, so the argument arrives as Object and is cast here: any value
        // that is not a CartCostInfo throws ClassCastException, while null passes the cast
        // unchanged.
        return this.locationTrackingManager.handleCartCostInfo(this.sessionId, this.screenName, this.originCategory,
                this.isTracking, this.isForeground, this.accuracyMeters, this.isMoving, this.speedMetersPerSecond, this.updateIntervalSeconds, this.maxRetries, (CartCostInfo) obj);
    }
}
