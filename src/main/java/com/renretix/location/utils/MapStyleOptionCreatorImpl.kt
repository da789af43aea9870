/*
 * Turns a raw resource id holding map style JSON into the common style-options type, using this
 * module's MapStyleOptions and the stored context.
 */
package com.renretix.location.utils

import android.content.Context
import android.content.res.Resources
import androidx.annotation.RawRes
import com.renretix.commons.location.maps.model.MapStyleOptions

class MapStyleOptionCreatorImpl(private val context: Context) : MapStyleOptionCreator {
    /**
     * Declared so Java callers see that a missing raw resource may raise
     * Resources.NotFoundException.
     */
    @Throws(Resources.NotFoundException::class)
    override fun createMapStyleOption(@RawRes jsonRawValue: Int): MapStyleOptions =
        com.renretix.location.view.maps.model.MapStyleOptions(context, jsonRawValue)
}
