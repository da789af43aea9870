package com.renretix.baseui.utils

/**
 * A screen that gets the app's common lifecycle observers (sessions of Appboy and Adjust, the
 * logs) from PeyaLifecycleObservers.
 */
interface UseCommonLifecycleObservers
