/*
 * Wraps a Firebase Performance HTTP metric, created from either a URL or a URL string plus the
 * HTTP method, and forwards start, stop, attributes and the response and payload details to it
 * unchanged.
 */
package com.renretix.performance.businesslogic

import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.ktx.performance

import java.net.URL

class HttpMetric: PeyaHttpMetric {
    /**
     * Public and mutable; every override calls whatever instance is held here at that moment.
     */
    var trace: com.google.firebase.perf.metrics.HttpMetric

    constructor(url: URL, httpMethod: String) {
        trace = Firebase.performance.newHttpMetric(url, httpMethod)
    }

    constructor(url: String, httpMethod: String) {
        trace = Firebase.performance.newHttpMetric(url, httpMethod)
    }

    override fun stop() {
        trace.stop()
    }

    override fun start() {
        trace.start()
    }

    override fun putAttribute(attribute: String, value: String) {
        trace.putAttribute(attribute, value)
    }

    override fun removeAttribute(attribute: String) {
        trace.removeAttribute(attribute)
    }

    /**
     * Read from the Firebase metric on each call.
     */
    override fun getAttributes(): Map<String, String>  = trace.attributes

    override fun setHttpResponseCode(responseCode: Int) {
        trace.setHttpResponseCode(responseCode)
    }

    override fun setRequestPayloadSize(bytes: Long) {
        trace.setRequestPayloadSize(bytes)
    }

    override fun setResponseContentType(contentType: String) {
        trace.setResponseContentType(contentType)
    }

    override fun setResponsePayloadSize(bytes: Long) {
        trace.setResponsePayloadSize(bytes)
    }
}
