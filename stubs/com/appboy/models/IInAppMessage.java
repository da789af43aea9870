// Stand-in for the Appboy (Braze) Android SDK (com.appboy.models): an in-app message.
package com.appboy.models;

import org.json.JSONObject;

import java.util.Map;

public interface IInAppMessage {
    Map<String, String> getExtras();

    JSONObject forJsonPut();
}
