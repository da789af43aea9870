/*
 * Holds a Google marker icon behind the commons BitmapDescriptor; MarkerOptions.icon unwraps it
 * through its original.
 */
package com.renretix.location.view.maps.model

import com.renretix.location.utils.Wrapper

class BitmapDescriptor(override val original: com.google.android.gms.maps.model.BitmapDescriptor) :
    Wrapper<com.google.android.gms.maps.model.BitmapDescriptor>(original), com.renretix.commons.location.maps.model.BitmapDescriptor
