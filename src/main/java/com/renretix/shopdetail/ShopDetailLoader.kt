package com.renretix.shopdetail

import com.renretix.R
import com.renretix.activities.helpers.helpers.PeyaLoaderSplash

/**
 * The shop screen's loader: the splash loader its layout holds, animating until the header is
 * drawn.
 */
internal val ShopDetailActivity.loader: PeyaLoaderSplash
    get() = findViewById(R.id.peyaLoader)

/**
 * Stops the loader without blocking the screen.
 */
internal fun PeyaLoaderSplash.hideUnblocking() = cancelLoader()
