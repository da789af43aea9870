/*
 * Registers the map bindings in Koin: one shared MapViewWrapperHelper, while ModelsFactory and
 * MapStyleOptionCreator are factories, so each injection builds a fresh object.
 */
package com.renretix.location.di

import com.renretix.commons.location.maps.MapViewWrapperHelper
import com.renretix.commons.location.maps.ModelsFactory
import com.renretix.di.ext.androidApplication
import com.renretix.location.commons.ModelsFactoryImpl
import com.renretix.location.utils.MapStyleOptionCreator
import com.renretix.location.utils.MapStyleOptionCreatorImpl
import com.renretix.location.view.maps.MapviewWrapperHelperImpl

import org.koin.dsl.module

val mapsModule = module {
    single<MapViewWrapperHelper> {
        MapviewWrapperHelperImpl()
    }
    factory<ModelsFactory> {
        // get() resolves the MapStyleOptionCreator factory below, so each new ModelsFactory
        // receives its own creator.
        ModelsFactoryImpl(get())
    }
    factory<MapStyleOptionCreator> {
        MapStyleOptionCreatorImpl(androidApplication())
    }
}
