/*
 * Parses a JSON object string with Gson into a HashMap<String, Any>. It also names the two keys,
 * event and payload, that web tracking messages carry.
 */
package com.renretix.feedback.businesslogic.handlers

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class GenericDataHandler {

  private fun getMapWithStringValues(jsonData: String): HashMap<String, Any> {
    // The anonymous TypeToken subclass keeps the generic map type at runtime, so nested JSON
    // objects come back as maps, which the payload cast in the tracking bridge depends on.
    return Gson().fromJson(jsonData, object : TypeToken<HashMap<String, Any>>() {}.type)
  }

  fun getGenericDataMap(jsonData: String): HashMap<String, Any> {
    return getMapWithStringValues(jsonData)
  }

  companion object {
    const val PARAM_EVENT = "event"
    const val PARAM_PAYLOAD = "payload"
  }
}
