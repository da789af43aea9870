package com.renretix.checkout.view.customviews.error

/**
 * A screen that shows a full-screen checkout error (an online payment the service rejected, with
 * its actions) over its content, and hides it again.
 */
interface ErrorViewContract {
    fun showErrorView(errorDataConfig: ErrorDataConfig)

    fun hideErrorView()
}
