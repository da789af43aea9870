package com.renretix.listadapters.viewholdermodels

/** A row of a detail list: a title and the value under it. */
data class SimpleDetailItem(val title: String?, val subtitle: String?)
