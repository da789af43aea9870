package com.renretix.commons.location.maps

import com.renretix.di.core.PeyaKoinComponent
import org.koin.core.inject

/**
 * A map that adds behaviour around another: every PeyaMap call goes to [delegate] unless a
 * subclass overrides it. Subclasses build markers, positions and camera updates with [modelsFactory].
 */
abstract class PeyaMapBaseDecorator(private val delegate: PeyaMap) : PeyaMap by delegate, PeyaKoinComponent {
    protected val modelsFactory: ModelsFactory by inject()
}
