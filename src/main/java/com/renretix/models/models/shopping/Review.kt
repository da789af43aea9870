package com.renretix.models.models.shopping

import java.io.Serializable

/**
 * A user's review of a shop, as the shop's reviews list shows it (an empty one stands for the
 * list's header and footer rows).
 */
class Review : Serializable
