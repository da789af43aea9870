package com.renretix.shoplist.alchemist.core.component.data

/** How a component looks, as its type's style class reads it. */
interface Style
