package com.renretix.useraccount.v2.delivery.greeting

import android.content.Context
import com.renretix.useraccount.R
import com.renretix.useraccount.v2.delivery.phoneValidation.StickyPublisher
import com.renretix.useraccount.v2.domain.model.User
import com.renretix.useraccount.v2.infrastructure.model.WelcomeEventV2

/**
 * Posts the greeting as a sticky [WelcomeEventV2], which the home screen shows once it is back.
 */
class StickyGreetingPublisher(private val stickyPublisher: StickyPublisher) : GreetingPublisher {

    override fun publish(user: User, context: Context?) {
        context?.let { publish(user, it.getString(R.string.greeting)) }
    }

    override fun publish(user: User, greeting: String) {
        stickyPublisher.postSticky(WelcomeEventV2(String.format(greeting, user.name)))
    }
}
