/*
 * Serializes any object to JSON with the shared StaticGson instance, going through
 * GsonInstrumentation whenever that instance is a Gson.
 */
package com.renretix.tracking.extensions

import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.renretix.tracking.storage.converter.StaticGson

internal fun Any.toJsonString(): String = if (StaticGson.gson is Gson) {
    GsonInstrumentation.toJson(StaticGson.gson, this)
} else {
    StaticGson.gson.toJson(this)
}
