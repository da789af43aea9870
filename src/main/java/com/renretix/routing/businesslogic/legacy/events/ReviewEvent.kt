/*
 * Review navigation data: whether a push arrived, nullable user and order hashes, and the channel.
 */
package com.renretix.routing.businesslogic.legacy.events

data class ReviewEvent(val pushReceived: Boolean, val userHash: String?, val orderHash: String?, val channel: String)
