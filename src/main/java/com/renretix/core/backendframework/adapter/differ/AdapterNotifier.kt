package com.renretix.core.backendframework.adapter.differ

/**
 * What a list's differ tells the adapter that shows the list: the whole list or one row changed.
 */
interface AdapterNotifier {
    fun emitDataSetChanged()

    fun emitItemChanged(position: Int)
}
