package com.renretix.logger.businesslogic.storage.converter

import com.google.gson.Gson

class StaticGson {
    companion object {
        private val gson = Gson()

        /**
         * One Gson shared by all callers; Gson is thread-safe.
         */
        fun getGson(): Gson = gson
    }
}
