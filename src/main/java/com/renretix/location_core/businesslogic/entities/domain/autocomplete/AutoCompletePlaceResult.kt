package com.renretix.location_core.businesslogic.entities.domain.autocomplete

import java.io.Serializable

/**
 * What the autocomplete screen hands back: the place picked, if any.
 */
data class AutoCompletePlaceResult(val place: Place?) : Serializable
