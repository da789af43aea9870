package com.renretix.baseui.components.layouts

import android.content.Context
import android.util.AttributeSet

/**
 * A pull-to-refresh container around a list that scrolls inside another scrolling parent
 * (NestedScrollingRecyclerView).
 */
class NestedScrollCustomSwipeToRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CustomSwipeToRefreshLayout(context, attrs)
