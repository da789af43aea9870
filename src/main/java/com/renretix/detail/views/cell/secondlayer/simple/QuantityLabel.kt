package com.renretix.detail.views.cell.secondlayer.simple

import android.content.Context
import com.renretix.R

/**
 * The count of a section's products with its label, e.g. "3 Products".
 */
fun getLabelQuantity(context: Context, totalProducts: Int): String =
    "$totalProducts ${context.resources.getQuantityString(R.plurals.products, totalProducts)}"
