package com.renretix.useraccount.logout.domain.actions

/**
 * Thrown by a logout when the session holds no the user id, so no logout request can be sent.
 */
class UserIdNotFoundException : IllegalStateException()
