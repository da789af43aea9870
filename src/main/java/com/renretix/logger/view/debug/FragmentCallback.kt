/*
 * Navigation callbacks a host implements so debug fragments can go back or open other debug
 * screens.
 */
package com.renretix.logger.view.debug

interface FragmentCallback {
    fun onBack()

    fun showFwfFragment()

    fun showRequestFragment()

    fun showDeeplinkFragment()

    fun showGtmTrackingFragment()

    fun showExceptionFragment()

    fun showStrictModeFragment()

    fun showPerformanceTraceFragment()
}
