/*
 * Tracks offset-based paging. nextPageNumber is the 1-based number of the page to fetch next, and
 * the current page and the offset are both derived from it. The offset grows by pageSize with each
 * incrementPageNumber until it reaches the total set through setTotalItems.
 */
package com.renretix.services.restaurantmanager.paging;

import java.io.Serializable;

public class PagingManager implements Serializable, com.renretix.services.restaurantmanager.interfaces.PagingManager {

    //
    // Members
    //

    private int nextPageNumber = 1;
    /**
     * Stays 0 until setTotalItems is called, so hasMorePages returns false before then.
     */
    private int totalRestaurants = 0;
    private int pageSize = 50;
    private boolean tolerant;

    //
    // Public methods
    //
    @Override
    public int getCurrentPage() {
        return nextPageNumber - 1;
    }

    @Override
    public int getOffset() {
        return (nextPageNumber - 1) * getPageSize();
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public boolean getTolerant() {
        return tolerant;
    }

    @Override
    public int getTotalItems() {
        return totalRestaurants;
    }

    // a page's offset must be lower than the total count.
    @Override
    public boolean hasMorePages() {
        return getOffset() < totalRestaurants;
    }

    @Override
    public void incrementPageNumber() {
        nextPageNumber++;
    }

    @Override
    public boolean isShowingFirstPage() {
        // With the default size of 50, this holds only when nextPageNumber is 2, that is, after
        // one increment: the offset (2-1)*50 = 50 equals the page size.
        return getOffset() == getPageSize();
    }

    @Override
    public void resetPageNumber() {
        nextPageNumber = 1;
    }

    @Override
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public void setTolerant(boolean tolerant) {
        this.tolerant = tolerant;
    }

    @Override
    public void setTotalItems(int totalRestaurants) {
        this.totalRestaurants = totalRestaurants;
    }
}
