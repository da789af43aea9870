/*
 * Links toolbar menu item ids to actions. getAction turns an id back into its action.
 */
package com.renretix.detail.views.component.header

import androidx.annotation.IdRes
import com.renretix.detail.R

enum class ToolbarAction(@IdRes internal val menuId: Int) {
    HOME(android.R.id.home),
    NONE(-1),
    SHARE(R.id.menu_share),
    FAVORITE(R.id.menu_favorite),
    INFO(R.id.menu_information);

    companion object {
        fun getAction(@IdRes menuId: Int): ToolbarAction = when (menuId) {
            SHARE.menuId -> SHARE
            FAVORITE.menuId -> FAVORITE
            INFO.menuId -> INFO
            HOME.menuId -> HOME
            else -> NONE
        }
    }

    private fun byId(@IdRes menuId: Int): ToolbarAction? = if (this.menuId == menuId) {
        this
    } else {
        null
    }
}
