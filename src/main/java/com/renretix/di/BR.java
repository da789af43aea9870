/*
 * Declares one int id for each bindable property name, from _all at 0 up to zrpButtonVisible at
 * 140, with no gaps and no repeats. Under androidx data binding, ids like these are what
 * setVariable and notifyPropertyChanged take to say which property is meant, so a name must
 * resolve to the same number on every side that exchanges it. The constants carry no logic. The
 * one thing to keep is that each name's number equals its position in the sorted list.
 */
package com.renretix.di;

public class BR {
  /**
   * Id 0 stands for every property at once. The data binding library reports a whole-object change
   * with it, which is why the named properties begin at 1.
   */
  public static final int _all = 0;

  /**
   * The order compares character codes, so the three names starting with a capital, OnExpand,
   * OnSearchClick and OnTagClick, take 1 to 3, and the first lowercase name, adapter, starts at 4.
   */
  public static final int OnExpand = 1;

  public static final int OnSearchClick = 2;

  public static final int OnTagClick = 3;

  public static final int adapter = 4;

  public static final int address = 5;

  /**
   * A name that extends another sorts right after it: count is 16 and counter 17, just as order 75
   * comes before orders 76.
   */
  public static final int bannerUrl = 6;

  public static final int binDiscount = 7;

  public static final int binHeader = 8;

  public static final int bromatologyNumber = 9;

  public static final int cashBackAmount = 10;

  public static final int closed = 11;

  public static final int columnCount = 12;

  public static final int companyName = 13;

  public static final int companyNumber = 14;

  public static final int contentDescription = 15;

  public static final int count = 16;

  public static final int counter = 17;

  public static final int creditCard = 18;

  public static final int data = 19;

  public static final int date = 20;

  public static final int deliveryIcon = 21;

  public static final int discountViewModel = 22;

  public static final int document = 23;

  public static final int empty = 24;

  public static final int emptyMessage = 25;

  public static final int enable = 26;

  public static final int enableWhiteLabel = 27;

  public static final int eventViewModel = 28;

  public static final int expand = 29;

  public static final int fontsUtil = 30;

  public static final int fragment = 31;

  public static final int header = 32;

  public static final int headerInfo = 33;

  public static final int hint = 34;

  public static final int iconImage = 35;

  public static final int icons = 36;

  public static final int image = 37;

  public static final int info = 38;

  public static final int isCategoryPills = 39;

  public static final int isEmpty = 40;

  public static final int isEnableNewUnitsComponent = 41;

  /**
   * show sits at 89, ahead of the 24 names that extend it, from showActionTextAdd at 90 through
   * showVoucher at 113.
   */
  public static final int item = 42;

  public static final int jokerDiscount = 43;

  public static final int listener = 44;

  public static final int loading = 45;

  public static final int localSuggestions = 46;

  public static final int message = 47;

  public static final int model = 48;

  public static final int networkImage = 49;

  public static final int noResultSuggestionsAdapter = 50;

  public static final int noResultToastText = 51;

  public static final int onAccept = 52;

  public static final int onAction = 53;

  public static final int onCancel = 54;

  public static final int onChangeAction = 55;

  /**
   * subTitleCarousel 117, subTotalIncludingShippingCost 118 and subtotalAmount 119 are ordered
   * case-sensitively. The capital T in the first two sorts before the lowercase t, and then i
   * before o splits those two.
   */
  public static final int onClearAction = 56;

  public static final int onClick = 57;

  public static final int onClickAction = 58;

  public static final int onClickButtonSelect = 59;

  public static final int onCloseAction = 60;

  public static final int onCloseClick = 61;

  public static final int onFilter = 62;

  public static final int onFilterAction = 63;

  public static final int onItemClick = 64;

  public static final int onNegativeClick = 65;

  public static final int onOneClickToAdd = 66;

  public static final int onPositiveClick = 67;

  public static final int onResetSearch = 68;

  public static final int onSearchAction = 69;

  public static final int onSeeMyOrderOnClick = 70;

  public static final int onTextClick = 71;

  public static final int onboardingViewModel = 72;

  public static final int onlyText = 73;

  public static final int option = 74;

  public static final int order = 75;

  public static final int orders = 76;

  public static final int partner = 77;

  public static final int paymentMethodName = 78;

  public static final int placeHolder = 79;

  public static final int position = 80;

  public static final int quantityProducts = 81;

  public static final int query = 82;

  public static final int required = 83;

  public static final int requiredAddress = 84;

  public static final int restaurantName = 85;

  public static final int shippingCostAmount = 86;

  public static final int shippingModificatedMessage = 87;

  public static final int shop = 88;

  public static final int show = 89;

  public static final int showActionTextAdd = 90;

  public static final int showActionTextEdit = 91;

  public static final int showBinDiscount = 92;

  public static final int showButtonSelect = 93;

  public static final int showClear = 94;

  public static final int showDescription = 95;

  public static final int showEmptyDescription = 96;

  public static final int showFilter = 97;

  public static final int showITBMS = 98;

  public static final int showIndicator = 99;

  public static final int showJokerDiscount = 100;

  public static final int showLogo = 101;

  public static final int showOnClickToAdd = 102;

  public static final int showQuantityProducts = 103;

  public static final int showSearch = 104;

  public static final int showSearchHint = 105;

  public static final int showShimmer = 106;

  public static final int showShipping = 107;

  public static final int showStamps = 108;

  public static final int showSuggestion = 109;

  public static final int showTile = 110;

  public static final int showTitle = 111;

  public static final int showTotalPrice = 112;

  public static final int showVoucher = 113;

  public static final int stampRemainedPositiveBalance = 114;

  public static final int stampsDiscountAmount = 115;

  public static final int statusViewModel = 116;

  public static final int subTitleCarousel = 117;

  public static final int subTotalIncludingShippingCost = 118;

  public static final int subtotalAmount = 119;

  public static final int suggestionProductAdapter = 120;

  public static final int suggestions = 121;

  public static final int text = 122;

  public static final int textButtonCarousel = 123;

  public static final int textButtonSelect = 124;

  public static final int title = 125;

  public static final int titleCarousel = 126;

  public static final int titleText = 127;

  public static final int totalAmount = 128;

  public static final int totalTaxes = 129;

  public static final int unitPriceText = 130;

  public static final int value = 131;

  public static final int variantControlVersion = 132;

  public static final int vendorDelivery = 133;

  public static final int viewModel = 134;

  public static final int visible = 135;

  public static final int vm = 136;

  public static final int voucherDiscountAmount = 137;

  public static final int voucherTitleText = 138;

  /**
   * withButtonCarousel, 139, is the second-highest id. A new name sorting between it and
   * zrpButtonVisible would take 140 and push zrpButtonVisible to 141.
   */
  public static final int withButtonCarousel = 139;

  /**
   * This is the highest id, giving 141 names including _all. com.renretix.donation.BR uses the
   * same numbers, so the two classes agree only while both keep the same set of names.
   */
  public static final int zrpButtonVisible = 140;
}
