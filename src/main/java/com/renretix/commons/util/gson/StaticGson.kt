package com.renretix.commons.util.gson

import com.google.gson.Gson

/**
 * Allows to use Java Gson in Kotlin code as a static object
 * @sample
 * StaticGson.gson
 * */
class StaticGson {
    companion object {
        /**
         * One Gson with default settings, shared by every caller.
         */
        val gson = Gson()
    }
}
