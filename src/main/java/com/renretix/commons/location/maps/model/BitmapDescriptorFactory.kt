/*
 * ModelsFactory.newBitmapDescriptorFactory supplies this. Its images go to MarkerOptions.icon and
 * GroundOverlayOptions.image.
 */
package com.renretix.commons.location.maps.model

import android.content.Context
import android.graphics.Bitmap

/**
 * Makes the images of markers and overlays.
 */
interface BitmapDescriptorFactory {
    fun defaultMarker(): BitmapDescriptor

    fun defaultMarker(hue: Float): BitmapDescriptor

    fun fromAsset(assetName: String): BitmapDescriptor

    /**
     * image is nullable.
     */
    fun fromBitmap(image: Bitmap?): BitmapDescriptor

    fun fromFile(fileName: String): BitmapDescriptor

    fun fromPath(absolutePath: String): BitmapDescriptor

    fun fromResource(resourceId: Int): BitmapDescriptor

    /**
     * Only the vector-drawable form returns a nullable descriptor, so callers must handle null.
     */
    fun fromVectorDrawable(context: Context, vectorResId: Int): BitmapDescriptor?
}
