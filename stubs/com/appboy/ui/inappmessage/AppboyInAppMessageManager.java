// Stand-in for the Appboy (Braze) Android SDK (com.appboy.ui.inappmessage): keeps the activity in-app messages
// would be shown on and the app's listener. No messages arrive, since there is no Appboy server.
package com.appboy.ui.inappmessage;

import android.app.Activity;
import android.content.Context;

import com.appboy.ui.inappmessage.listeners.IInAppMessageManagerListener;

public class AppboyInAppMessageManager {
    private static AppboyInAppMessageManager instance;

    private Activity activity;
    private Context applicationContext;
    private IInAppMessageManagerListener customListener;

    public static synchronized AppboyInAppMessageManager getInstance() {
        if (instance == null) instance = new AppboyInAppMessageManager();
        return instance;
    }

    public synchronized void ensureSubscribedToInAppMessageEvents(Context context) {
        if (applicationContext == null) applicationContext = context.getApplicationContext();
    }

    public synchronized void setCustomInAppMessageManagerListener(IInAppMessageManagerListener listener) {
        customListener = listener;
    }

    public synchronized void registerInAppMessageManager(Activity activity) {
        this.activity = activity;
    }

    public synchronized void unregisterInAppMessageManager(Activity activity) {
        if (this.activity == activity) this.activity = null;
    }

    public synchronized Activity getActivity() {
        return activity;
    }
}
