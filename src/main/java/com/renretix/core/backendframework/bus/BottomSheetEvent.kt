/*
 * Event carrying a Component, sent through the bus like any other ComponentEvent.
 */
package com.renretix.core.backendframework.bus

import com.renretix.core.backendframework.entities.domain.Component

class BottomSheetEvent(val component: Component) : ComponentEvent()
