package com.renretix.models.models.joker

import java.io.Serializable

/**
 * The answer of a joker book, reject or current request.
 */
class JokerResult : Serializable
