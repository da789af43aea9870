package com.renretix.di.ext

import android.app.Application
import android.content.ComponentCallbacks
import android.content.Context
import org.koin.core.Koin
import org.koin.core.scope.Scope

/**
 * The Android context given to startKoinPeya, from a definition's scope.
 */
fun Scope.androidContext(): Context = get()

/**
 * The Application given to startKoinPeya (the context must be the Application itself).
 */
fun Scope.androidApplication(): Application = get<Context>() as Application

/**
 * The Koin of [com.renretix.di.context.PeyaGlobalContext], for Android components.
 */
val ComponentCallbacks.koin: Koin
    get() = getKoin()
