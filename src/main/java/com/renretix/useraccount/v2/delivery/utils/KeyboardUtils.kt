package com.renretix.useraccount.v2.delivery.utils

import android.graphics.Rect
import android.os.Build
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity

/**
 * Extension function on [AppCompatActivity], this allows to add a [onVisibilityChanged] callback to be triggered
 * when the state of the keyboard changes.
 */
fun AppCompatActivity.setKeyboardListener(onVisibilityChanged: (Boolean) -> Unit) {
    // Uses the first child of android.R.id.content, the activity's own layout. The listener is not
    // returned, so it can't be removed later.
    val activityRootView = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
    activityRootView.viewTreeObserver.addOnGlobalLayoutListener(createOnGlobalLayoutListener(activityRootView, onVisibilityChanged))
}

/**
 * Extension function on a [View] allows to add a [onVisibilityChanged], the returned [ViewTreeObserver.OnGlobalLayoutListener]
 * is meant to be removed by the caller, this allows to add any view (and not only the root activity view) and the callback
 * is triggered when the state of the keyboard changes.
 */
fun View.setKeyboardListener(onVisibilityChanged: (Boolean) -> Unit): ViewTreeObserver.OnGlobalLayoutListener {
    val listener = createOnGlobalLayoutListener(this, onVisibilityChanged)
    viewTreeObserver.addOnGlobalLayoutListener(listener)
    return listener
}

private fun createOnGlobalLayoutListener(view: View, onVisibilityChanged: (Boolean) -> Unit): ViewTreeObserver.OnGlobalLayoutListener {
    return object : ViewTreeObserver.OnGlobalLayoutListener {
        private val DefaultKeyboardDP = 100

        // Lollipop includes button bar in the root. Add height of button bar (48dp) to maxDiff
        private val EstimatedKeyboardDP = DefaultKeyboardDP + if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) 48 else 0
        private val rect = Rect()

        private var wasOpened = false

        override fun onGlobalLayout() {
            // Convert the dp to pixels.
            val estimatedKeyboardHeight = TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, EstimatedKeyboardDP.toFloat(), view.resources.displayMetrics).toInt()

            view.getWindowVisibleDisplayFrame(rect)
            // For example, a root of 2000px with a visible frame of 1200px gives 800px. That is
            // above 148dp (444px at density 3), so the keyboard counts as open.
            val heightDiff = view.rootView.height - (rect.bottom - rect.top)
            val isOpen = heightDiff >= estimatedKeyboardHeight

            // Global layouts fire often, so only a change of state reaches the callback. Because
            // wasOpened starts false, a first layout with the keyboard closed reports nothing.
            if (isOpen == wasOpened) {
                Log.d("Keyboard state", "Ignoring global layout change...")
                return
            }
            wasOpened = isOpen
            onVisibilityChanged(isOpen)
        }
    }
}
