/*
 * Holds Google map options behind the commons MapOptions; with no argument it wraps a new default
 * GoogleMapOptions.
 */
package com.renretix.location.view.maps

import com.google.android.gms.maps.GoogleMapOptions
import com.renretix.location.utils.Wrapper
import com.renretix.commons.location.maps.MapOptions as CommonMapOptions

class MapOptions(override val original: GoogleMapOptions = GoogleMapOptions()) : Wrapper<GoogleMapOptions>(original), CommonMapOptions
