/*
 * Event subtype holding a data map, a validity flag and parameter names grouped as missing,
 * invalid, valid or not validated.
 */
package com.renretix.logger.businesslogic.entities

class EventTracking : Event() {

    var data: Map<String, Any>? = null
    var valid: Boolean? = null
    var missingParams: List<String>? = null
    var invalidParams: List<String>? = null
    var validParams: List<String>? = null
    var notValidatedParams: List<String>? = null
}
