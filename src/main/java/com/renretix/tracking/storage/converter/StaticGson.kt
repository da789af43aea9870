/*
 * Holds one Gson instance shared through the companion object.
 */
package com.renretix.tracking.storage.converter

import com.google.gson.Gson

class StaticGson {

    companion object {
        val gson: Gson = Gson()
    }
}
