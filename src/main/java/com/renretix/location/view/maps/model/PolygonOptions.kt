/*
 * Holds Google polygon options behind the commons PolygonOptions; with no argument it wraps a new
 * default PolygonOptions.
 */
package com.renretix.location.view.maps.model

import com.renretix.location.utils.Wrapper

class PolygonOptions(override val original: com.google.android.gms.maps.model.PolygonOptions = com.google.android.gms.maps.model.PolygonOptions()) :
    Wrapper<com.google.android.gms.maps.model.PolygonOptions>(original), com.renretix.commons.location.maps.model.PolygonOptions
