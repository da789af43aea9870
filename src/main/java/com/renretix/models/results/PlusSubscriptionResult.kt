package com.renretix.models.results

/**
 * The answer to a Plus subscription: its arrival means the subscription was saved.
 */
class PlusSubscriptionResult
