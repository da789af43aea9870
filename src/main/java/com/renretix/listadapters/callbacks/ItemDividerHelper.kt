package com.renretix.listadapters.callbacks

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/** The divider line drawn between the rows of a vertical list. */
class ItemDividerHelper(context: Context) : DividerItemDecoration(context, VERTICAL)
