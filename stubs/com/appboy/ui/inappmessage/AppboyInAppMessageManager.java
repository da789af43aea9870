// Stand-in for the Appboy (Braze) Android SDK (com.appboy.ui.inappmessage): keeps the activity in-app messages
// are shown on and the app's listener. No Appboy server sends messages here: a message added (addInAppMessage)
// waits on a stack until the listener lets it show on the registered activity, where it shows as its text over
// the screen; a tap closes it.
package com.appboy.ui.inappmessage;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.appboy.models.IInAppMessage;
import com.appboy.ui.inappmessage.listeners.IInAppMessageManagerListener;

import java.util.ArrayDeque;
import java.util.Deque;

public class AppboyInAppMessageManager {
    private static AppboyInAppMessageManager instance;

    private Activity activity;
    private Context applicationContext;
    private IInAppMessageManagerListener customListener;
    private final Deque<IInAppMessage> messages = new ArrayDeque<>();
    private IInAppMessage shownMessage;
    private View shownView;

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

    /** A message for the user: it shows when it can (see requestDisplayInAppMessage). */
    public synchronized void addInAppMessage(IInAppMessage inAppMessage) {
        messages.push(inAppMessage);
        requestDisplayInAppMessage();
    }

    /**
     * Shows the newest waiting message on the registered activity, unless one shows already or the listener says
     * DISPLAY_LATER (the message waits) or DISCARD (it is dropped). True when a message was shown.
     */
    public synchronized boolean requestDisplayInAppMessage() {
        if (activity == null || shownMessage != null || messages.isEmpty()) return false;
        IInAppMessage message = messages.pop();
        InAppMessageOperation operation = customListener == null
                ? InAppMessageOperation.DISPLAY_NOW : customListener.beforeInAppMessageDisplayed(message);
        if (operation == InAppMessageOperation.DISPLAY_LATER) messages.push(message);
        if (operation != InAppMessageOperation.DISPLAY_NOW) return false;
        TextView view = new TextView(activity);
        view.setText(message.forJsonPut().optString("message"));
        view.setOnClickListener(v -> hideCurrentlyDisplayingInAppMessage(true));
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view);
        shownMessage = message;
        shownView = view;
        return true;
    }

    /** Closes the message shown, telling the listener when the user dismissed it; the next waiting one may show. */
    public synchronized void hideCurrentlyDisplayingInAppMessage(boolean dismissed) {
        if (shownMessage == null) return;
        IInAppMessage message = shownMessage;
        ((ViewGroup) shownView.getParent()).removeView(shownView);
        shownMessage = null;
        shownView = null;
        if (dismissed && customListener != null) customListener.onInAppMessageDismissed(message);
        requestDisplayInAppMessage();
    }
}
