package com.renretix.baseui.deprecated.pager;

/**
 * An item of a PagedAdapter's list; its view type picks the cell that shows it.
 */
public abstract class PagedViewModel {
    public abstract int getViewType();
}
