/*
 * Builds a new DeviceData from the app properties' device id and device data each time data is
 * read.
 */
package com.renretix.useraccount.v2.infrastructure.services.device

import com.renretix.commons.properties.AppProperties

internal class AppPropertiesDeviceDataProvider(private val appProperties: AppProperties) : DeviceDataProvider {
    override val data: DeviceData
        get() = DeviceData(appProperties.deviceId, appProperties.deviceData)
}
