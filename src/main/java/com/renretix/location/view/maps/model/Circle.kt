/*
 * Holds a Google map circle behind the commons Circle; the wrapped circle may be null.
 */
package com.renretix.location.view.maps.model

import com.renretix.location.utils.Wrapper

class Circle(override val original: com.google.android.gms.maps.model.Circle?) :
    Wrapper<com.google.android.gms.maps.model.Circle?>(original), com.renretix.commons.location.maps.model.Circle
