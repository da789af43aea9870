package com.renretix.models.models.init

import java.io.Serializable

/**
 * What the app init says about the cart service, kept in the session.
 */
class CartServiceData : Serializable
