package com.renretix.detail.businesslogic.utils

/**
 * Contract of FlavorResourcesManagerImp, the implementation the app binds for it.
 */
interface FlavorResourcesManager {
    fun getAppIcon(): Int
}
