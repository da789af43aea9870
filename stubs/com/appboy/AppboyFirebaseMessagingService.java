// Stand-in for the Appboy (Braze) Android SDK (com.appboy): its Firebase messaging service. Firebase's own service
// (firebase-messaging) does the work; a new token is registered with Appboy for its push messages.
package com.appboy;

import com.google.firebase.messaging.FirebaseMessagingService;

public class AppboyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Appboy.getInstance(this).registerAppboyPushMessages(token);
    }
}
