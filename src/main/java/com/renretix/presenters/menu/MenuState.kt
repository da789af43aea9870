package com.renretix.presenters.menu

/**
 * What the menu screen keeps across its presenter's saved state: whether it was opened from a
 * menu deep link.
 */
class MenuState {
    var isRestaurantMenuDeepLinking: Boolean = false
}
