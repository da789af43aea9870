/*
 * Treats touches in the right padding strip of a TextInputEditText as taps on its end drawable and
 * fires the callback on finger-up.
 */
package com.renretix.auth

import android.view.MotionEvent
import android.view.View
import com.google.android.material.textfield.TextInputEditText

internal class RightDrawableTouchListener(
  private val input: TextInputEditText,
  private val callback: (TextInputEditText) -> Unit
) : View.OnTouchListener {
  override fun onTouch(
    view: View,
    event: MotionEvent
  ): Boolean {

    // With width 400 and totalPaddingRight 60, any x of 340 or more counts as a hit.
    if (view !is TextInputEditText) {
      return false
    } else if (event.x >= (view.width - view.totalPaddingRight)) {
      // touch landed on the right drawable area
      if (event.action == MotionEvent.ACTION_UP) {
        // The callback receives the stored input, not the touched view.
        callback(input)
      }
      // Consuming every event in the strip, ACTION_DOWN included, stops the field from also
      // handling the touch.
      return true
    }

    return false
  }
}
