package com.renretix.shoplist.filters;

/**
 * A sort button of the refine filters was selected by a tap.
 */
public interface FilterSortButtonClickListener {
    void onFilterSortButtonClick(FilterSortButton filterSortButton);
}
