package com.renretix.shoplist.cells.filterhelp

/**
 * The cell inside a long shop list that offers help with the filters.
 */
class FilterHelpModel
