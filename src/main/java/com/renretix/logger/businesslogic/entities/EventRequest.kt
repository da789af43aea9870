package com.renretix.logger.businesslogic.entities

import com.renretix.logger.businesslogic.storage.entity.RequestType

/**
 * One HTTP call as the request screen lists it.
 */
class EventRequest : Event() {
    var type: RequestType? = null
    var code: Int = 0
    var url: String? = null
    var requestHeaders: Map<String, String>? = null
    var responseHeaders: Map<String, String>? = null
    var bodyRequest: String? = null
    var bodyResponse: String? = null
}
