package com.renretix.my_account.landing.presentation.service

import android.app.Activity

/**
 * Opens the screen an option's link names.
 */
interface LinkNavigation {
    fun navigate(activity: Activity, link: String)
}
