package com.renretix.models.models.joker

import java.io.Serializable

/**
 * The Joker offers the backend returned for the session.
 */
class JokerOffersResult : Serializable
