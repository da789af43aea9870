package com.renretix.models.models.plus

import java.io.Serializable

/**
 * A Plus subscription of the user.
 */
class Subscription : Serializable
