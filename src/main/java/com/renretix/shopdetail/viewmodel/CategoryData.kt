package com.renretix.shopdetail.viewmodel

/**
 * A tapped category of the menu.
 */
data class CategoryData(val id: Long?, val name: String?, val requiresAgeCheck: Boolean?)
