package com.renretix.models.results

/**
 * The answer to cancelling a Plus subscription: its arrival means it was cancelled.
 */
class UnsubscribePlusResult
