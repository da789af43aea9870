package com.renretix.shoplist.alchemist.core.utils

import androidx.annotation.DrawableRes
import com.renretix.shoplist.R

/** The icons a server (or local) message names by key, with the drawable each shows. */
enum class AlchemistIcons(val key: String, @DrawableRes val resource: Int) {
    EMPTY("empty", R.drawable.ic_empty_shoplist),
    ERROR("error", R.drawable.ic_connection_error_icon);

    companion object {
        /** The icon of this key; a key no icon has shows the empty one. */
        fun getOrDefault(key: String?): AlchemistIcons = values().firstOrNull { it.key == key } ?: EMPTY
    }
}
