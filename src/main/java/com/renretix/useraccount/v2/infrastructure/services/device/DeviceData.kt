package com.renretix.useraccount.v2.infrastructure.services.device

/**
 * Identification of the device.
 *
 * @property id unique identifier of the device.
 * @property description information about the device.
 */
data class DeviceData(val id: String, val description: String)
