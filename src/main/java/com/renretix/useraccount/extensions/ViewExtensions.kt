/*
 * Wraps a view's click action so repeated clicks within a delay window are dropped.
 */
package com.renretix.useraccount.extensions

import android.view.View

fun View.setSingleClickListener(delay: Long = 1000, action: (View) -> Unit) {
    var lastClickTime = 0L

    setOnClickListener(object : View.OnClickListener {
        override fun onClick(view: View) {
            // With a delay of 1000 and the last accepted click at 5000, clicks run only after
            // 6000.
            if (System.currentTimeMillis() > lastClickTime + delay) {
                action(view)
                lastClickTime = System.currentTimeMillis()
            }
        }
    })
}
