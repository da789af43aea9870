package com.renretix.baseui.deprecated.pager;

/**
 * What the last cell of a paged list shows: nothing, the loading of the next page, or the error of loading it.
 */
public enum PagedCellState {
    NONE,
    PAGING,
    ERROR
}
