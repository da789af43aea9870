/*
 * Shop-list navigation entry points: a feature-gated opener with a legacy callback, and Uri
 * openers that return whether they handled the Uri.
 */
package com.renretix.shoplist.navigation.controller

import android.app.Activity
import android.content.Context
import android.net.Uri

interface ShopListNavController {
    fun isNewShopListOn(sourceActivity: Activity, businessType: String, onLegacyNavigation: () -> Unit)
    fun openMap(context: Context, uri: Uri?): Boolean
    fun openShopDetail(context: Context, uri: Uri?): Boolean
}
