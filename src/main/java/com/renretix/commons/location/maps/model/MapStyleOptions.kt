package com.renretix.commons.location.maps.model

import android.os.Parcelable

/**
 * A map style (the JSON style a map is drawn with).
 */
interface MapStyleOptions : Parcelable
