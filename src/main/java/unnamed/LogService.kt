/*
 * Wraps a throwable's message in a RavelinError; string messages are discarded.
 */
package unnamed

import com.ravelin.sdk.RavelinError

fun ravLog(e: Throwable): RavelinError {
    // Prefers message, falling back to localizedMessage.
    val message = e.message ?: e.localizedMessage!!
    return RavelinError(message)
}

// Intentionally a no-op
fun ravLog(message: String) {
}
