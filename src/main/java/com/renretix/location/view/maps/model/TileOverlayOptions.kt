/*
 * Holds Google tile overlay options behind the commons TileOverlayOptions; the wrapped options may
 * be null.
 */
package com.renretix.location.view.maps.model

import com.renretix.location.utils.Wrapper

class TileOverlayOptions(override val original: com.google.android.gms.maps.model.TileOverlayOptions?) :
    Wrapper<com.google.android.gms.maps.model.TileOverlayOptions?>(original), com.renretix.commons.location.maps.model.TileOverlayOptions
