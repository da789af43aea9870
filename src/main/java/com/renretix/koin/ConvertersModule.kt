/*
 * Declares the converters as factories, so each caller gets a new converter, and any constructor
 * arguments are resolved by parameter type from the container.
 */
package com.renretix.koin

import com.renretix.converters.favorites.FavoritesConverter
import com.renretix.converters.search.CitiesConverter
import com.renretix.shoplist.converter.BusinessCategoriesConverter
import com.renretix.shoplist.converter.ShopConverter
import com.renretix.shoplist.converter.ShopListConverter
import com.renretix.shoplist.converter.ShopListExtrasConverter
import com.renretix.shoplist.search.suggestedSearch.SearchConverter
import org.koin.dsl.module

/**
 * The converters that turn the services' models into the lists the screens show.
 */
val convertersModule = module {
    factory { ShopConverter(get(), get()) }
    factory { BusinessCategoriesConverter(get()) }
    factory { ShopListExtrasConverter(get()) }
    factory { ShopListConverter(get(), get(), get()) }
    // SearchConverter and CitiesConverter take no dependencies, so they can be built without
    // anything else registered.
    factory { SearchConverter() }
    factory { CitiesConverter() }
    factory { FavoritesConverter(get(), get()) }
}
