package com.renretix.baseui.deprecated.navigation

/**
 * A navigation a view model asks its screen for: the screen's own code (NAVIGATION_*), with optional data.
 */
data class NavigationEvent<T>(val code: Int, val data: T?)

/**
 * A navigation without data, as NavigationEvent(CODE); its type needs no inference from a missing value.
 */
fun NavigationEvent(code: Int): NavigationEvent<Nothing> = NavigationEvent(code, null)
