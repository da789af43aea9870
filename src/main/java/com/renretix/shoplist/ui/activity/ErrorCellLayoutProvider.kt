/*
 * Returns the shoplist module's error cell layout resource id on each call.
 */
package com.renretix.shoplist.ui.activity

internal object ErrorCellLayoutProvider : Function0<Int> {
    override operator fun invoke(): Int = com.renretix.shoplist.R.layout.error_cell
}
