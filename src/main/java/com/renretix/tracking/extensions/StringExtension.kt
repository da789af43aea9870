/*
 * Parses JSON into the reified type T via StaticGson. The anonymous TypeToken keeps T's generic
 * arguments, such as List<String>, so Gson can use them.
 */
package com.renretix.tracking.extensions

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.renretix.tracking.storage.converter.StaticGson

internal inline fun <reified T> String.fromJson(): T = if(StaticGson.gson is Gson) {
    GsonInstrumentation.fromJson(StaticGson.gson, this, object: TypeToken<T>(){}.type)
} else {
    StaticGson.gson.fromJson<T>(this, object: TypeToken<T>(){}.type)
}
