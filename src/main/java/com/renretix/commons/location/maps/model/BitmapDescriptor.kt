package com.renretix.commons.location.maps.model

/**
 * An image for a marker or ground overlay, made by [BitmapDescriptorFactory].
 */
interface BitmapDescriptor
