/*
 * Holds a Google Maps projection behind the commons Projection interface, kept as original.
 */
package com.renretix.location.view.maps

import com.renretix.location.utils.Wrapper
import com.google.android.gms.maps.Projection as GmsProjection
import com.renretix.commons.location.maps.Projection as CommonProjection

class Projection(override val original: GmsProjection) : Wrapper<GmsProjection>(original), CommonProjection
