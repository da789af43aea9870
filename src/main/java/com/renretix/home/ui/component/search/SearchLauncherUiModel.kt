package com.renretix.home.ui.component.search

/**
 * The launcher's greeting and search bar: the user's alias, shown when logged in.
 */
data class SearchLauncherUiModel(
    val userAlias: String?,
    val isLogged: Boolean
)
