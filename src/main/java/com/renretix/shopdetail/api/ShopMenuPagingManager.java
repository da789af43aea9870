/*
 * Tracks paging through a menu list: a next-page counter starting at 1, combined with the page
 * size (20 unless set), gives the item offset. The caller-set total decides whether more pages
 * remain. Callers set the total, read the offset, then call incrementPageNumber to advance, and
 * resetPageNumber returns to the start.
 */
package com.renretix.shopdetail.api;

import com.renretix.services.restaurantmanager.interfaces.PagingManager;

public class ShopMenuPagingManager implements PagingManager {

    private static final int MAX = 20;

    public static final int MAX_PRODUCTS = 12;

    private int pageSize = MAX;

    private int nextPageNumber = 1;

    private boolean tolerant;

    private int total;

    @Override
    public int getCurrentPage() {
        // The counter starts at 1, so this is the number of increments since the last reset, and
        // it equals offset divided by page size.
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
        return total;
    }

    @Override
    public boolean hasMorePages() {
        // Example with page size 20 and total 35: the offset goes 0, then 20 (more pages), then 40
        // (no more).
        return getOffset() < total;
    }

    @Override
    public void incrementPageNumber() {
        nextPageNumber += 1;
    }

    @Override
    public boolean isShowingFirstPage() {
        return getOffset() == MAX;
    }

    @Override
    public void resetPageNumber() {
        this.nextPageNumber = 1;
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
    public void setTotalItems(int total) {
        this.total = total;
    }

    public int getMaxProducts() {
        return MAX_PRODUCTS;
    }
}
