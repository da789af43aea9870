package com.renretix.performance.businesslogic

/**
 * A timed HTTP call with its response code, payload sizes and content type.
 */
interface PeyaHttpMetric {
    fun start()
    fun stop()
    fun putAttribute(attribute: String, value: String)
    fun removeAttribute(attribute: String)
    fun getAttributes(): Map<String, String>
    fun setHttpResponseCode(responseCode: Int)
    fun setRequestPayloadSize(bytes: Long)
    fun setResponseContentType(contentType: String)
    fun setResponsePayloadSize(bytes: Long)
}
