package com.renretix.commons.location.maps.model

/**
 * A building whose indoor floors the map can show. Only the maps SDK wrapper behind it reads it.
 */
interface IndoorBuilding
