/*
 * Holds a Google map polygon behind the commons Polygon; the wrapped polygon may be null.
 */
package com.renretix.location.view.maps.model

import com.renretix.location.utils.Wrapper

class Polygon(override val original: com.google.android.gms.maps.model.Polygon?) :
    Wrapper<com.google.android.gms.maps.model.Polygon?>(original), com.renretix.commons.location.maps.model.Polygon
