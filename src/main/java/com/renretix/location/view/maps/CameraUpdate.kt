/*
 * Holds a Google Maps camera update behind the commons CameraUpdate interface, kept as original.
 */
package com.renretix.location.view.maps

import com.renretix.location.utils.Wrapper
import com.google.android.gms.maps.CameraUpdate as GmsCameraUpdate
import com.renretix.commons.location.maps.CameraUpdate as CommonCameraUpdate

class CameraUpdate(override val original: GmsCameraUpdate) : Wrapper<GmsCameraUpdate>(original), CommonCameraUpdate
