package com.renretix.baseui.components.divider

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/**
 * A divider line between the rows of a vertical list.
 */
class ItemDividerHelper(context: Context) : DividerItemDecoration(context, VERTICAL)
