package com.renretix.services.core.connection

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * The Gson the legacy clients parse with.
 */
fun createGson(): Gson = GsonBuilder().create()
