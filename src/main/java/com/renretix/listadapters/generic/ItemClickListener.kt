package com.renretix.listadapters.generic

/** Told which item of an ItemAdapter list was tapped. */
interface ItemClickListener {
    fun onItemClick(item: Any)
}
