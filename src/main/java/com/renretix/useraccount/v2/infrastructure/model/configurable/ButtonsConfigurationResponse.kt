/*
 * Holds raw button configuration as nullable lists of untyped maps, keyed by string.
 */
package com.renretix.useraccount.v2.infrastructure.model.configurable

data class ButtonsConfigurationResponse(val rawButtons: Map<String, List<Map<String, Any>>?>?)
