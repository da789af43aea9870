package com.taltedex.perseus

import java.util.UUID

object PerseusRandomIdGenerator {
    /**
     * A new random id on each call.
     */
    @JvmStatic
    fun createUniqueIdentifier(): String = UUID.randomUUID().toString()
}
