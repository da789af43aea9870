package com.renretix.useraccount.v2.delivery.greeting

import android.content.Context
import com.renretix.useraccount.v2.domain.model.User

/**
 * Greets the user who has just logged in, on the screen the login flow returns to.
 */
interface GreetingPublisher {
    /** Greets with the app's greeting text; without a context nothing is published. */
    fun publish(user: User, context: Context?)

    /** Greets with [greeting], a format that takes the user's name. */
    fun publish(user: User, greeting: String)
}
