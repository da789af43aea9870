/*
 * Resolves a color resource to an int, passing a null theme so no theme attributes apply.
 */
package com.renretix.useraccount.extensions

import android.content.res.Resources
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat

@ColorInt
fun Resources.getColorCompat(@ColorRes colorResource: Int) = ResourcesCompat.getColor(this, colorResource, null)
