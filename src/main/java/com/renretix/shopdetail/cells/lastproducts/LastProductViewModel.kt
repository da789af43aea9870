/*
 * Wraps the single product that one card is bound from.
 */
package com.renretix.shopdetail.cells.lastproducts

import com.renretix.models.models.shopping.product.MenuProduct

class LastProductViewModel (val menuProduct: MenuProduct)
