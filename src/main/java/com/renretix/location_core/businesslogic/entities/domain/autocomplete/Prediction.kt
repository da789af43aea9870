package com.renretix.location_core.businesslogic.entities.domain.autocomplete

/**
 * One autocomplete suggestion for the text typed; [placeId] fetches its details.
 */
data class Prediction(val description: String, val placeId: String)
