/*
 * Holds a Google indoor building behind the commons IndoorBuilding; the wrapped building may be
 * null.
 */
package com.renretix.location.view.maps.model

import com.renretix.location.utils.Wrapper

class IndoorBuilding(override val original: com.google.android.gms.maps.model.IndoorBuilding?) :
    Wrapper<com.google.android.gms.maps.model.IndoorBuilding?>(original), com.renretix.commons.location.maps.model.IndoorBuilding
