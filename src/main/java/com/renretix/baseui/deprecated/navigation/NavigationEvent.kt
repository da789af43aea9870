package com.renretix.baseui.deprecated.navigation

/**
 * A navigation a view model asks its screen for: the screen's own code (NAVIGATION_*), with optional data.
 */
data class NavigationEvent<T>(val code: Int, val data: T? = null)
