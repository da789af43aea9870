package com.renretix.models.results;

/**
 * Page-based loading of a list: the page size, the offset of the next page and the total the
 * server reports.
 */
public interface PagingManager {

    int getOffset();

    int getPageSize();

    int getTotalItems();

    void setTotalItems(int totalItems);

    void incrementPageNumber();
}
