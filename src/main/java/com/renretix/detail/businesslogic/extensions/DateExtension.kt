/*
 * Counts minutes between a freshly created current Date and this date, using getDiffInMinutes.
 */
package com.renretix.detail.businesslogic.extensions

import com.renretix.commons.util.extensions.getDiffInMinutes
import java.util.Date

fun Date.minutesSinceNow() = Date().getDiffInMinutes(this)
