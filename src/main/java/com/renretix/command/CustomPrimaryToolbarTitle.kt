package com.renretix.command

/**
 * The title a screen's view model hands its CustomPrimaryToolbar through a navigation event.
 */
class CustomPrimaryToolbarTitle(val title: String)
