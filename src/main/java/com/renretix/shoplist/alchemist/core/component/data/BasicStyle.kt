package com.renretix.shoplist.alchemist.core.component.data

/** The style of a component that sends none, or whose type reads none. */
class BasicStyle : Style
