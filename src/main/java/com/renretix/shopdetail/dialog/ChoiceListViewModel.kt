/*
 * Holds one choice's name, selection and sorting key, and clone makes a shallow field copy.
 */
package com.renretix.shopdetail.dialog

class ChoiceListViewModel(val name: String, var selected: Boolean, var sortingData: String) : Cloneable {
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }
}
