/*
 * Exposes a Google map's UI settings through the commons UiSettings; turning all gestures on or
 * off is passed straight to the Google object.
 */
package com.renretix.location.view.maps

import com.renretix.location.utils.Wrapper
import com.google.android.gms.maps.UiSettings as GmsUiSettings
import com.renretix.commons.location.maps.UiSettings as CommonUiSettings

class UiSettings(override val original: GmsUiSettings) : Wrapper<GmsUiSettings>(original), CommonUiSettings {

    override fun setAllGesturesEnabled(enabled: Boolean) = original.setAllGesturesEnabled(enabled)
}
