/*
 * Supplies the DeviceData read through its data property.
 */
package com.renretix.useraccount.v2.infrastructure.services.device

interface DeviceDataProvider {
    val data: DeviceData
}
