/*
 * Holds a Google tile overlay behind the commons TileOverlay; the wrapped overlay may be null.
 */
package com.renretix.location.view.maps.model

import com.renretix.location.utils.Wrapper

class TileOverlay(override val original: com.google.android.gms.maps.model.TileOverlay?) :
    Wrapper<com.google.android.gms.maps.model.TileOverlay?>(original), com.renretix.commons.location.maps.model.TileOverlay
