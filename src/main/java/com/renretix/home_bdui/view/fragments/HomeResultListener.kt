package com.renretix.home_bdui.view.fragments

/** The home is told to load again (after a login, for example); by default it shows the loader while it does. */
interface HomeResultListener {
    fun reload(withLoading: Boolean = true)
}
