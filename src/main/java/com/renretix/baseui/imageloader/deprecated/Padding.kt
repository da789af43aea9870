package com.renretix.baseui.imageloader.deprecated

import androidx.annotation.DimenRes
import com.renretix.baseui.R

/**
 * The padding of an image added by ImageLoaderUtils, each side a dimension resource.
 */
data class Padding(
    @DimenRes val left: Int = R.dimen.dimen_0dp,
    @DimenRes val top: Int = R.dimen.dimen_0dp,
    @DimenRes val right: Int = R.dimen.dimen_0dp,
    @DimenRes val bottom: Int = R.dimen.dimen_0dp
)
