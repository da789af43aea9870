/*
 * Wraps the optional list of tracking flags sent in response headers.
 */
package com.renretix.suggester.services.dtos

data class ResponseHeaders(
    val flags: List<TrackingFlag>?
)
