/*
 * Gives Java code a static way to set a tracking external property by passing the property, value
 * and owner to TrackingManager inside a launchTask block.
 */
package com.renretix.utils

import com.renretix.commons.util.functions.launchTask
import com.renretix.tracking.TrackingManager
import com.renretix.tracking.core.ExternalProperty

object TrackingJavaHelper {
    @JvmStatic
    fun setExternalPropertyFromJava(
        externalProperty: ExternalProperty,
        value: Any?,
        owner: String
    ) {
        launchTask {
            TrackingManager.setExternalProperty(externalProperty, value, owner)
        }
    }
}
