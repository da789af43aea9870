/*
 * Load phases of the home screen: in progress, done or failed.
 */
package com.renretix.home_bdui.businesslogic.viewmodels

internal enum class LoadingState {
    LOADING, FINISH, FINISH_WITH_ERROR
}
