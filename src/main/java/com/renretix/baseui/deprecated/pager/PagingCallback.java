package com.renretix.baseui.deprecated.pager;

/**
 * Told when a paged list reaches its end and the next page must be loaded.
 */
public interface PagingCallback {
    void pagingInvoked();
}
