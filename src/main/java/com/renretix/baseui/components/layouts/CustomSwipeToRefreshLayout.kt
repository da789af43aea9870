package com.renretix.baseui.components.layouts

import android.content.Context
import android.util.AttributeSet
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout

/**
 * The app's pull-to-refresh container: SwipyRefreshLayout, which refreshes from the top, the
 * bottom or both, as its direction says.
 */
open class CustomSwipeToRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwipyRefreshLayout(context, attrs)
