/*
 * Extensions that launch activities through reified Intent builders, show toasts and estimate
 * whether the soft keyboard is open. Each launcher builds an Intent for T, runs the init block on
 * it to add extras or flags, then either starts it or returns it.
 */
package com.renretix.baseui.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast

inline fun <reified T : Activity> Context.startActivity(init: Intent.() -> Unit = { }) {
    val intent = Intent(this, T::class.java)
    init(intent)
    startActivity(intent)
}

inline fun <reified T : Activity> Context.goToActivity(init: Intent.() -> Unit = {}): Intent {
    val intent = Intent(this, T::class.java)
    init(intent)
    return intent
}

/**
 * The passed context, not the receiver activity, both builds and starts the Intent.
 */
inline fun <reified T : Activity> Activity.startActivity(context: Context, init: Intent.() -> Unit = { }) {
    val intent = Intent(context, T::class.java)
    init(intent)
    context.startActivity(intent)
}

inline fun <reified T : Activity> Activity.goToActivity(context: Context, init: Intent.() -> Unit = { }): Intent {
    val intent = Intent(context, T::class.java)
    init(intent)
    return intent
}

inline fun <reified T : Activity> Activity.startActivityForResult(context: Activity, requestCode: Int, init: Intent.() -> Unit = {}) {
    val intent = Intent(context, T::class.java)
    init(intent)
    context.startActivityForResult(intent, requestCode)
}

fun Context.toast(message: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, message, duration).show()
}

fun Context.toast(resourceId: Int, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, resourceId, duration).show()
}

/**
 * The keyboard counts as open when the window's root view is taller than the content view by more
 * than 150dp; at density 2.0 the threshold is 300 px, so a 310 px gap counts as open.
 */
fun Activity.isKeyboardOpen(): Boolean {
    val visibleThreshold = (150 * resources.displayMetrics.density).toInt()

    return getRootView().rootView.height - getRootView().height > visibleThreshold
}

fun Activity.getRootView(): View {
    return findViewById(android.R.id.content)
}
