package com.renretix.groceries_and_shops_commons.di

/** The modules DetailDI starts: the commons shared by the groceries and shop screens. */
fun getModules() = listOf(commonsModule)
