// Stand-in for the Appboy (Braze) Android SDK (com.appboy.models.cards): a content (news feed) card and its extras.
package com.appboy.models.cards;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class Card {
    private final Map<String, String> extras;
    private boolean viewed;

    public Card(Map<String, String> extras) {
        this.extras = extras == null ? new HashMap<String, String>() : new HashMap<>(extras);
    }

    public Map<String, String> getExtras() {
        return Collections.unmodifiableMap(extras);
    }

    public boolean isViewed() {
        return viewed;
    }
}
