/*
 * Android drawing and sizing helpers. toGreyScale redraws a bitmap through a zero-saturation
 * colour matrix, and toPx scales a dp count by the system display density.
 */
package com.renretix.orderstatus.extensions

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint

const val BITMAP_LEFT = 0f
const val BITMAP_TOP = 0f
const val ZERO_SATURATION = 0f

internal fun Bitmap.toGreyScale(): Bitmap {
    val paint = Paint()
    val colorMatrix = ColorMatrix()
    // A new bitmap with the same size and config receives the grey copy, so the source bitmap
    // stays unchanged.
    val bm: Bitmap = Bitmap.createBitmap(this.width, this.height, this.config)
    val c = Canvas(bm)
    colorMatrix.setSaturation(ZERO_SATURATION)
    val cmf = ColorMatrixColorFilter(colorMatrix)
    paint.colorFilter = cmf
    c.drawBitmap(this, BITMAP_LEFT, BITMAP_TOP, paint)
    return bm
}

/**
 * Truncates rather than rounds, e.g. 3 dp at density 2.75 gives 8.25, then 8.
 */
internal fun Int.toPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()
