/*
 * Gives the regular typeface that FontsUtil supplies for this context.
 */
package com.renretix.useraccount.extensions

import android.content.Context
import android.graphics.Typeface
import com.renretix.baseui.utils.ui.FontsUtil

fun Context.getRegularFont(): Typeface? = FontsUtil(this).regular
