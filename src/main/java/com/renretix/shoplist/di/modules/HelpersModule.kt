/*
 * Registers two Koin factory bindings of LocalComponentGenerator, kept apart by
 * LocalComponentContext qualifiers and each built with the Android context.
 */
package com.renretix.shoplist.di.modules

import com.renretix.di.ext.androidContext
import com.renretix.shoplist.utils.CategoriesLocalComponentGenerator
import com.renretix.shoplist.utils.LocalComponentContext
import com.renretix.shoplist.utils.LocalComponentGenerator
import com.renretix.shoplist.utils.ShopListLocalComponentGenerator
import org.koin.core.qualifier.named
import org.koin.dsl.module

val helpersModule = module {
    // A new generator is made on every lookup, and callers must pass the matching named qualifier
    // to reach this binding.
    factory<LocalComponentGenerator>(named(LocalComponentContext.CATEGORIES)) {
        CategoriesLocalComponentGenerator(context = androidContext())
    }

    factory<LocalComponentGenerator>(named(LocalComponentContext.SHOP_LIST)) {
        ShopListLocalComponentGenerator(context = androidContext())
    }
}
