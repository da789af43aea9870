package com.renretix.models.models.plus

import java.io.Serializable

/**
 * The body of a Plus subscription request, built by the subscribing screen.
 */
class SubscriptionRequest : Serializable
