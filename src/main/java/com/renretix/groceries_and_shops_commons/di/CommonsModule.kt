package com.renretix.groceries_and_shops_commons.di

import org.koin.dsl.module

// No definitions are registered in this module.
val commonsModule = module { }
