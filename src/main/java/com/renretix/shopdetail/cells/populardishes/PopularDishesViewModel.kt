/*
 * Holds the single MenuProduct that one popular-dishes card binds to.
 */
package com.renretix.shopdetail.cells.populardishes

import com.renretix.models.models.shopping.product.MenuProduct

class PopularDishesViewModel(val menuProduct: MenuProduct)
