// Stand-in for the Appboy (Braze) Android SDK (com.appboy), which no registry serves. A marketing SDK: it sends
// nothing anywhere, but keeps what it is told (configuration, sessions, push token, user, events) in process.
package com.appboy;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.appboy.configuration.AppboyConfig;
import com.appboy.models.cards.Card;
import com.appboy.models.outgoing.AppboyProperties;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Appboy {
    private static Appboy instance;
    private static AppboyConfig config;

    private final Context context;
    private final Map<String, AppboyUser> users = new HashMap<>();
    private final List<Card> contentCards = new ArrayList<>();
    private final List<Event> events = new ArrayList<>();
    private AppboyUser currentUser = new AppboyUser(null);
    private Activity sessionActivity;
    private String pushToken;
    private String googleAdvertisingId;
    private boolean limitAdTracking;
    private int flushedEvents;

    /** A custom event as it was logged. */
    static final class Event {
        final String name;
        final AppboyProperties properties;

        Event(String name, AppboyProperties properties) {
            this.name = name;
            this.properties = properties;
        }
    }

    private Appboy(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized Appboy getInstance(Context context) {
        if (instance == null) instance = new Appboy(context);
        return instance;
    }

    public static synchronized boolean configure(Context context, AppboyConfig appboyConfig) {
        config = appboyConfig;
        return true;
    }

    public synchronized void openSession(Activity activity) {
        sessionActivity = activity;
    }

    public synchronized void closeSession(Activity activity) {
        if (sessionActivity == activity) sessionActivity = null;
    }

    public synchronized void registerAppboyPushMessages(String token) {
        pushToken = token;
    }

    /** Makes the user with this id the current one; the attributes set before stay with the previous user. */
    public synchronized void changeUser(String userId) {
        if (userId == null || userId.isEmpty()) return;
        AppboyUser user = users.get(userId);
        if (user == null) {
            user = new AppboyUser(userId);
            users.put(userId, user);
        }
        currentUser = user;
    }

    public synchronized AppboyUser getCurrentUser() {
        return currentUser;
    }

    /** An id made once for this install and kept in the app's preferences. */
    public synchronized String getDeviceId() {
        SharedPreferences preferences = context.getSharedPreferences("com.appboy.stand-in", Context.MODE_PRIVATE);
        String deviceId = preferences.getString("device_id", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            preferences.edit().putString("device_id", deviceId).apply();
        }
        return deviceId;
    }

    public synchronized void logCustomEvent(String eventName) {
        logCustomEvent(eventName, null);
    }

    public synchronized void logCustomEvent(String eventName, AppboyProperties properties) {
        if (eventName == null || eventName.trim().isEmpty()) return;
        events.add(new Event(eventName, properties));
    }

    /** There is no server: the logged events count as sent. */
    public synchronized void requestImmediateDataFlush() {
        flushedEvents = events.size();
    }

    public synchronized void setGoogleAdvertisingId(String googleAdvertisingId, boolean limitAdTracking) {
        this.googleAdvertisingId = googleAdvertisingId;
        this.limitAdTracking = limitAdTracking;
    }

    public synchronized int getContentCardUnviewedCount() {
        int count = 0;
        for (Card card : contentCards) if (!card.isViewed()) count++;
        return count;
    }
}
