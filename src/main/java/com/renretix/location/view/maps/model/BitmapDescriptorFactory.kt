/*
 * Builds the commons BitmapDescriptor by calling the matching Google Maps BitmapDescriptorFactory
 * method and wrapping the result, so callers never handle the Google type. fromVectorDrawable
 * first rasterises the drawable into a bitmap and then reuses fromBitmap.
 */
package com.renretix.location.view.maps.model

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas

import androidx.core.content.ContextCompat

import com.google.android.gms.maps.model.BitmapDescriptorFactory as GoogleBitmapDescriptorFactory
import com.renretix.commons.location.maps.model.BitmapDescriptor as PeyaBitmapDescriptor
import com.renretix.commons.location.maps.model.BitmapDescriptorFactory as PeyaBitmapDescriptorFactory

internal class BitmapDescriptorFactory : PeyaBitmapDescriptorFactory {
    override fun defaultMarker(): PeyaBitmapDescriptor {
        return BitmapDescriptor(original = GoogleBitmapDescriptorFactory.defaultMarker())
    }

    override fun defaultMarker(hue: Float): PeyaBitmapDescriptor {
        return BitmapDescriptor(original = GoogleBitmapDescriptorFactory.defaultMarker(hue))
    }

    override fun fromAsset(assetName: String): PeyaBitmapDescriptor {
        return BitmapDescriptor(original = GoogleBitmapDescriptorFactory.fromAsset(assetName))
    }

    override fun fromBitmap(image: Bitmap?): PeyaBitmapDescriptor {
        return BitmapDescriptor(original = GoogleBitmapDescriptorFactory.fromBitmap(image))
    }

    override fun fromFile(fileName: String): PeyaBitmapDescriptor {
        return BitmapDescriptor(original = GoogleBitmapDescriptorFactory.fromFile(fileName))
    }

    override fun fromPath(absolutePath: String): PeyaBitmapDescriptor {
        return BitmapDescriptor(original = GoogleBitmapDescriptorFactory.fromPath(absolutePath))
    }

    override fun fromResource(resourceId: Int): PeyaBitmapDescriptor {
        return BitmapDescriptor(original = GoogleBitmapDescriptorFactory.fromResource(resourceId))
    }

    /**
     * Returns null when the resource yields no drawable. The bitmap takes the drawable's intrinsic
     * size, and ARGB_8888 keeps the transparent areas around the shape.
     */
    override fun fromVectorDrawable(context: Context, vectorResId: Int): PeyaBitmapDescriptor? {
        val drawable = ContextCompat.getDrawable(context, vectorResId)
        return if (drawable != null) {
            // A Drawable draws into its bounds, and those start empty, so this must run before
            // draw for anything to appear on the canvas.
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            val bm = Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bm)
            drawable.draw(canvas)

            fromBitmap(bm)
        } else {
            null
        }
    }
}
