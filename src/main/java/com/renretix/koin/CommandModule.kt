package com.renretix.koin

import org.koin.dsl.module

/**
 * The app's implementations of the flows the libraries navigate through and that no library
 * implements itself.
 */
val commandModule = module {
}
