package com.renretix.useraccount.logout.domain.actions

/**
 * Thrown by a logout when the session holds no this device's hash, so no logout request can be sent.
 */
class DeviceHashNotFoundException : IllegalStateException()
