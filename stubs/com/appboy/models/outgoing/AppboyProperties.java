// Stand-in for the Appboy (Braze) Android SDK (com.appboy.models.outgoing): the properties of a custom event.
package com.appboy.models.outgoing;

import java.util.LinkedHashMap;
import java.util.Map;

public class AppboyProperties {
    private final Map<String, String> properties = new LinkedHashMap<>();

    public AppboyProperties addProperty(String key, String value) {
        if (key != null && !key.isEmpty()) properties.put(key, value);
        return this;
    }
}
