package com.renretix.services.restaurantmanager.interfaces;

/**
 * Page-based loading of the shop list: the paging of a result, plus where the list stands (the
 * current page, whether more pages are left, whether the first page is the one shown).
 */
public interface PagingManager extends com.renretix.models.results.PagingManager {

    int getCurrentPage();

    boolean getTolerant();

    void setTolerant(boolean tolerant);

    boolean hasMorePages();

    boolean isShowingFirstPage();

    void resetPageNumber();

    void setPageSize(int pageSize);
}
