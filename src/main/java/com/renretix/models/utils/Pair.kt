package com.renretix.models.utils

import java.io.Serializable

/**
 * Two values kept together, readable from Java as getFirst/getSecond.
 */
data class Pair<out A, out B>(val first: A, val second: B) : Serializable
