package com.renretix.commons.location.maps

import com.renretix.di.core.PeyaKoinComponent

/**
 * A map that adds behaviour around another: every PeyaMap call goes to [delegate] unless a
 * subclass overrides it.
 */
abstract class PeyaMapBaseDecorator(private val delegate: PeyaMap) : PeyaMap by delegate, PeyaKoinComponent
