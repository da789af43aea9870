/*
 * Supplies the error cell layout resource ID on every call.
 */
package com.renretix.shopdetail

import com.renretix.R

class ErrorCellLayout : () -> Int {
    override fun invoke() = R.layout.error_cell
}
