package com.renretix.models.models.joker

import java.io.Serializable

/**
 * The body of the joker offers request.
 */
class JokerOffersRequest : Serializable
