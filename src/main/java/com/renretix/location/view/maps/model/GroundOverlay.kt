/*
 * Holds a Google ground overlay behind the commons GroundOverlay; the wrapped overlay may be null.
 */
package com.renretix.location.view.maps.model

import com.renretix.location.utils.Wrapper

class GroundOverlay(override val original: com.google.android.gms.maps.model.GroundOverlay?) :
    Wrapper<com.google.android.gms.maps.model.GroundOverlay?>(original), com.renretix.commons.location.maps.model.GroundOverlay
