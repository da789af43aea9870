package com.renretix.shoplist.ui.presenter.datamodel;

/**
 * What the legacy home page is asked with: where (point, country, area), which vertical, the
 * list's and the swimlanes' offset and page size, the price range (both or neither) and the
 * tracking ids.
 */
public class ShopListRequestDataModel {
    public Long area;
    public Long country;
    public String includePaymentMethods;
    public int offsetList;
    public int pageSizeList;
    public int offsetSwimlanes;
    public int pageSizeSwimlanes;
    public String point;
    public String gaTrackingId;
    public String gaClientId;
    public String vertical;
    public Integer maximumPrice;
    public Integer minimumPrice;
}
