// Stand-in for Google Tag Manager v4 (com.google.android.gms.tagmanager, play-services-tagmanager-v4-impl is not
// served): a function-call tag the container runs with the tag's parameters.
package com.google.android.gms.tagmanager;

import java.util.Map;

public interface CustomTagProvider {
    void execute(Map<String, Object> params);
}
