/*
 * Holds a timer's styled text, which is empty unless given. The caller must always supply the
 * color and icon integers.
 */
package com.renretix.vouchers.domain.model

import android.text.SpannableString
import android.text.Spanned

import com.renretix.models.extensions.empty

data class TimerUIModel(
    val displayText: Spanned = SpannableString(String.empty()),
    val color: Int,
    val icon: Int,
)
