package com.renretix.home_bdui.di

import com.airbnb.deeplinkdispatch.DeepLinkEntry
import com.airbnb.deeplinkdispatch.Parser
import org.koin.core.module.Module

/**
 * A part's entry in the app's deep-link handlers: the links it parses and the Koin module of the
 * handlers its links need. A loader whose links come only through its module parses none itself.
 */
interface DeeplinkModuleLoader : Parser {
    fun getDeeplinkModule(): Module

    override fun parseUri(uri: String?): DeepLinkEntry? = null
}
