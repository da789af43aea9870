package com.renretix.activities.callbacks;

/**
 * A row of a shop's menu list was tapped: the row's stable id (the product's).
 */
public interface onMenuClicked {
    void recyclerViewListClicked(Long productId);
}
