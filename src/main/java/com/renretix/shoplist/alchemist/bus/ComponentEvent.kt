package com.renretix.shoplist.alchemist.bus

/** Something a component or a screen tells the others on its screen's event bus. */
open class ComponentEvent
