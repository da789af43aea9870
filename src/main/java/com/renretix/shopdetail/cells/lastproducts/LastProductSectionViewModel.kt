/*
 * Holds the product entries that the section view passes to its adapter.
 */
package com.renretix.shopdetail.cells.lastproducts

class LastProductSectionViewModel (val lastProductSection: List<LastProductViewModel>)
