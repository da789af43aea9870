package com.renretix.shopdetail.dialog

/** Told which choice of the list was clicked. */
interface ItemChoiceClickListener {
    fun onItemChoiceClick(viewModel: ChoiceListViewModel)
}
