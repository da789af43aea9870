/*
 * Tells Android data binding how to build bindings for this module's layouts, and fragment_stamps
 * is the only one registered. getDataBinder turns a layout resource id into a small local id,
 * checks the root view's tag and creates StampsBindingImpl, while getLayoutId goes the other way,
 * from a root tag to the layout id. A layout not registered here gives null or 0, and
 * collectDependencies lists the androidx base adapters and the other modules' mappers for those
 * layouts. convertBrIdToString turns a bindable variable id into its name.
 */
package com.renretix.stamps;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renretix.stamps.databinding.StampsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean an unregistered layout.
   */
  private static final int LAYOUT_FRAGMENTSTAMPS = 1;

  /**
   * Keyed by layout resource id and valued by local id, with capacity 1 for the single registered
   * layout.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stamps, LAYOUT_FRAGMENTSTAMPS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For R.layout.fragment_stamps this gives 1; any other layout id gives 0, skips the block and
    // ends in the null at the bottom.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A registered layout whose root has no tag cannot be matched, so this throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTSTAMPS: {
          // The tag must equal this exact string; any other tag on a fragment_stamps root reaches
          // the IllegalArgumentException below, which quotes the tag received.
          if ("layout/fragment_stamps_0".equals(tag)) {
            return new StampsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_stamps is invalid. Received: " + tag);
        }
      }
    }
    // null tells the caller that this mapper has no binding for the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is read, so a null or empty array returns null instead of throwing.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // With no case in this switch, a registered layout with a tagged first view still falls
      // through to null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the value that means no layout.
    if(tag == null) {
      return 0;
    }
    // A tag absent from the map also comes back as 0, the same as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 to 140.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 8 fits the eight mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.renretix.baseui.DataBinderMapperImpl());
    result.add(new com.renretix.commons.DataBinderMapperImpl());
    result.add(new com.renretix.di.DataBinderMapperImpl());
    result.add(new com.renretix.fwf.DataBinderMapperImpl());
    result.add(new com.renretix.models.DataBinderMapperImpl());
    result.add(new com.renretix.routing.DataBinderMapperImpl());
    result.add(new com.renretix.servicecore.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Holds 141 entries, ids 0 through 140 with no gaps, so the initial capacity is exact.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(141);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "OnExpand");
      sKeys.put(2, "OnSearchClick");
      sKeys.put(3, "OnTagClick");
      sKeys.put(4, "adapter");
      sKeys.put(5, "address");
      sKeys.put(6, "bannerUrl");
      sKeys.put(7, "binDiscount");
      sKeys.put(8, "binHeader");
      sKeys.put(9, "bromatologyNumber");
      sKeys.put(10, "cashBackAmount");
      sKeys.put(11, "closed");
      sKeys.put(12, "columnCount");
      sKeys.put(13, "companyName");
      sKeys.put(14, "companyNumber");
      sKeys.put(15, "contentDescription");
      sKeys.put(16, "count");
      sKeys.put(17, "counter");
      sKeys.put(18, "creditCard");
      sKeys.put(19, "data");
      sKeys.put(20, "date");
      sKeys.put(21, "deliveryIcon");
      sKeys.put(22, "discountViewModel");
      sKeys.put(23, "document");
      sKeys.put(24, "empty");
      sKeys.put(25, "emptyMessage");
      sKeys.put(26, "enable");
      sKeys.put(27, "enableWhiteLabel");
      sKeys.put(28, "eventViewModel");
      sKeys.put(29, "expand");
      sKeys.put(30, "fontsUtil");
      sKeys.put(31, "fragment");
      sKeys.put(32, "header");
      sKeys.put(33, "headerInfo");
      sKeys.put(34, "hint");
      sKeys.put(35, "iconImage");
      sKeys.put(36, "icons");
      sKeys.put(37, "image");
      sKeys.put(38, "info");
      sKeys.put(39, "isCategoryPills");
      sKeys.put(40, "isEmpty");
      sKeys.put(41, "isEnableNewUnitsComponent");
      sKeys.put(42, "item");
      sKeys.put(43, "jokerDiscount");
      sKeys.put(44, "listener");
      sKeys.put(45, "loading");
      sKeys.put(46, "localSuggestions");
      sKeys.put(47, "message");
      sKeys.put(48, "model");
      sKeys.put(49, "networkImage");
      sKeys.put(50, "noResultSuggestionsAdapter");
      sKeys.put(51, "noResultToastText");
      sKeys.put(52, "onAccept");
      sKeys.put(53, "onAction");
      sKeys.put(54, "onCancel");
      sKeys.put(55, "onChangeAction");
      sKeys.put(56, "onClearAction");
      sKeys.put(57, "onClick");
      sKeys.put(58, "onClickAction");
      sKeys.put(59, "onClickButtonSelect");
      sKeys.put(60, "onCloseAction");
      sKeys.put(61, "onCloseClick");
      sKeys.put(62, "onFilter");
      sKeys.put(63, "onFilterAction");
      sKeys.put(64, "onItemClick");
      sKeys.put(65, "onNegativeClick");
      sKeys.put(66, "onOneClickToAdd");
      sKeys.put(67, "onPositiveClick");
      sKeys.put(68, "onResetSearch");
      sKeys.put(69, "onSearchAction");
      sKeys.put(70, "onSeeMyOrderOnClick");
      sKeys.put(71, "onTextClick");
      sKeys.put(72, "onboardingViewModel");
      sKeys.put(73, "onlyText");
      sKeys.put(74, "option");
      sKeys.put(75, "order");
      sKeys.put(76, "orders");
      sKeys.put(77, "partner");
      sKeys.put(78, "paymentMethodName");
      sKeys.put(79, "placeHolder");
      sKeys.put(80, "position");
      sKeys.put(81, "quantityProducts");
      sKeys.put(82, "query");
      sKeys.put(83, "required");
      sKeys.put(84, "requiredAddress");
      sKeys.put(85, "restaurantName");
      sKeys.put(86, "shippingCostAmount");
      sKeys.put(87, "shippingModificatedMessage");
      sKeys.put(88, "shop");
      sKeys.put(89, "show");
      sKeys.put(90, "showActionTextAdd");
      sKeys.put(91, "showActionTextEdit");
      sKeys.put(92, "showBinDiscount");
      sKeys.put(93, "showButtonSelect");
      sKeys.put(94, "showClear");
      sKeys.put(95, "showDescription");
      sKeys.put(96, "showEmptyDescription");
      sKeys.put(97, "showFilter");
      sKeys.put(98, "showITBMS");
      sKeys.put(99, "showIndicator");
      sKeys.put(100, "showJokerDiscount");
      sKeys.put(101, "showLogo");
      sKeys.put(102, "showOnClickToAdd");
      sKeys.put(103, "showQuantityProducts");
      sKeys.put(104, "showSearch");
      sKeys.put(105, "showSearchHint");
      sKeys.put(106, "showShimmer");
      sKeys.put(107, "showShipping");
      sKeys.put(108, "showStamps");
      sKeys.put(109, "showSuggestion");
      sKeys.put(110, "showTile");
      sKeys.put(111, "showTitle");
      sKeys.put(112, "showTotalPrice");
      sKeys.put(113, "showVoucher");
      sKeys.put(114, "stampRemainedPositiveBalance");
      sKeys.put(115, "stampsDiscountAmount");
      sKeys.put(116, "statusViewModel");
      sKeys.put(117, "subTitleCarousel");
      sKeys.put(118, "subTotalIncludingShippingCost");
      sKeys.put(119, "subtotalAmount");
      sKeys.put(120, "suggestionProductAdapter");
      sKeys.put(121, "suggestions");
      sKeys.put(122, "text");
      sKeys.put(123, "textButtonCarousel");
      sKeys.put(124, "textButtonSelect");
      sKeys.put(125, "title");
      sKeys.put(126, "titleCarousel");
      sKeys.put(127, "titleText");
      sKeys.put(128, "totalAmount");
      sKeys.put(129, "totalTaxes");
      sKeys.put(130, "unitPriceText");
      sKeys.put(131, "value");
      sKeys.put(132, "variantControlVersion");
      sKeys.put(133, "vendorDelivery");
      sKeys.put(134, "viewModel");
      sKeys.put(135, "visible");
      sKeys.put(136, "vm");
      sKeys.put(137, "voucherDiscountAmount");
      sKeys.put(138, "voucherTitleText");
      sKeys.put(139, "withButtonCarousel");
      sKeys.put(140, "zrpButtonVisible");
    }
  }

  /**
   * The reverse direction of INTERNAL_LAYOUT_ID_LOOKUP: from a root tag string to the layout
   * resource id, read by getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/fragment_stamps_0", R.layout.fragment_stamps);
    }
  }
}
