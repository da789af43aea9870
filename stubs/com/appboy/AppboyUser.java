// Stand-in for the Appboy (Braze) Android SDK (com.appboy): the current user, keeping the attributes it is given.
package com.appboy;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps a user's email, first name, phone number, last known location and custom attributes in
 * this process only, whereas the Appboy SDK's user records them to send to its servers; a null
 * key, or an empty key for the custom-attribute setters, gives false.
 */
public class AppboyUser {
    private final String userId;
    private final Map<String, Object> attributes = new HashMap<>();
    private String email;
    private String firstName;
    private String phoneNumber;
    private double[] lastKnownLocation;

    AppboyUser(String userId) {
        this.userId = userId;
    }

    public synchronized boolean setEmail(String email) {
        this.email = email;
        return true;
    }

    public synchronized boolean setFirstName(String firstName) {
        this.firstName = firstName;
        return true;
    }

    public synchronized boolean setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return true;
    }

    /** Adds one to an integer attribute, which starts at 0. */
    public synchronized boolean incrementCustomUserAttribute(String key) {
        if (key == null) return false;
        Object value = attributes.get(key);
        if (value != null && !(value instanceof Integer)) return false;
        attributes.put(key, value == null ? 1 : (Integer) value + 1);
        return true;
    }

    public synchronized void setLastKnownLocation(double latitude, double longitude, Double altitude, Double accuracy) {
        lastKnownLocation = new double[]{latitude, longitude, altitude == null ? 0 : altitude, accuracy == null ? 0 : accuracy};
    }

    public boolean setCustomUserAttribute(String key, boolean value) {
        return put(key, value);
    }

    public boolean setCustomUserAttribute(String key, String value) {
        return put(key, value);
    }

    public boolean setCustomUserAttribute(String key, double value) {
        return put(key, value);
    }

    public boolean setCustomUserAttribute(String key, long value) {
        return put(key, value);
    }

    public boolean setCustomUserAttribute(String key, float value) {
        return put(key, value);
    }

    public boolean setCustomUserAttribute(String key, int value) {
        return put(key, value);
    }

    /** Sets the attribute to the current time, in seconds since the epoch. */
    public boolean setCustomUserAttributeToNow(String key) {
        return put(key, System.currentTimeMillis() / 1000L);
    }

    public boolean setCustomAttributeArray(String key, String[] values) {
        return put(key, values == null ? null : Arrays.asList(values.clone()));
    }

    private synchronized boolean put(String key, Object value) {
        if (key == null || key.isEmpty()) return false;
        attributes.put(key, value);
        return true;
    }
}
