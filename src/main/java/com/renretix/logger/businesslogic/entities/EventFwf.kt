/*
 * Event subtype whose flags, variation string and object, default value and properties map all
 * start null until assigned.
 */
package com.renretix.logger.businesslogic.entities

class EventFwf : Event() {

    var forceRequest: Boolean? = null
    var isEnabled: Boolean? = null
    var isAbTest: Boolean? = null
    var trackResponse: Boolean? = null
    var variation: String? = null
    var variationObject: Any? = null
    var defaultValue: Boolean? = null
    var properties: Map<String, Any?>? = null
}
